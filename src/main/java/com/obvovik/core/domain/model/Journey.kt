/*
 * Describes one journey option: its first stop, duration, scheduled and actual times, legs, price,
 * operator and cancellation and disruption flags. All four times are nullable. EMPTY_JOURNEY
 * builds a placeholder from the empty defaults of each nested model.
 */
package com.obvovik.core.domain.model

import org.threeten.bp.OffsetDateTime

data class Journey(
        val id: String,
        val duration: Duration,
        val firstStop: String,
        val scheduledArrivalTime: OffsetDateTime?,
        val scheduledDepartureTime: OffsetDateTime?,
        val actualArrivalTime: OffsetDateTime?,
        val actualDepartureTime: OffsetDateTime?,
        val legs: List<LegsItem>,
        val price: Price,
        val operator: Operator,
        val isCanceled: Boolean,
        val hasDisruption: Boolean
) {
        companion object {
                const val DEFAULT_ID = ""
                const val DEFAULT_FIRST_STOP = ""
                /**
                 * This null fills all four times in the empty journey, so code reading
                 * EMPTY_JOURNEY gets no scheduled or actual time and must handle null.
                 */
                private val DEFAULT_OFFSET_TIME: OffsetDateTime? = null
                /**
                 * Placeholder with an empty id and first stop and no legs. Both flags are false,
                 * so it reads as neither canceled nor disrupted.
                 */
                val EMPTY_JOURNEY = Journey(
                        id = DEFAULT_ID,
                        duration = Duration.EMPTY_DURATION,
                        firstStop = DEFAULT_FIRST_STOP,
                        scheduledArrivalTime = DEFAULT_OFFSET_TIME,
                        scheduledDepartureTime = DEFAULT_OFFSET_TIME,
                        actualArrivalTime = DEFAULT_OFFSET_TIME,
                        actualDepartureTime = DEFAULT_OFFSET_TIME,
                        legs = emptyList(),
                        price = Price.EMPTY_PRICE,
                        operator= Operator.EMPTY_OPERATOR,
                        isCanceled = false,
                        hasDisruption = false
                )

        }
}
