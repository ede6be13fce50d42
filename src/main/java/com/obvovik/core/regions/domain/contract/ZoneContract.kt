/*
 * Declares the zone operations: listing, lookup by code or coordinates, selection, the current
 * zone, the PDF and polygon for a zone, and the latest cached zone. Each call returns an RxJava
 * type, so no work runs until a caller subscribes. Lookups take a DataSourceType that the
 * implementation uses to pick its source.
 */
package com.obvovik.core.regions.domain.contract

import com.obvovik.core.data.api.DataSourceType
import com.obvovik.core.domain.model.ZonePolygon
import com.obvovik.core.regions.domain.model.Region
import com.obvovik.core.regions.domain.model.Zone
import com.obvovik.core.data.error.NoItemFoundError
import arrow.core.Either
import arrow.core.Option
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single

interface ZoneContract {
    fun getZones(regionCode: String, sourceType: DataSourceType): Single<List<Zone>>
    /**
     * This default overload only forwards region.code, so implementations define the String
     * version alone.
     */
    fun getZones(region: Region, sourceType: DataSourceType): Single<List<Zone>> =
        getZones(region.code, sourceType)

    fun getZone(zoneCode: String, sourceType: DataSourceType): Single<Zone>

    fun getZone(
        latitude: Double,
        longitude: Double,
        sourceType: DataSourceType
    ): Single<Zone>

    /**
     * The left side, NoItemFoundError, signals that no selection exists, instead of an error on
     * the Single.
     */
    fun getSelectedZone(): Single<Either<NoItemFoundError, Zone>>

    fun getCurrentZone(): Single<Option<Zone>>

    fun setSelectedZone(zone: Zone): Completable

    fun getZonePdf(zoneCode: String, sourceType: DataSourceType): Single<String>

    fun getPolygonForZone(zoneCode: String, sourceType: DataSourceType): Single<ZonePolygon>

    /**
     * The Maybe completes empty when nothing is cached, without emitting an error.
     */
    fun getLatestCachedZone(): Maybe<Zone>
}
