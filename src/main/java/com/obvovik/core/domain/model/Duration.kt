package com.obvovik.core.domain.model

/**
 * Model class for a duration in hours and minutes.
 */
data class Duration(
    val hours: Int,
    val minutes: Int,
) {
    companion object {
        const val DEFAULT_HOURS = 0
        const val DEFAULT_MINUTES = 0
        /**
         * Zero-length duration of 0 hours and 0 minutes, used as the empty value.
         */
        val EMPTY_DURATION = Duration(
            hours = DEFAULT_HOURS,
            minutes = DEFAULT_MINUTES
        )
    }
}
