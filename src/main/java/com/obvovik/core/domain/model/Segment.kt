/*
 * Immutable model of one trip leg: its endpoints, transport mode, service and operator, scheduled
 * and actual times, stops, route polyline and disruptions. All four times are nullable, so a leg
 * may lack any of them.
 */
package com.obvovik.core.domain.model

import org.threeten.bp.OffsetDateTime

data class Segment(
    val duration: Duration,
    val distance: Distance,
    val scheduledEnd: OffsetDateTime?,
    val origin: Origin,
    val destination: Origin,
    val transportMode: TransportMode,
    val scheduledStart: OffsetDateTime?,
    val service: Service,
    val stops: List<StopsItem>,
    val polyline: List<Position>,
    val disruptions: List<Disruption>,
    val actualStart: OffsetDateTime?,
    val actualEnd: OffsetDateTime?,
    val operator: Operator,
    val isCanceled: Boolean
){
    companion object {
        /**
         * A zero distance in feet, shared as the default value.
         */
        val DEFAULT_DISTANCE: Distance = Distance(
            0.0f,
            "ft"
        )
    }
}
