/*
 * Records a named stop with optional departure and arrival times, two ids and a Position.
 */
package com.obvovik.core.domain.model

import org.threeten.bp.OffsetDateTime

data class StopsItem(
    val departureTime: OffsetDateTime?,
    val arrivalTime: OffsetDateTime?,
    val name: String,
    val id: String,
    val extId: String,
    val apiPosition: Position
) {

    /**
     * Defaults cover name and ids only; no empty instance is built.
     */
    companion object {
        const val DEFAULT_NAME = ""
        const val DEFAULT_ID = ""
        const val DEFAULT_EXT_ID = ""
    }
}
