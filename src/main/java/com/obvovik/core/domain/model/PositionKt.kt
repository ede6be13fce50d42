/*
 * Turns a Position into a Maps LatLng, passing lat first as LatLng's constructor expects.
 */
package com.obvovik.core.domain.model

import com.google.android.gms.maps.model.LatLng

fun Position.getLatLng(): LatLng {
    return LatLng(lat, lon)
}

@JvmName("latLngOf")
fun getLatLng(position: Position): LatLng = position.getLatLng()

@get:JvmName("latLngOfPosition")
val Position.latLng: LatLng get() = getLatLng()
