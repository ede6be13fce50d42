/*
 * Supplies nearby stops and stop departures to the domain layer, and remembers the stop and
 * service the user last clicked. getNearbyStops and getStopDepartures each build a
 * NetworkBoundResource whose cache hooks read and write two in-memory maps, whose DB hooks do
 * nothing, and whose network hook calls RestApi and maps the result through
 * ApiNearbyStopsDataMapper on the data scheduler. Departure queries by time or by href go straight
 * to the API and are not cached. The clicked stop and service id are plain fields read and written
 * through Rx sources, so they change only when those sources are subscribed.
 */
package com.obvovik.core.stops.data.provider

import androidx.annotation.VisibleForTesting
import arrow.core.Either
import arrow.core.Option
import com.obvovik.core.data.api.DataSourceType
import com.obvovik.core.data.api.NetworkBoundResource
import com.obvovik.core.data.api.RestApi
import com.obvovik.core.data.error.NoItemFoundError
import com.obvovik.core.data.model.ApiNearbyStops
import com.obvovik.core.data.model.ApiStopDeparturesResponse
import com.obvovik.core.di.scope.ForData
import com.obvovik.core.di.scope.ForDomain
import com.obvovik.core.domain.model.NearbyStop
import com.obvovik.core.domain.model.NearbyStops
import com.obvovik.core.domain.model.SelectedTimeType
import com.obvovik.core.domain.model.StopDeparturesResponse
import com.obvovik.core.domain.model.TravelTimeOption
import com.obvovik.core.stops.data.mapper.ApiNearbyStopsDataMapper
import com.obvovik.core.stops.domain.contract.NearbyStopsContract
import com.obvovik.core.util.DateTimeUtil
import com.obvovik.core.util.ResourceUtil
import com.google.android.gms.maps.model.LatLng
import com.google.gson.Gson
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Scheduler
import io.reactivex.Single

/**
 * scheduler runs every backend request, while domainScheduler runs most reads and writes of the
 * clicked stop and service id.
 */
