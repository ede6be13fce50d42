/*
 * Pairs a ZonePolygonGeometry with a type string; the default combines the geometry's own default
 * with an empty type.
 */
package com.obvovik.core.domain.model

class ZonePolygonFeaturesItem(
    val geometry: ZonePolygonGeometry,
    val type: String
) {
    companion object{
        const val DEFAULT_TYPE = ""
        private val DEFAULT_ZONE_POLYGON_GEOMETRY = ZonePolygonGeometry.DEFAULT_ZONE_POLYGON_GEOMETRY
        val DEFAULT_ZONE_POLYGON_FEATURES_ITEM = ZonePolygonFeaturesItem(DEFAULT_ZONE_POLYGON_GEOMETRY, DEFAULT_TYPE)
    }
}
