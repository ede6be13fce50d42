package com.obvovik.core.domain.model

import time.DateTime

/**
 * All three times default to null, so a stop can be built from name, id and position alone.
 */
data class ServiceDetailsStop(
    val name: String,
    val id: String,
    val position: Position,
    val scheduledStart: DateTime? = null,
    val scheduledEnd: DateTime? = null,
    val arrivalTime: DateTime? = null
) {
    companion object {
        val DEFAULT_POSITION = Position.DEFAULT_POSITION
        const val DEFAULT_NAME = ""
        const val DEFAULT_ID = ""
    }
}
