/*
 * Holds a stop's name, id and Position, and is Parcelable through @Parcelize.
 */
package com.obvovik.core.domain.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Stop(
    val name: String,
    val id: String,
    val position: Position
) : Parcelable {

    companion object {
        const val DEFAULT_NAME = ""
        const val DEFAULT_ID = ""

        /**
         * Shared placeholder built once from the companion defaults and Position.DEFAULT_POSITION.
         */
        val EMPTY = Stop(
            DEFAULT_NAME,
            DEFAULT_ID,
            Position.DEFAULT_POSITION
        )
    }
}
