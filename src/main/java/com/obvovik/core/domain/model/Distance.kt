/*
 * Holds an optional distance value and unit label and renders them as text.
 */
package com.obvovik.core.domain.model

/**
 * Model for distance entity.
 */
data class Distance(
    val value: Float? = null,
    val units: String? = null
) {
    /**
     * Feet values are truncated to whole numbers, so 12.7 ft prints "12 ft", while 1.5 mi prints
     * "1.5 mi". A null value prints 0, and a null unit prints "null".
     */
    override fun toString(): String =
        "${(if (units == UNIT_FEET) value?.toInt() else value) ?: 0} $units"

    companion object {
        const val UNIT_FEET = "ft"
        const val UNIT_MILE = "mi"
    }
}
