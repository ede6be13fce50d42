/*
 * Groups recommended fare ids with zones under a point-to-point or zonal type. typeFromString maps
 * the exact upper-case names to Type and throws IllegalArgumentException for null or any other
 * value.
 */
package com.obvovik.core.domain.model

data class RecommendedFares(
    val type: Type,
    val zones: List<ZonesItem>,
    val fareIds: List<String>
) {
    enum class Type(val id: String) {
        POINT_TO_POINT("POINT_TO_POINT"),
        ZONAL("ZONAL")
    }

    companion object {
        private const val POINT_TO_POINT = "POINT_TO_POINT"
        private const val ZONAL = "ZONAL"

        fun typeFromString(value: String?): Type {
            return when (value) {
                RecommendedFares.POINT_TO_POINT -> Type.POINT_TO_POINT
                RecommendedFares.ZONAL -> Type.ZONAL
                else -> throw IllegalArgumentException("Unhandled type $value")
            }
        }
    }
}
