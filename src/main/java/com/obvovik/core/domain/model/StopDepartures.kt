/*
 * Describes one departure from a stop: line and service names, service id, actual and scheduled
 * times, final stop, disruption, operator and a cancelled flag.
 */
package com.obvovik.core.domain.model

import org.threeten.bp.OffsetDateTime

data class StopDepartures(
    val lineName: String,
    val serviceName: String,
    val serviceId: String,
    val actualDeparture: OffsetDateTime?,
    val scheduledDeparture: OffsetDateTime?,
    val lastStop: String,
    val disruption: Disruption,
    val operator: Operator,
    val isCancelled: Boolean
) {
    companion object {
        const val DEFAULT_LINE_NAME = ""
        const val DEFAULT_SERVICE_NAME = ""
        const val DEFAULT_SERVICE_ID = ""
        const val DEFAULT_LAST_STOP = ""

        /**
         * Both departure times are null here, so readers must handle missing times; disruption and
         * operator use their own empty instances.
         */
        val EMPTY_DEPARTURE = StopDepartures(
            DEFAULT_LINE_NAME,
            DEFAULT_SERVICE_NAME,
            DEFAULT_SERVICE_ID,
            null,
            null,
            DEFAULT_LAST_STOP,
            Disruption.EMPTY_DISRUPTION,
            Operator.EMPTY_OPERATOR,
            false
        )
    }
}
