/*
 * Serves zone data as Rx Singles: zones looked up by coordinates or by id, a region's list of
 * zones, a zone's polygon and a zone's PDF link. Each lookup builds a NetworkBoundResource that
 * calls the REST API, converts the response through the mapper, and keeps results only in
 * in-memory maps; the database hooks do nothing. In each lookup, cacheCallResult writes the same
 * map key that loadFromCache reads, and NetworkBoundResource decides from sourceType whether to
 * use the cache or a fresh call. Zone lookups by coordinates or id also record their result in
 * latestCachedZone, which getCurrentZone and getLatestCachedZone report. A user-chosen zone is
 * kept separately, and getInstance hands out one shared instance.
 */
package com.obvovik.core.regions.data.provider

import androidx.annotation.VisibleForTesting

import com.obvovik.core.data.api.DataSourceType
import com.obvovik.core.data.api.NetworkBoundResource
import com.obvovik.core.data.api.RestApi
import com.obvovik.core.data.error.NoItemFoundError
import com.obvovik.core.di.scope.ForData
import com.obvovik.core.di.scope.ForDomain
import com.obvovik.core.domain.model.ZonePolygon
import com.obvovik.core.regions.data.mapper.ApiRegionsDataMapper
import com.obvovik.core.regions.domain.contract.ZoneContract
import com.obvovik.core.regions.domain.model.Zone

import arrow.core.Either
import arrow.core.Option

import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Scheduler
import io.reactivex.Single

/**
 * REST calls subscribe on scheduler, while getSelectedZone runs on domainScheduler.
 */
