/*
 * Records progress between two calling points, by id, as an integer percentage.
 */
package com.obvovik.core.domain.model

data class RouteProgress(
    val toCallingPointId: String,
    val fromCallingPointId: String,
    val percentage: Int
)
