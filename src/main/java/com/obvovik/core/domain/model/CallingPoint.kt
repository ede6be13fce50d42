/*
 * Named point with a LatLng position and scheduled and real arrival and departure times, each
 * nullable and carrying a UTC offset.
 */
package com.obvovik.core.domain.model

import org.threeten.bp.OffsetDateTime
import com.google.android.gms.maps.model.LatLng

data class CallingPoint(
    val id: String,
    val name: String,
    val position: LatLng,
    val scheduledArrivalTime: OffsetDateTime?,
    val scheduledDepartureTime: OffsetDateTime?,
    val realArrivalTime: OffsetDateTime?,
    val realDepartureTime: OffsetDateTime?,
)
