/*
 * Describes a journey origin with name, ids, coordinates, type and track, plus a placeholder
 * instance built entirely from defaults.
 */
package com.obvovik.core.domain.model

data class Origin(
    val name: String,
    val id: String,
    val extId: String,
    val position: Position,
    val type: String,
    val track: String
) {
    companion object {
        const val DEFAULT_NAME = ""
        const val DEFAULT_ID = ""
        const val DEFAULT_EXT_ID = ""
        /**
         * Both coordinates of the placeholder position are zero.
         */
        val DEFAULT_POSITION = Position(0.0, 0.0)
        const val DEFAULT_TYPE = ""
        const val DEFAULT_TRACK = ""

        /**
         * The arguments are positional, so they must keep the constructor order: name, id, extId,
         * position, type, track.
         */
        val EMPTY_ORIGIN = Origin(
            DEFAULT_NAME,
            DEFAULT_ID,
            DEFAULT_EXT_ID,
            DEFAULT_POSITION,
            DEFAULT_TYPE,
            DEFAULT_TRACK
        )
    }
}
