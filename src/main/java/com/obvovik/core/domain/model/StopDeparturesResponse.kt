/*
 * Pairs a list of StopDepartures with two link strings.
 */
package com.obvovik.core.domain.model

data class StopDeparturesResponse(
    val stopDepartures: List<StopDepartures>,
    val linkNext: String,
    val linkPrev: String
)
