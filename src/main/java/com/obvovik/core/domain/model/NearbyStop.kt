/*
 * Describes a named stop with its position and an optional distance, and EMPTY_STOP gives a blank
 * name and id with a zero distance.
 */
package com.obvovik.core.domain.model

data class NearbyStop(
    val name: String,
    val id: String,
    val position: Position,
    val distance: Distance?
) {
    companion object {
        val EMPTY_STOP = NearbyStop(
            name = "",
            id = "",
            position = Position.DEFAULT_POSITION,
            distance = Distance(0f, "ft")
        )
    }
}