class ZoneProvider(
    private val scheduler: Scheduler,
    private val domainScheduler: Scheduler,
    private val apiRegionsDataMapper: ApiRegionsDataMapper,
    private val restApi: RestApi
) : ZoneContract {

    /**
     * The user-chosen zone, kept apart from every cache. Only setSelectedZone's action writes it,
     * so it stays null until that Completable is subscribed.
     */
    private var zone: Zone? = null

    /**
     * Region zone lists keyed by regionCode, written by getZones.
     */
    @VisibleForTesting
    val cachedZones = mutableMapOf<String, List<Zone>>()

    /**
     * Holds zones from both getZone overloads under prefixed keys, so coordinates 1.0, 2.0 give
     * "latlng:1.0,2.0" and zoneId "42" gives "id:42", and the two kinds of key never collide.
     */
    @VisibleForTesting
    val cachedZone = mutableMapOf<String, Zone>()

    /**
     * Zone polygons keyed by zoneCode.
     */
    @VisibleForTesting
    val cachedZonePolygons = mutableMapOf<String, ZonePolygon>()

    /**
     * PDF links keyed by zoneCode, held apart from polygons even though both come from the same
     * getZoneById response type.
     */
    @VisibleForTesting
    val cachedZonePdfs = mutableMapOf<String, String>()

    /**
     * Set by cacheCallResult in both getZone overloads, so it holds whichever zone was stored
     * last; cache hits do not change it.
     */
    private var latestCachedZone: Zone? = null

    /**
     * Unlike getLatestCachedZone, this always emits a value and wraps a missing zone as an empty
     * Option instead of completing empty.
     */
    override fun getCurrentZone(): Single<Option<Zone>> {
        // Read at call time; an empty Option means no getZone result has
        // been cached yet.
        return latestCachedZone
            .let {
                Single.just(Option.fromNullable(it))
            }
    }

    /**
     * No scheduler is applied, so the assignment runs on the subscribing thread; nothing is stored
     * unless the Completable is subscribed.
     */
    override fun setSelectedZone(zone: Zone): Completable {
        return Completable.fromAction { this.zone = zone }
    }

    /**
     * A missing selection comes out as a Left(NoItemFoundError) value, not as an onError signal.
     */
    override fun getSelectedZone(): Single<Either<NoItemFoundError, Zone>> {
        // Single.fromCallable reads zone on subscribe, so a setSelectedZone earlier in the same
        // chain is seen.
        return Single.fromCallable { Option.fromNullable<Zone>(zone)
            .toEither { NoItemFoundError() } }
            .subscribeOn(domainScheduler)
    }

    /**
     * The value is captured when this method is called, and the Maybe completes empty if no zone
     * lookup has stored a result yet.
     */
    override fun getLatestCachedZone(): Maybe<Zone> {
        return latestCachedZone
            ?.let { Maybe.just(it) }
            ?: Maybe.empty()
    }

    /**
     * The cache key is the exact text of both doubles, so even very close points such as 1.0 and
     * 1.00001 get separate entries.
     */
    override fun getZone(lat: Double, lng: Double, sourceType: DataSourceType): Single<Zone> {
        return object : NetworkBoundResource<Zone, String>(sourceType) {

            override fun createCall(): Single<Zone> {
                return getZonesFromBackend(lat, lng)
            }

            /**
             * This lookup and the ones below skip the database: shouldSaveToDB is false,
             * loadFromDb is empty and saveResultToDB completes at once, so results live only in
             * the maps.
             */
            override fun shouldSaveToDB(): Boolean {
                return false
            }

            override fun loadFromDb(): Maybe<Zone> {
                return Maybe.empty()
            }

            /**
             * The fallback in getZonesFromBackend means createCall does not fail, so its fallback
             * item arrives here the same way a real backend result does.
             */
            override fun cacheCallResult(item: Zone) {
                cachedZone["latlng:$lat,$lng"] = item
                latestCachedZone = item
            }

            override fun loadFromCache(): Zone? {
                return cachedZone["latlng:$lat,$lng"]
            }

            override fun saveResultToDB(item: Zone): Completable {
                return Completable.complete()
            }
        }.asSingleData()
    }

    /**
     * Fetches the full zone by id and keeps only the polygon, cached under zoneCode.
     */
    override fun getPolygonForZone(zoneCode: String, sourceType: DataSourceType): Single<ZonePolygon> {
        return object : NetworkBoundResource<ZonePolygon, String>(sourceType) {

            override fun createCall(): Single<ZonePolygon> {
                return getZonePolygonFromBackend(zoneCode)
            }

            override fun shouldSaveToDB(): Boolean {
                return false
            }

            override fun loadFromDb(): Maybe<ZonePolygon> {
                return Maybe.empty()
            }

            override fun cacheCallResult(item: ZonePolygon) {
                cachedZonePolygons[zoneCode] = item
            }

            override fun loadFromCache(): ZonePolygon? {
                return getZonePolygonFromCache(zoneCode)
            }

            override fun saveResultToDB(item: ZonePolygon): Completable {
                return Completable.complete()
            }
        }.asSingleData()
    }

    /**
     * Uses the same endpoint as getPolygonForZone but makes its own request and has its own cache.
     */
    override fun getZonePdf(zoneCode: String, sourceType: DataSourceType): Single<String> {
        return object : NetworkBoundResource<String, String>(sourceType) {

            override fun createCall(): Single<String> {
                return getZonePdfLinkFromBackend(zoneCode)
            }

            override fun shouldSaveToDB(): Boolean {
                return false
            }

            override fun loadFromDb(): Maybe<String> {
                return Maybe.empty()
            }

            override fun cacheCallResult(item: String) {
                cachedZonePdfs[zoneCode] = item
            }

            override fun loadFromCache(): String? {
                return getZonePdfLinkFromCache(zoneCode)
            }

            override fun saveResultToDB(item: String): Completable {
                return Completable.complete()
            }
        }.asSingleData()
    }

    /**
     * Unlike the getZone overloads, this does not touch latestCachedZone.
     */
    override fun getZones(regionCode: String, sourceType: DataSourceType): Single<List<Zone>> {
        return object : NetworkBoundResource<List<Zone>, String>(sourceType) {

            override fun createCall(): Single<List<Zone>> {
                return getZonesFromBackend(regionCode)
            }

            override fun shouldSaveToDB(): Boolean {
                return false
            }

            override fun loadFromDb(): Maybe<List<Zone>> {
                return Maybe.empty()
            }

            override fun cacheCallResult(item: List<Zone>) {
                cachedZones[regionCode] = item
            }

            override fun loadFromCache(): List<Zone>? {
                return getZonesFromCache(regionCode)
            }

            override fun saveResultToDB(item: List<Zone>): Completable {
                return Completable.complete()
            }
        }.asSingleData()
    }

    /**
     * Shares cachedZone with the coordinate lookup, using an "id:" key.
     */
    override fun getZone(zoneId: String, sourceType: DataSourceType): Single<Zone> {
        return object : NetworkBoundResource<Zone, String>(sourceType) {

            override fun createCall(): Single<Zone> {
                return getZoneByIdFromBackend(zoneId)
            }

            override fun shouldSaveToDB(): Boolean {
                return false
            }

            override fun loadFromDb(): Maybe<Zone> {
                return Maybe.empty()
            }

            override fun cacheCallResult(item: Zone) {
                // Keyed by zoneId, so each id has its own cached zone, apart from lookups by
                // coordinates.
                cachedZone["id:$zoneId"] = item
                latestCachedZone = item
            }

            override fun loadFromCache(): Zone? {
                return cachedZone["id:$zoneId"]
            }

            override fun saveResultToDB(item: Zone): Completable {
                return Completable.complete()
            }
        }.asSingleData()
    }

    /**
     * The parameter is named nodeId, but it receives getZones' regionCode as the map key.
     */
    private fun getZonesFromCache(nodeId: String): List<Zone>? {
        return cachedZones[nodeId]
    }

    private fun getZonePolygonFromCache(zoneId: String): ZonePolygon? {
        return cachedZonePolygons[zoneId]
    }

    private fun getZonePdfLinkFromCache(zoneId: String): String? {
        return cachedZonePdfs[zoneId]
    }

    /**
     * The argument to onErrorReturnItem is evaluated while the chain is being built, so the mapper
     * is called with null on every call, even when the request later succeeds.
     */
    private fun getZonesFromBackend(lat: Double, lng: Double): Single<Zone> {
        // On failure the mapper's result for a missing location zone is emitted instead
        return restApi.getZonesByLatLng(lat, lng)
            .map { apiRegionsDataMapper.convertApiLocationZoneToZone(it) }
            .onErrorReturnItem(apiRegionsDataMapper.convertApiLocationZoneToZone(null))
            .subscribeOn(scheduler)
    }

    /**
     * This call has no error fallback, so a failed request reaches the subscriber as an error.
     */
    private fun getZonesFromBackend(nodeId: String): Single<List<Zone>> {
        return restApi.getRegionZones(nodeId)
            .map { apiRegionsDataMapper.convertApiRegionZonesToZones(it) }
            .subscribeOn(scheduler)
    }

    /**
     * This method and the two below call getZoneById; each one keeps a different part of the
     * response.
     */
    private fun getZonePolygonFromBackend(zoneId: String): Single<ZonePolygon> {
        return restApi.getZoneById(zoneId)
            .map { apiRegionsDataMapper.convertApiForZoneToZonePolygon(it) }
            .subscribeOn(scheduler)
    }

    private fun getZoneByIdFromBackend(zoneId: String): Single<Zone> {
        return restApi.getZoneById(zoneId)
            .map { apiRegionsDataMapper.convertApiRegionZoneToZone(it) }
            .subscribeOn(scheduler)
    }

    private fun getZonePdfLinkFromBackend(zoneId: String): Single<String> {
        return restApi.getZoneById(zoneId)
            .map { apiRegionsDataMapper.convertApiForZoneToPdfLink(it) }
            .subscribeOn(scheduler)
    }

    companion object {

        /**
         * Marked volatile so that other threads see an instance assigned under the lock when they
         * run the unlocked first check.
         */
        @Volatile
        private var INSTANCE: ZoneProvider? = null

        fun getInstance(@ForData scheduler: Scheduler,
                        @ForDomain domainScheduler: Scheduler,
                        apiRegionsDataMapper: ApiRegionsDataMapper,
                        restApi: RestApi): ZoneProvider {
            // Uses double-checked locking: the fast path skips the lock, and the second check
            // inside synchronized makes sure that racing threads create only one instance. Once
            // the instance exists, the arguments of later calls are ignored.
            return INSTANCE ?: synchronized(this) {
                INSTANCE
                    ?: ZoneProvider(
                        scheduler, domainScheduler, apiRegionsDataMapper,
                        restApi
                    ).also { INSTANCE = it }
            }
        }

    }
}
