/*
 * Holds a route string, a Long duration and optional Long departure and arrival times.
 */
package com.obvovik.core.domain.model

data class TealiumRoute(
    val route: String,
    val duration: Long,
    val departureTime: Long?,
    val arrivalTime: Long?,
)
