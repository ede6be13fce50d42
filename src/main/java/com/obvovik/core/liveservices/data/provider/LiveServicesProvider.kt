package com.obvovik.core.liveservices.data.provider

import androidx.annotation.VisibleForTesting
import com.obvovik.core.data.api.DataSourceType
import com.obvovik.core.data.api.NetworkBoundResource
import com.obvovik.core.data.api.RestApi
import com.obvovik.core.data.error.NoItemFoundError
import com.obvovik.core.di.scope.ForData
import com.obvovik.core.di.scope.ForDomain
import com.obvovik.core.domain.errors.NotFoundException
import com.obvovik.core.domain.model.LiveService
import com.obvovik.core.liveservices.data.mapper.LiveServicesDataMapper
import com.obvovik.core.liveservices.domain.contract.LiveServicesContract
import com.obvovik.core.util.DateTimeUtil
import com.google.android.gms.maps.model.LatLng
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Scheduler
import io.reactivex.Single

class LiveServicesProvider(private val scheduler: Scheduler, private val domainScheduler: Scheduler, private val liveServicesDataMapper: LiveServicesDataMapper, private val dateTimeUtil: DateTimeUtil, private val restApi: RestApi) : LiveServicesContract {

    @VisibleForTesting
    var clickedServiceId: String? = null

    @VisibleForTesting
    val cachedLiveServices = mutableMapOf<Pair<String, Boolean>, Pair<LiveService, Long>>()

    @VisibleForTesting
    var lastCacheReFullFreshTime: Long? = null
    private var lastPosition: LatLng? = null
    private var lastIncludePolyline: Boolean? = null


    override fun getClickedService(includePolyline: Boolean, dataSourceType: DataSourceType): Single<LiveService> {
        // With no selection the result is NotFoundException, while getClickedServiceId reports
        // NoItemFoundError.
        clickedServiceId?.let { clickedServiceId ->
            return getServiceById(clickedServiceId, includePolyline, dataSourceType)
        }
        return Single.error(NotFoundException("Nothing selected"))
    }

    /**
     * Fetches nearby live services for the specified source type.
     *
     * A network response replaces the whole cache: every live service is stored under its identifier and the polyline flag,
     * and the requested position, polyline flag and refresh time are saved to the instance.
     *
     * Cached services are only used when the position and the polyline flag match the last refresh.
     * This cached data will be supplied if the current time is within [CACHE_LIFETIME] of the last refresh.
     *
     * In the event where the cache does not contain the requested data, either due to expiry of cached values or initial state, data is fetched from network.
     */
    override fun getNearbyServices(latLng: LatLng, includePolyline: Boolean, sourceType: DataSourceType): Single<List<LiveService>> {
        return object : NetworkBoundResource<List<LiveService>, Any>(sourceType = sourceType) {
            override fun shouldSaveToDB(): Boolean = false
            override fun loadFromDb(): Maybe<List<LiveService>> = Maybe.empty()
            override fun saveResultToDB(item: List<LiveService>): Completable = Completable.complete()
            override fun loadFromCache(): List<LiveService>? =
                getNearbyServicesFromCache(latLng, includePolyline)

            override fun cacheCallResult(item: List<LiveService>) {
                // Clears every cached entry, including ones stored by getServiceById, and records
                // the position and flag that later cache lookups must match.
                fullRefreshCache(latLng, includePolyline)
                for (liveService in item) {
                    // Keyed by the id inside each returned service, so later getServiceById calls
                    // for these ids can hit this cache.
                    cachedLiveServices[liveService.service.id to includePolyline] =
                        liveService to System.currentTimeMillis()
                }
            }

            override fun createCall(): Single<List<LiveService>> =
                getNearbyServicesFromBackend(latLng, includePolyline)
        }.asSingleData()
    }

