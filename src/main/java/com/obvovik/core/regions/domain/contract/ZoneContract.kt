package com.obvovik.core.regions.domain.contract

import com.obvovik.core.data.api.DataSourceType
import com.obvovik.core.domain.model.ZonePolygon
import com.obvovik.core.regions.domain.model.Region
import com.obvovik.core.regions.domain.model.Zone
import app.functional.a
import app.functional.d_2
import n8.b_2
import n8.j_2
import n8.y_2

/**
 * DataSourceType is passed on each call rather than fixed per implementation, so one instance
 * serves every source.
 */
interface ZoneContract {
    fun getZones(regionCode: String, sourceType: DataSourceType): y_2<List<Zone>>
    /**
     * Only region.code is passed on, so the region name has no effect on the lookup.
     */
    fun getZones(region: Region, sourceType: DataSourceType): y_2<List<Zone>> =
        getZones(region.code, sourceType)

    fun getZone(zoneCode: String, sourceType: DataSourceType): y_2<Zone>

    fun getZone(
        latitude: Double,
        longitude: Double,
        sourceType: DataSourceType
    ): y_2<Zone>

    val selectedZone: y_2<a>

    val currentZone: y_2<d_2>

    fun setSelectedZone(zone: Zone): b_2

    fun getZonePdf(zoneCode: String, sourceType: DataSourceType): y_2<String>

    fun getPolygonForZone(zoneCode: String, sourceType: DataSourceType): y_2<ZonePolygon>

    val latestCachedZone: j_2
}
