/*
 * Holds polygon coordinates as lists of Double values with a type string, plus a shared empty
 * default instance.
 */
package com.obvovik.core.domain.model

class ZonePolygonGeometry(val coordinates: List<List<Double>>, val type: String) {
    companion object {
        val DEFAULT_COORDINATES = emptyList<List<Double>>()
        const val DEFAULT_TYPE = ""
        val DEFAULT_ZONE_POLYGON_GEOMETRY = ZonePolygonGeometry(DEFAULT_COORDINATES, DEFAULT_TYPE)
    }
}
