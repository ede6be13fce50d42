/*
 * Holds a live service's id, line, operator, map position, optional heading, route progress and
 * cancellation flag.
 */
package com.obvovik.core.domain.model

import com.google.android.gms.maps.model.LatLng

data class LiveServiceInfo(
    val id: String,
    val line: Line,
    val operator: Operator,
    val lastStop: String,
    val position: LatLng,
    val direction: Float?,
    val routeProgress: RouteProgress,
    val isCancelled: Boolean
)
