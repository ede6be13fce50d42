/*
 * Maps API region and zone records into domain regions, zones and zone polygons, filling null
 * fields with empty strings or defaults and dropping list entries that lack required fields. For a
 * polygon, the zone's GeoJSON is parsed with org.json, the first feature's coordinates are
 * flattened into LatLng points by a recursive walk, and those points give the bounds stored beside
 * the parsed JSON.
 */
package com.obvovik.core.regions.data.mapper

import com.obvovik.core.data.model.ApiLocationZone
import com.obvovik.core.data.model.ApiRegion
import com.obvovik.core.data.model.ApiRegionZone
import com.obvovik.core.domain.model.ZonePolygon
import com.obvovik.core.regions.domain.model.Region
import com.obvovik.core.regions.domain.model.Zone
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import org.json.JSONArray
import org.json.JSONObject

class ApiRegionsDataMapper {
    fun convertApiRegionsToRegions(apiRegions: List<ApiRegion>?): List<Region> {
        if (apiRegions == null) {
            return emptyList()
        }
        // Entries without a code or a name are dropped, so the fallbacks below never apply; a null
        // list gives an empty list.
        return apiRegions.filter { it.code != null && it.name != null }
                .map {
                    Region(code = it.code ?: "", name = it.name ?: "")
                }
    }

    fun convertApiLocationZoneToZone(apiLocationZone: ApiLocationZone?): Zone {
        if (apiLocationZone == null) {
            return Zone.DEFAULT_ZONE
        }

        // Uses the same field mapping as convertApiRegionZoneToZone, applied to a location zone.
        return Zone(code = apiLocationZone.code ?: "",
                name = apiLocationZone.name ?: "",
                region = apiLocationZone.region ?: "",
                regionCode = apiLocationZone.regionCode ?: "",
                places = apiLocationZone.places ?: Zone.DEFAULT_PLACES,
                pdfLink = apiLocationZone.pdfLink ?: "")
    }

    fun convertApiForZoneToPdfLink(apiForZone: ApiRegionZone?): String {
        return if (apiForZone != null) apiForZone.pdfLink ?: "" else ""
    }

    fun convertApiForZoneToZonePolygon(apiForZone: ApiRegionZone?): ZonePolygon {
        if (apiForZone == null) {
            return ZonePolygon.DEFAULT_ZONE_POLYGON
        }

        // The polygon is re-parsed from its string form; text that is not a JSON object, or that
        // lacks features, geometry or coordinates, makes the org.json getters throw JSONException.
        val polygon = JSONObject(apiForZone.polygon.toString())

        // Only the first feature is read, and its coordinates become one flat point list however
        // deeply they are nested.
        val polygonLatLngList = parseGeoJsonArray(
                polygon.getJSONArray("features")
                        .getJSONObject(0)
                        .getJSONObject("geometry")
                        .getJSONArray("coordinates"))

        return ZonePolygon(polygon,
                apiForZone.places ?: emptyList(),
                getPolygonLatLngBounds(polygonLatLngList))
    }

    fun convertApiRegionZoneToZone(apiLocationZone: ApiRegionZone?): Zone {
        if (apiLocationZone == null) {
            return Zone.DEFAULT_ZONE
        }

        return Zone(code = apiLocationZone.code ?: "",
                name = apiLocationZone.name ?: "",
                region = apiLocationZone.region ?: "",
                regionCode = apiLocationZone.regionCode ?: "",
                places = apiLocationZone.places ?: Zone.DEFAULT_PLACES,
                pdfLink = apiLocationZone.pdfLink ?: "")
    }

    /**
     * Walks nested arrays depth-first and keeps their order; for [[[10.0, 45.0], [11.0, 46.0]]] it
     * returns LatLng(45.0, 10.0) then LatLng(46.0, 11.0). Elements that are not arrays are
     * skipped, and a null array gives an empty list.
     */
    private fun parseGeoJsonArray(coordinatesArray: JSONArray?): List<LatLng> {
        if (coordinatesArray == null) {
            return emptyList()
        }
        val polygonList = mutableListOf<LatLng>()
        for (i in 0 until coordinatesArray.length()) {
            val any = coordinatesArray.get(i)
            if (any is JSONArray) {
                // A GeoJSON position is [longitude, latitude, optional altitude]; anything else is a nested ring to flatten
                if (any.length() >= 2 && any.optDouble(0).isNaN().not() && any.optDouble(1).isNaN().not()) {
                    // GeoJSON puts longitude first and LatLng takes latitude first, so the indices
                    // are swapped.
                    polygonList.add(LatLng(any.getDouble(1), any.getDouble(0)))
                } else {
                    polygonList.addAll(parseGeoJsonArray(any))
                }
            }
        }
        return polygonList
    }

    /**
     * LatLngBounds.Builder.build() needs at least one included point, so an empty coordinate list
     * makes it throw IllegalStateException.
     */
    private fun getPolygonLatLngBounds(polygonCoordinatesArray: List<LatLng>): LatLngBounds {
        val builder = LatLngBounds.builder()
        for (coordinate in polygonCoordinatesArray) {
            builder.include(coordinate)
        }
        return builder.build()
    }

    /**
     * Entries without a code, name or region are dropped; regionCode, places and pdfLink may be
     * null and get defaults.
     */
    fun convertApiRegionZonesToZones(apiRegionZoneList: List<ApiRegionZone>?): List<Zone> {
        if (apiRegionZoneList == null) {
            return emptyList()
        }

        return apiRegionZoneList
                .filter { it.code != null && it.name != null && it.region != null }
                .map {
                    Zone(code = it.code ?: "",
                            name = it.name ?: "",
                            region = it.region ?: "",
                            regionCode = it.regionCode ?: "",
                            places = it.places ?: Zone.DEFAULT_PLACES,
                            pdfLink = it.pdfLink ?: "")
                }
    }

    /**
     * Swaps the first two values of each inner list, so [[10.0, 45.0, 3.0]] becomes [[45.0,
     * 10.0]]; any third value is dropped, and an inner list with fewer than two values throws
     * IndexOutOfBoundsException.
     */
    fun swapLonLat(list: List<List<Double>>): List<List<Double>> {
        return list.map { listOf(it[1], it[0]) }
    }
}
