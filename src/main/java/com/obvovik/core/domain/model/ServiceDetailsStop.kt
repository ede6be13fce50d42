/*
 * Names and places a stop on a service. Its three times default to null, so callers may leave them
 * out.
 */
package com.obvovik.core.domain.model

import org.threeten.bp.OffsetDateTime

data class ServiceDetailsStop(
    val name: String,
    val id: String,
    val position: Position,
    val scheduledStart: OffsetDateTime? = null,
    val scheduledEnd: OffsetDateTime? = null,
    val arrivalTime: OffsetDateTime? = null
) {
    companion object {
        /**
         * Reuses Position's shared default.
         */
        val DEFAULT_POSITION = Position.DEFAULT_POSITION
        const val DEFAULT_NAME = ""
        const val DEFAULT_ID = ""
    }
}
