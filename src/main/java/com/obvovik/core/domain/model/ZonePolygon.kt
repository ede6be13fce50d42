/*
 * Pairs a zone's polygon JSON with its place names and map bounds.
 */
package com.obvovik.core.domain.model

import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import org.json.JSONObject

class ZonePolygon(
    val polygon: JSONObject,
    val places: List<String>,
    val bounds: LatLngBounds
) {
    companion object{
        val DEFAULT_POLYGON = JSONObject()
        /**
         * LatLngBounds.builder().build() throws if no point was included, so the default bounds is
         * the single point (0, 0).
         */
        val DEFAULT_ZONE_POLYGON = ZonePolygon(DEFAULT_POLYGON, emptyList(), LatLngBounds.builder().include(LatLng(0.0,0.0)).build())
    }
}