    /**
     * Fetches a live service for the specified source type.
     *
     * A fetched service is cached under the given serviceId and polyline flag and is served from the cache for [CACHE_LIFETIME] ms.
     *
     * NB: if a cached instance exists, with polyline informations, and a request is made thereafter without polyline information, the cached instance will be returned.
     */
    override fun getServiceById(serviceId: String, includePolyline: Boolean, dataSourceType: DataSourceType): Single<LiveService> {
        return object : NetworkBoundResource<LiveService, String>(dataSourceType) {
            override fun shouldSaveToDB(): Boolean = false
            override fun loadFromDb(): Maybe<LiveService> = Maybe.empty()
            override fun saveResultToDB(item: LiveService): Completable = Completable.complete()
            override fun loadFromCache(): LiveService? =
                getLiveServiceFromCache(serviceId, includePolyline)

            override fun cacheCallResult(item: LiveService) {
                // Keyed by the requested serviceId rather than the id inside the returned item.
                cachedLiveServices[serviceId to includePolyline] =
                    item to System.currentTimeMillis()
            }

            override fun createCall(): Single<LiveService> =
                getLiveServiceFromBackend(serviceId, includePolyline)
        }.asSingleData()
    }

    override fun getClickedServiceId(): Single<String> {
        return clickedServiceId?.let { Single.just(it) } ?: Single.error(NoItemFoundError())
    }

    override fun setClickedServiceId(serviceId: String): Completable {
        // The assignment only happens when the Completable is subscribed, and it runs on
        // domainScheduler.
        return Completable
            .fromAction { clickedServiceId = serviceId }
            .subscribeOn(domainScheduler)
    }

    private fun fullRefreshCache(lastPosition: LatLng?, includePolyline: Boolean) {
        cachedLiveServices.clear()
        lastCacheReFullFreshTime = System.currentTimeMillis()
        this.lastPosition = lastPosition
        this.lastIncludePolyline = includePolyline
    }

    private fun getNearbyServicesFromCache(latLng: LatLng, includePolyline: Boolean): List<LiveService>? =
        if (latLng != lastPosition || includePolyline != lastIncludePolyline) {
            null
        } else lastCacheReFullFreshTime?.let { lastCacheReFullFreshTime ->
            if (System.currentTimeMillis() < lastCacheReFullFreshTime + CACHE_LIFETIME) {
                // Only entries with the requested polyline flag are returned. Entries added after
                // the refresh by getServiceById with the same flag are included too.
                cachedLiveServices
                    .filterKeys { (_, hasPolyline) -> hasPolyline == includePolyline }
                    .map { (_, value) ->
                        val (liveService) = value
                        liveService
                    }
                    .toList()
            } else {
                null
            }
        }

    /**
     * A request without polylines may be answered by the entry stored with polylines. A request
     * with polylines never uses the entry stored without them.
     */
    private fun getLiveServiceFromCache(serviceId: String, includePolyline: Boolean): LiveService? =
        (cachedLiveServices[serviceId to includePolyline]
            ?: if (!includePolyline) cachedLiveServices[serviceId to true] else null)
            ?.let { (liveService, lastUpdateTime) ->
                if (System.currentTimeMillis() < lastUpdateTime + CACHE_LIFETIME) {
                    liveService
                } else {
                    null
                }
            }

    /**
     * The backend call and its mapping run on the data scheduler.
     */
    private fun getNearbyServicesFromBackend(latLng: LatLng, includePolyline: Boolean): Single<List<LiveService>> =
        restApi.getNearbyServices(latLng.latitude, latLng.longitude, includePolyline)
            .map { liveServicesDataMapper.convertApiLiveServicesListToLiveServicesList(it) }
            .subscribeOn(scheduler)

    private fun getLiveServiceFromBackend(serviceId: String, includePolyline: Boolean): Single<LiveService> =
        restApi.getLiveService(serviceId, includePolyline)
            .map { liveServicesDataMapper.convertApiLiveServiceToLiveService(it) }
            .subscribeOn(scheduler)

    companion object {
        // Milliseconds, compared against System.currentTimeMillis().
        const val CACHE_LIFETIME = 5_000

        @Volatile
        private var INSTANCE: LiveServicesProvider? = null

        fun getInstance(@ForData scheduler: Scheduler, @ForDomain domainScheduler: Scheduler, liveServicesMapper: LiveServicesDataMapper, dateTimeUtil: DateTimeUtil, restApi: RestApi): LiveServicesProvider =
            INSTANCE ?: synchronized(this) {
                INSTANCE ?: LiveServicesProvider(
                    scheduler,
                    domainScheduler,
                    liveServicesMapper,
                    dateTimeUtil,
                    restApi
                ).also { INSTANCE = it }
            }
    }
}