class NearbyStopsProvider(
    private val scheduler: Scheduler,
    private val domainScheduler: Scheduler,
    private val apiNearbyStopsDataMapper: ApiNearbyStopsDataMapper,
    private val restApi: RestApi,
    private val gson: Gson,
    private val resourceUtil: ResourceUtil,
    private val dateTimeUtil: DateTimeUtil
) : NearbyStopsContract {

    /**
     * Keyed by LatLng equality, so only the identical coordinate pair hits an entry; entries are
     * never removed here.
     */
    @VisibleForTesting
    val cachedNearbyStops = mutableMapOf<LatLng, List<NearbyStops>>()

    /**
     * Keyed by stop id; a later fetch for the same id overwrites the earlier entry.
     */
    @VisibleForTesting
    val cachedDepartures = mutableMapOf<String, StopDeparturesResponse>()

    private var mockNearbyStopsResponse: List<ApiNearbyStops>? = null
    private var mockNearbyStopDeparturesResponse: StopDeparturesResponse? = null

    /**
     * Stays null until setClickedServiceId is subscribed.
     */
    private var clickedSavedService: String? = null
    private var clickedSavedStop: NearbyStop? = null

    companion object {
        @Volatile
        private var INSTANCE: NearbyStopsProvider? = null

        /**
         * Only the first successful call uses its arguments; every later call returns that same
         * instance and ignores what it is given.
         */
        fun getInstance(
            @ForData scheduler: Scheduler,
            @ForDomain domainScheduler: Scheduler,
            apiNearbyStopsDataMapper: ApiNearbyStopsDataMapper,
            restApi: RestApi,
            gson: Gson,
            resourceUtil: ResourceUtil,
            dateTimeUtil: DateTimeUtil
        ): NearbyStopsProvider =
            INSTANCE ?: synchronized(this) {
                // The second null check inside the lock stops two threads that both passed the
                // first check from creating two instances.
                INSTANCE ?: NearbyStopsProvider(
                    scheduler, domainScheduler, apiNearbyStopsDataMapper,
                    restApi, gson, resourceUtil, dateTimeUtil
                ).also { INSTANCE = it }
            }
    }

    /**
     * Shared by all three departure paths, so each one yields the same domain model.
     */
    private fun fetchStopDepartures(backendResponse: ApiStopDeparturesResponse) =
        apiNearbyStopsDataMapper.convertApiStopDeparturesResponseToStopDepartureResponse(backendResponse)

    /**
     * Of the NetworkBoundResource hooks, only loadFromCache, cacheCallResult and createCall do
     * real work; the DB hooks are no-ops and shouldSaveToDB returns false.
     */
    override fun getNearbyStops(latLng: LatLng, sourceType: DataSourceType): Single<List<NearbyStops>> {
        return object : NetworkBoundResource<List<NearbyStops>, LatLng>(sourceType = sourceType) {

            // nothing is stored locally for nearby stops
            override fun loadFromDb(): Maybe<List<NearbyStops>> = Maybe.empty()

            override fun saveResultToDB(item: List<NearbyStops>): Completable = Completable.complete()

            /**
             * Returns null when latLng has no cached entry.
             */
            override fun loadFromCache() = getNearbyStopsFromCache(latLng)

            /**
             * Stores the result under the same latLng the call captured, so a later call with that
             * latLng can read it from the cache.
             */
            override fun cacheCallResult(item: List<NearbyStops>) {
                cachedNearbyStops[latLng] = item
            }

            override fun createCall(): Single<List<NearbyStops>> = getNearbyStopsFromBackend(latLng)

            override fun shouldSaveToDB() = false

        }.asSingleData()
    }

    override fun getStopDepartures(id: String, sourceType: DataSourceType): Single<StopDeparturesResponse> {
        return object : NetworkBoundResource<StopDeparturesResponse, String>(sourceType = sourceType) {

            // nothing is stored locally for departures
            override fun loadFromDb(): Maybe<StopDeparturesResponse> = Maybe.empty()

            override fun saveResultToDB(item: StopDeparturesResponse): Completable = Completable.complete()

            override fun loadFromCache() = getDeparturesFromCache(id)

            /**
             * run turns the map assignment into an expression body that returns Unit.
             */
            override fun cacheCallResult(item: StopDeparturesResponse) = run { cachedDepartures[id] = item }

            override fun createCall(): Single<StopDeparturesResponse> = getDeparturesFromBackend(id)

            override fun shouldSaveToDB() = false

        }.asSingleData()
    }

    override fun getStopDeparturesByTime(
        id: String,
        time: Long,
        timeType: SelectedTimeType,
        timeOption: TravelTimeOption
    ): Single<StopDeparturesResponse> {
        // Exactly one of the two times is non-null, depending on timeOption.
        val (departureTime, arrivalTime) = getDepartureArrivalTime(time, timeType, timeOption)
        // No cache is read or written here, so each subscription hits the backend.
        return restApi.getDeparturesByTime(id, departureTime, arrivalTime).map { fetchStopDepartures(it) }
            .subscribeOn(scheduler)
    }

    /**
     * href is passed to RestApi as it is; the result is not cached.
     */
    override fun getLaterServices(href: String): Single<StopDeparturesResponse> {
        return restApi.getDeparturesByHref(href).map { fetchStopDepartures(it) }.subscribeOn(scheduler)
    }

    override fun getClickedStop(): Single<Either<NoItemFoundError, NearbyStop>> {
        // Single.fromCallable reads clickedSavedStop on subscription, not when this method is
        // called. A null stop comes back as a Left holding
        // NoItemFoundError.
        return Single.fromCallable { Option.fromNullable(clickedSavedStop).toEither { NoItemFoundError() } }
            .subscribeOn(domainScheduler)
    }

    /**
     * The field is written only when the Completable is subscribed; passing null clears the stop,
     * so getClickedStop then yields a Left.
     */
    override fun setClickedStop(stop: NearbyStop?): Completable {
        return Completable.fromAction { clickedSavedStop = stop }
            .subscribeOn(domainScheduler)
    }

    override fun getClickedServiceId(): Single<String> {
        // The field is read on subscription; if no service id was ever set, the Single emits an
        // error.
        return Single.fromCallable { clickedSavedService }
    }

    /**
     * As with setClickedStop, nothing is stored until the returned Completable is subscribed.
     */
    override fun setClickedServiceId(serviceId: String): Completable {
        return Completable.fromAction { clickedSavedService = serviceId }
            .subscribeOn(domainScheduler)
    }

    private fun getNearbyStopsFromCache(location: LatLng) = cachedNearbyStops[location]


    private fun getDeparturesFromCache(stopId: String) = cachedDepartures[stopId]


    /**
     * The coordinates are passed to RestApi as separate latitude and longitude values.
     */
    private fun getNearbyStopsFromBackend(location: LatLng) =
        restApi.getNearbyStops(location.latitude, location.longitude).map {
            apiNearbyStopsDataMapper.convertApiNearbyStopsListToNearbyStopsList(it)
        }.subscribeOn(scheduler)


    private fun getDeparturesFromBackend(id: String) =
        restApi.getDepartures(id).map { fetchStopDepartures(it) }
            .subscribeOn(scheduler)


    /**
     * For example, DEPARTURE with OTHER and time 5000 yields Pair(formatted 5000, null), and
     * ARRIVAL yields Pair(null, formatted 5000).
     */
    private fun getDepartureArrivalTime(
        time: Long,
        type: SelectedTimeType,
        timeOption: TravelTimeOption
    ): Pair<String?, String?> {
        var (departureTime, arrivalTime) = Pair<String?, String?>(null, null)
        when (timeOption) {
            TravelTimeOption.DEPARTURE -> {
                departureTime = getJourneyTimeFormatted(time, type)
                arrivalTime = null
            }
            TravelTimeOption.ARRIVAL -> arrivalTime = getJourneyTimeFormatted(time, type)
        }
        return Pair(departureTime, arrivalTime)
    }

    /**
     * NOW ignores time and formats the current clock from dateTimeUtil, so the query uses the
     * moment the request is built.
     */
    private fun getJourneyTimeFormatted(time: Long, type: SelectedTimeType): String = when (type) {
        SelectedTimeType.NOW -> dateTimeUtil.formatTimeForBackend(dateTimeUtil.nowInMillis())
        SelectedTimeType.OTHER -> dateTimeUtil.formatTimeForBackend(time)
    }
}
