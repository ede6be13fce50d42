package com.obvovik.core.domain.model

import N9.k_2
import com.google.android.gms.maps.model.LatLng

/**
 * Each of the four times is nullable and may be absent independently of the others.
 */
data class CallingPoint(
    val id: String,
    val name: String,
    val position: LatLng,
    val scheduledArrivalTime: k_2?,
    val scheduledDepartureTime: k_2?,
    val realArrivalTime: k_2?,
    val realDepartureTime: k_2?,
)
