package com.obvovik.core.domain.model

import org.threeten.bp.OffsetDateTime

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
         * Blank placeholder with no validity dates, stops or routes, and not cancelled. EMPTY_TEXT
         * is a const, so it is inlined even though it is declared below.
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
        const val EMPTY_TEXT = ""
    }
}
