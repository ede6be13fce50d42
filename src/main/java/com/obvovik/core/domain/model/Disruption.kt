/*
 * Holds one service disruption notice: a head and body text, a severity, the affected stops and
 * routes, an optional validity window and a cancellation flag, with a shared blank instance in the
 * companion.
 */
package com.obvovik.core.domain.model

import org.threeten.bp.OffsetDateTime

/**
 * Either validity bound, validFrom or validTo, may be null.
 */
data class Disruption(
    val head: String,
    val severity: Severity,
    val stops: List<Stop>,
    val routes: List<RouteDetails>,
    val validFrom: OffsetDateTime?,
    val body: String,
    val validTo: OffsetDateTime?,
    val isCancelled: Boolean
) {
    companion object {
        /**
         * Both head and body of EMPTY_DISRUPTION use this constant.
         */
        const val EMPTY_TEXT = ""
        /**
         * Blank placeholder with no validity dates, stops or routes, and not cancelled.
         */
        val EMPTY_DISRUPTION = Disruption(
            head = EMPTY_TEXT,
            severity = Severity.NONE,
            body = EMPTY_TEXT,
            validFrom = null,
            validTo = null,
            stops = emptyList(),
            routes = emptyList(),
            isCancelled = false
        )
    }
}
