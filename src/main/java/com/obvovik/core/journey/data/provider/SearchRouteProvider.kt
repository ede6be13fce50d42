/*
 * Holds an in-progress route search (origin, destination, travel option, time type and time) in a
 * mutable SearchDraftApiData and turns it into backend calls for places, routes and journey
 * details. The setters return Completables that update the draft only when subscribed. Each origin
 * or destination setter also pushes a Location into that leg's BehaviorSubject, and the origin and
 * destination Flowables replay the latest one to observers. searchForRoute reads the draft to
 * choose its query parameters, maps the HTTP status to a Route, and on success reports the search
 * to several trackers. Place lookups go through NetworkBoundResource, backed by an in-memory map
 * keyed by address.
 */
package com.obvovik.core.journey.data.provider

import androidx.annotation.VisibleForTesting
import com.obvovik.core.data.api.DataSourceType
import com.obvovik.core.data.api.NetworkBoundResource
import com.obvovik.core.data.api.RestApi
import com.obvovik.core.data.model.ApiDraftDestinationLegData
import com.obvovik.core.data.model.ApiDraftOriginLegData
import com.obvovik.core.data.model.ApiJalviTorResponse
import com.obvovik.core.data.model.ApiLocationType
import com.obvovik.core.data.model.SearchDraftApiData
import com.obvovik.core.data.model.SelectedTimeTypeApiData
import com.obvovik.core.data.model.TravelTimeOptionApiData
import com.obvovik.core.di.scope.ForData
import com.obvovik.core.di.scope.ForDomain
import com.obvovik.core.domain.errors.GenericException
import com.obvovik.core.domain.model.Disruption
import com.obvovik.core.domain.model.Journey
import com.obvovik.core.domain.model.JourneyTravelTime
import com.obvovik.core.domain.model.LegsItem
import com.obvovik.core.domain.model.Location
import com.obvovik.core.domain.model.Route
import com.obvovik.core.domain.model.Segment
import com.obvovik.core.domain.model.SelectedTimeType
import com.obvovik.core.domain.model.TealiumRoute
import com.obvovik.core.domain.model.TransportMode
import com.obvovik.core.domain.model.TravelTimeOption
import com.obvovik.core.journey.data.mapper.ApiLocationDataMapper
import com.obvovik.core.journey.data.mapper.ApiRouteMapper
import com.obvovik.core.journey.data.mapper.ApiTravelTimeMapper
import com.obvovik.core.journey.domain.contract.SearchRouteContract
import com.obvovik.core.util.DateTimeUtil
import com.obvovik.core.util.ResourceUtil
import com.obvovik.core.util.tracking.AppsFlyerTracker
import com.obvovik.core.util.tracking.EventHelper
import com.obvovik.core.util.tracking.DorsalinTracker
import com.obvovik.core.util.tracking.FacebookTracker
import com.google.android.gms.maps.model.LatLng
import com.google.gson.Gson
import org.threeten.bp.OffsetDateTime
import io.reactivex.BackpressureStrategy
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.Scheduler
import io.reactivex.Single
import timber.log.Timber

/**
 * Network calls subscribe on scheduler and draft reads or writes mostly on domainScheduler.
 * Instances can be built directly or through getInstance, and the two do not share state.
 */
class SearchRouteProvider(
    @ForData private val scheduler: Scheduler,
    @ForDomain private val domainScheduler: Scheduler,
    private val restApi: RestApi,
    private val apiLocationDataMapper: ApiLocationDataMapper,
    private val apiTravelTimeMapper: ApiTravelTimeMapper,
    private val apiRouteMapper: ApiRouteMapper,
    private val dateTimeUtil: DateTimeUtil,
    private val resourceUtil: ResourceUtil,
    private val gson: Gson
) : SearchRouteContract {

    companion object {
        @Volatile
        private var instance: SearchRouteProvider? = null
        /**
         * Travel-type labels sent to the trackers, chosen in getSelectedTravelTypeName.
         */
        private const val ARRIVAL_JOURNEY_TYPE = "arrival"
        private const val DEPARTURE_JOURNEY_TYPE = "departure"

        /**
         * Uses double-checked locking, so at most one shared instance is created. The arguments of
         * the first call that creates it win, and later calls ignore theirs.
         */
        fun getInstance(
            @ForData scheduler: Scheduler,
            @ForDomain domainScheduler: Scheduler,
            restApi: RestApi,
            apiLocationDataMapper: ApiLocationDataMapper,
            apiTravelTimeMapper: ApiTravelTimeMapper,
            apiRouteMapper: ApiRouteMapper,
            dateTimeUtil: DateTimeUtil,
            resourceUtil: ResourceUtil,
            gson: Gson
        ): SearchRouteProvider = instance ?: synchronized(this) {
            instance ?: SearchRouteProvider(
                scheduler,
                domainScheduler,
                restApi,
                apiLocationDataMapper,
                apiTravelTimeMapper,
                apiRouteMapper,
                dateTimeUtil,
                resourceUtil,
                gson
            ).also { instance = it }
        }
    }

    /**
     * Nothing in this class reads or writes this field.
     */
    private var mockSearchResponse: ApiJalviTorResponse? = null
    /**
     * Set by setCurrentLocation and copied into a leg by the ToCurrentLocation setters. Until it
     * is set, those setters emit EMPTY_LOCATION, which the location Flowables filter out.
     */
    private var currentLocation: Location = Location.EMPTY_LOCATION
    @VisibleForTesting
    var clickedSavedRoute: Journey? = null
    /**
     * The single mutable draft that every getter and setter here reads or writes. It starts as a
     * default SearchDraftApiData.
     */
    @VisibleForTesting
    var searchDraftApiData = SearchDraftApiData()
    /**
     * BehaviorSubjects replay the latest value to new subscribers. EMPTY_LOCATION here means the
     * leg was cleared.
     */
    private val originEmitter = BehaviorSubject.create<Location>()
    private val destinationEmitter = BehaviorSubject.create<Location>()
    /**
     * Keyed by the exact address string, so "Leeds" and "leeds " are separate entries. No code
     * here removes entries.
     */
    @VisibleForTesting
    val cachedAutoCompleteResults = mutableMapOf<String, List<Location>>()

    /**
     * Joins ids with ">". For example, "" and "walk" give "walk", and "walk" and "12" give
     * "walk>12". A non-empty result followed by an empty nextSegment gives a trailing ">".
     */
    private fun addSegmentForResult(result: String, nextSegment: String): String = result.takeIf { it.isNotEmpty() }?.let {
        "$it>$nextSegment"
    } ?: nextSegment

    /**
     * The when has no else, so TravelTimeOptionApiData has only these two values. This method and
     * getDepartingTimeFromDraftObject therefore return the formatted time from exactly one of
     * them.
     */
    @VisibleForTesting
    fun getArrivalTimeFromDraftObject(): String? = when (searchDraftApiData.selectedTravelOption) {
        TravelTimeOptionApiData.ARRIVAL -> getJourneyTimeFormatted()
        TravelTimeOptionApiData.DEPARTURE -> null
    }

    @VisibleForTesting
    fun getDepartingTimeFromDraftObject(): String? = when (searchDraftApiData.selectedTravelOption) {
        TravelTimeOptionApiData.ARRIVAL -> null
        TravelTimeOptionApiData.DEPARTURE -> getJourneyTimeFormatted()
    }

    /**
     * A current-location origin is sent as its from value, and any other origin as its id. At most
     * one of the two search parameters is non-null.
     */
    private fun getFromForOriginFromDraftObject(): String? = searchDraftApiData.takeIf {
        it.origin.locationType == ApiLocationType.CURRENT_LOCATION
    }?.origin?.from

    private fun getFromIdForOriginFromDraftObject(): String? = searchDraftApiData.takeIf {
        it.origin.locationType != ApiLocationType.CURRENT_LOCATION
    }?.origin?.id

    /**
     * NOW reads the clock on every call, so each call can give a different time. Otherwise the
     * stored millis are used.
     */
    @VisibleForTesting
    fun getJourneyTimeFormatted(): String = when (searchDraftApiData.selectedTimeType) {
        SelectedTimeTypeApiData.NOW -> dateTimeUtil.convertToBritishTime(dateTimeUtil.nowInMillis())
        else -> dateTimeUtil.convertToBritishTime(searchDraftApiData.selectedTimeAndDateInMillis)
    }

    /**
     * The coordinates are optional. With a null LatLng, both latitude and longitude are passed as
     * null.
     */
    internal fun getLocationFromBackend(address: String, lng: LatLng?): Single<List<Location>> = restApi.getLocation(
        address,
        lng?.latitude,
        lng?.longitude
    ).map(apiLocationDataMapper::convertApiLocationDataToLocation)
        .subscribeOn(scheduler)

    internal fun getLocationFromCache(address: String): List<Location>? = cachedAutoCompleteResults[address]

    /**
     * Legs are joined the same way as segments. For example, leg one with [WALK, BUS line "12"]
     * and leg two with [BUS, blank line] give "walk>12>unknown".
     */
    private fun getRouteIdsFromJourney(journey: Journey): String = journey.legs.fold("") { result, leg ->
        addSegmentForResult(result, getSegmentIdOrWalk(leg))
    }

    /**
     * The six parameters come from the draft helpers, so only one of from or fromId, one of to or
     * toId, and one of departing or arrival time are set.
     */
    internal fun getSearchResultFromBackend(): Single<Route> {
        return restApi.searchRoute(
            getFromForOriginFromDraftObject(),
            getFromIdForOriginFromDraftObject(),
            getToForDestinationFromDraftObject(),
            getToIdForDestinationFromDraftObject(),
            getDepartingTimeFromDraftObject(),
            getArrivalTimeFromDraftObject()
        )
            .subscribeOn(scheduler)
            .flatMap {
                // Only 200 and 204 count as success. Any other status, such as 500, becomes a
                // GenericException "Unexpected code 500", is logged by doOnError and sends no
                // tracking.
                when (it.code()) {
                    // An empty result still reaches doOnSuccess, so a search with no content is
                    // tracked too.
                    204 -> Single.just(Route.NO_CONTENT)
                    // The mapper receives the raw body, which Retrofit can give as null.
                    200 -> Single.just(apiRouteMapper.convertApiRouteToRoute(it.body()))
                    else -> Single.error(GenericException("Unexpected code ${it.code()}"))
                }
            }.doOnError(Timber::d)
            .doOnSuccess(::sendJourneySerachEvent)
    }

    /**
     * A bus gives its line, or "unknown" when the line is null or blank, so line "X5" gives "X5".
     * WALK gives "walk", and every other mode gives "unknown".
     */
    private fun getSegmentId(segment: Segment): String = when (segment.transportMode) {
        TransportMode.BUS -> segment.service.line.let {
            if (it.isNullOrBlank()) "unknown" else it
        }
        TransportMode.WALK -> "walk"
        else -> "unknown"
    }

    /**
     * An empty segment list gives "".
     */
    private fun getSegmentIdOrWalk(item: LegsItem): String = item.segments.fold("") { result, leg ->
        addSegmentForResult(result, getSegmentId(leg))
    }

    private fun getSelectedTravelTypeName(): String {
        val travelName = when (searchDraftApiData.selectedTravelOption) {
            TravelTimeOptionApiData.DEPARTURE -> DEPARTURE_JOURNEY_TYPE
            TravelTimeOptionApiData.ARRIVAL -> ARRIVAL_JOURNEY_TYPE
        }
        return travelName
    }

    /**
     * Builds one TealiumRoute per journey, holding its segment id chain, its duration in minutes,
     * and its scheduled departure and arrival as Unix timestamps.
     */
    private fun getTealiumRoutesFromRouteJorneys(route: Route): List<TealiumRoute> {
        return route.journeys.map {
            TealiumRoute(
                getRouteIdsFromJourney(it),
                dateTimeUtil.convertDurationToMinutes(it.duration),
                dateTimeUtil.convertOffsetDateTimeToUnixTimestamp(it.scheduledDepartureTime),
                dateTimeUtil.convertOffsetDateTimeToUnixTimestamp(it.scheduledArrivalTime)
            )
        }
    }

    /**
     * This works like the origin pair. A current-location destination is sent as its to value, and
     * any other destination as its id.
     */
    private fun getToForDestinationFromDraftObject(): String? = searchDraftApiData.takeIf {
        it.destination.locationType == ApiLocationType.CURRENT_LOCATION
    }?.destination?.to

    private fun getToIdForDestinationFromDraftObject(): String? = searchDraftApiData.takeIf {
        it.destination.locationType != ApiLocationType.CURRENT_LOCATION
    }?.destination?.id

    /**
     * Collects the search values from the draft at success time, not at request time. A draft
     * change made while the request is in flight is reported with the new values.
     */
    private fun sendJourneySerachEvent(route: Route) {
        val originName = searchDraftApiData.origin.name
        val destinationName = searchDraftApiData.destination.name
        // Exactly one of the two getters is non-null, so this is the formatted journey time under
        // whichever option is selected.
        val selectedTimeString = getArrivalTimeFromDraftObject()?.let {
            it
        } ?: getDepartingTimeFromDraftObject()
        // Parses the same arrival-else-departure string as selectedTimeString.
        // OffsetDateTime.parse throws if that string is not an ISO offset date-time, and the throw
        // happens inside doOnSuccess.
        val selectedTimeUnix = dateTimeUtil.convertOffsetDateTimeToUnixTimestamp(
            OffsetDateTime.parse(
                getArrivalTimeFromDraftObject()?.let {
                    it
                } ?: getDepartingTimeFromDraftObject()
            )
        )
        // This is null when the ARRIVAL option is selected.
        val departureString = getDepartingTimeFromDraftObject()
        // Uses the same arrival-else-departure choice as selectedTimeUnix.
        val arrivalUnix = dateTimeUtil.convertOffsetDateTimeToUnixTimestamp(
            OffsetDateTime.parse(
                getArrivalTimeFromDraftObject()?.let {
                    it
                } ?: getDepartingTimeFromDraftObject()
            )
        )
        // The moment the search result arrived, as a Unix timestamp.
        val currentUnix = dateTimeUtil.nowUnitTimestamp()
        val travelType = getSelectedTravelTypeName()
        val tealiumRoutes = getTealiumRoutesFromRouteJorneys(route)
        trackSearchEvents(
            originName,
            destinationName,
            selectedTimeString,
            selectedTimeUnix,
            departureString,
            arrivalUnix,
            currentUnix,
            travelType,
            tealiumRoutes
        )
    }

    private fun trackSearchEvents(
        originName: String?,
        destinationName: String?,
        selectedTime: String?,
        selectedTimeUnix: Long?,
        departureString: String?,
        arrivalUnix: Long?,
        currentUnix: Long?,
        travelType: String,
        tealiumRoutes: List<TealiumRoute>
    ) {
        // Every tracker gets the same values. Dorsalin takes a subset without the string times, and
        // AppsFlyer and Facebook search get only names and the selected time.
        EventHelper.planJourney(
            originName,
            destinationName,
            selectedTime,
            selectedTimeUnix,
            departureString,
            arrivalUnix,
            currentUnix,
            travelType,
            tealiumRoutes
        )
        DorsalinTracker.planJourney(
            originName,
            destinationName,
            selectedTimeUnix,
            arrivalUnix,
            currentUnix,
            travelType,
            tealiumRoutes
        )
        FacebookTracker.planJourney(
            originName,
            destinationName,
            selectedTime,
            selectedTimeUnix,
            departureString,
            arrivalUnix,
            currentUnix,
            travelType,
            tealiumRoutes
        )
        AppsFlyerTracker.search(originName, destinationName, selectedTime)
        FacebookTracker.search(originName, destinationName, selectedTime)
    }

    /**
     * The EMPTY_LOCATION emission is dropped by getSelectedDestinationLocation. Current observers
     * keep their last location, and new subscribers get nothing until a leg is set again.
     */
    override fun clearDestinationLegItem(): Completable = Completable.fromAction {
        destinationEmitter.onNext(Location.EMPTY_LOCATION)
        searchDraftApiData.clearDestination()
    }

    /**
     * Works like clearDestinationLegItem, so observers of the origin never receive the cleared
     * value.
     */
    override fun clearOriginLegItem(): Completable = Completable.fromAction {
        originEmitter.onNext(Location.EMPTY_LOCATION)
        searchDraftApiData.clearOrigin()
    }.subscribeOn(domainScheduler)

    /**
     * clickedSavedRoute is read when this method is called, not when the Single is subscribed.
     * With no clicked route or no id, it returns a null journey and an empty disruption list
     * without a network call.
     */
    override fun getClickedRoute(): Single<Pair<Journey?, List<Disruption>?>> = clickedSavedRoute?.id?.let { journeyId ->
        restApi.searchJourneyDetails(journeyId)
            .map<Pair<Journey?, List<Disruption>?>>(
                apiRouteMapper::convertApiJourneyByIdToJourneyAndDisruptions
            ).subscribeOn(scheduler)
    } ?: run {
        Single.just(Pair(null, emptyList()))
    }

    /**
     * The href is followed as given and mapped like a normal search. Unlike
     * getSearchResultFromBackend, it has no status-code check and sends no tracking.
     */
    override fun getEarlierTrips(earlierTripHref: String): Single<Route> = restApi.getJalviTorByHref(
        earlierTripHref
    )
        .map { apiRouteMapper.convertApiRouteToRoute(it) }
        .subscribeOn(scheduler)

    override fun getLaterTrips(laterTripHref: String): Single<Route> = restApi.getJalviTorByHref(
        laterTripHref
    )
        .map { apiRouteMapper.convertApiRouteToRoute(it) }
        .subscribeOn(scheduler)

    /**
     * Draft storage is switched off here, so results live only in cachedAutoCompleteResults. The
     * sourceType passed in decides how NetworkBoundResource picks between cache and network.
     */
    override fun getLocation(
        address: String,
        lng: LatLng?,
        sourceType: DataSourceType
    ): Single<List<Location>> = object : NetworkBoundResource<List<Location>, String>(sourceType) {
        override fun loadFromDb(): Maybe<List<Location>> = Maybe.empty()

        override fun shouldSaveToDB(): Boolean = false

        override fun createCall(): Single<List<Location>> = getLocationFromBackend(address, lng)

        override fun saveResultToDB(item: List<Location>): Completable = Completable.complete()

        // A miss returns null. An empty list that was cached earlier is returned as a hit.
        override fun loadFromCache(): List<Location>? = getLocationFromCache(address)

        // Overwrites any earlier result for the same address.
        override fun cacheCallResult(item: List<Location>) {
            cachedAutoCompleteResults[address] = item
        }
    }.asSingleData()

    /**
     * Single.just captures the value when this method runs. A later setSelectedDateAndTime does
     * not change a Single that was already returned.
     */
    override fun getSelectedDateAndTime(): Single<Long> = Single.just(
        searchDraftApiData.selectedTimeAndDateInMillis
    ).subscribeOn(domainScheduler)

    /**
     * A late subscriber, such as the search screen the map opens, gets the current selection.
     */
    override fun getSelectedDestinationLocation(): Flowable<Location> = destinationEmitter.filter {
        // Together with the KDoc above, this means observers see only real selections, never the
        // cleared state.
        it != Location.EMPTY_LOCATION
    }.subscribeOn(domainScheduler).toFlowable(BackpressureStrategy.LATEST)

    override fun getSelectedOriginLocation(): Flowable<Location> = originEmitter.filter {
        it != Location.EMPTY_LOCATION
    }.subscribeOn(domainScheduler).toFlowable(BackpressureStrategy.LATEST)

    /**
     * Like getSelectedDateAndTime, the time type is read and mapped when this method is called.
     */
    override fun getSelectedTimeType(): Single<SelectedTimeType> = Single.just(
        apiTravelTimeMapper.convertApiTimeTypeToTimeType(
            searchDraftApiData.selectedTimeType
        )
    ).subscribeOn(scheduler)

    /**
     * fromCallable reads the draft at subscription time, unlike the Single.just getters.
     */
    override fun getSelectedTravelTimeOption(): Single<TravelTimeOption> = Single.fromCallable {
        apiTravelTimeMapper.convertTravelTimeApiDataToTravelTimeOption(
            searchDraftApiData.selectedTravelOption
        )
    }.subscribeOn(domainScheduler)

    /**
     * Takes the option, millis and time type in one read, so all three come from the same draft
     * state.
     */
    override fun getUpdatedJourneyTime(): Single<JourneyTravelTime> = Single.fromCallable {
        JourneyTravelTime(
            apiTravelTimeMapper.convertTravelTimeApiDataToTravelTimeOption(
                searchDraftApiData.selectedTravelOption
            ),
            searchDraftApiData.selectedTimeAndDateInMillis,
            apiTravelTimeMapper.convertApiTimeTypeToTimeType(
                searchDraftApiData.selectedTimeType
            )
        )
    }.subscribeOn(domainScheduler)

    /**
     * The draft value is taken at call time.
     */
    override fun isDestinationLegItemCurrentLocation(): Single<Boolean> = Single.just(
        searchDraftApiData.destination.locationType == ApiLocationType.CURRENT_LOCATION
    ).subscribeOn(domainScheduler)

    override fun isOriginLegItemCurrentLocation(): Single<Boolean> = Single.just(
        searchDraftApiData.origin.locationType == ApiLocationType.CURRENT_LOCATION
    ).subscribeOn(domainScheduler)

    /**
     * Returns true only when both the from and to legs report selected. The check happens at call
     * time.
     */
    override fun isRouteSelectedForSearch(): Single<Boolean> = when {
        !searchDraftApiData.isFromSelected() -> Single.just(false).subscribeOn(domainScheduler)
        !searchDraftApiData.isToSelected() -> Single.just(false).subscribeOn(domainScheduler)
        else -> Single.just(true).subscribeOn(domainScheduler)
    }

    /**
     * There is no database and the cache returns null, so a route can only come from
     * getSearchResultFromBackend.
     */
    override fun searchForRoute(sourceType: DataSourceType): Single<Route> = object : NetworkBoundResource<Route, String>(sourceType) {
        override fun loadFromDb(): Maybe<Route> = Maybe.empty()

        override fun shouldSaveToDB(): Boolean = false

        override fun createCall(): Single<Route> = getSearchResultFromBackend()

        override fun saveResultToDB(item: Route): Completable = Completable.complete()

        override fun loadFromCache(): Route? = null

        override fun cacheCallResult(item: Route) {
            // do nothing
        }
    }.asSingleData()

    /**
     * Sets the journey that getClickedRoute later looks up by id.
     */
    override fun setClickedRoute(journey: Journey): Completable = Completable.fromAction {
        clickedSavedRoute = journey
    }.subscribeOn(domainScheduler)

    override fun setCurrentLocation(location: Location): Completable = Completable.fromAction {
        currentLocation = location
    }.subscribeOn(domainScheduler)

    /**
     * The subject delivers on this thread before the draft is assigned. An observer that reads
     * searchDraftApiData inside onNext still sees the previous destination.
     */
    override fun setDestinationLegItem(location: Location): Completable = Completable.fromAction {
        destinationEmitter.onNext(location)
        searchDraftApiData.destination = apiLocationDataMapper.convertLocationToApiDraftDestinationLegData(
            location
        )
    }.subscribeOn(domainScheduler)

    /**
     * Copies currentLocation at subscription time. A later setCurrentLocation does not update this
     * leg.
     */
    override fun setDestinationLegItemToCurrentLocation(): Completable = Completable.fromAction {
        destinationEmitter.onNext(currentLocation)
        searchDraftApiData.destination = apiLocationDataMapper.convertLocationToApiDraftDestinationLegData(
            currentLocation
        )
    }.subscribeOn(domainScheduler)

    /**
     * Has the same emit-then-assign order as setDestinationLegItem.
     */
    override fun setOriginLegItem(location: Location): Completable = Completable.fromAction {
        originEmitter.onNext(location)
        searchDraftApiData.origin = apiLocationDataMapper.convertLocationToApiDraftOriginLegData(
            location
        )
    }.subscribeOn(domainScheduler)

    /**
     * Takes a snapshot of currentLocation for the origin, as
     * setDestinationLegItemToCurrentLocation does for the destination.
     */
    override fun setOriginLegItemToCurrentLocation(): Completable = Completable.fromAction {
        originEmitter.onNext(currentLocation)
        searchDraftApiData.origin = apiLocationDataMapper.convertLocationToApiDraftOriginLegData(
            currentLocation
        )
    }.subscribeOn(domainScheduler)

    override fun setSelectedDateAndTime(dateAndTimeInMillis: Long): Completable = Completable.fromAction {
        searchDraftApiData.selectedTimeAndDateInMillis = dateAndTimeInMillis
    }.subscribeOn(domainScheduler)

    /**
     * Switching between ARRIVAL and DEPARTURE decides which backend time parameter
     * getSearchResultFromBackend sends.
     */
    override fun setSelectedTimeOption(timeOption: TravelTimeOption): Completable = Completable.fromAction {
        apiTravelTimeMapper.convertTimeOptionToApiData(timeOption).let { convertedTimeType ->
            searchDraftApiData.selectedTravelOption = convertedTimeType
        }
    }.subscribeOn(domainScheduler)

    /**
     * Choosing NOW makes getJourneyTimeFormatted use the clock and ignore the stored millis.
     */
    override fun setSelectedTimeType(timeType: SelectedTimeType): Completable = Completable.fromAction {
        searchDraftApiData.selectedTimeType = apiTravelTimeMapper.convertTimeTypeToApiTimeType(
            timeType
        )
    }

    /**
     * Both old legs are captured before either is reassigned. Without this, the new destination
     * would be built from the origin that was just replaced.
     */
    override fun swapSelectedRoutes(): Completable = Completable.fromAction {
        // The fields cross over, so a destination's to and toId fill the origin's second and
        // fourth slots, and an origin's from and fromId fill the destination's.
        searchDraftApiData.origin.also { origin ->
            searchDraftApiData.destination.also { destination ->
                searchDraftApiData.origin = ApiDraftOriginLegData(
                    destination.name,
                    destination.to,
                    destination.id,
                    destination.toId,
                    destination.locationType
                )
                searchDraftApiData.destination = ApiDraftDestinationLegData(
                    origin.name,
                    origin.from,
                    origin.id,
                    origin.fromId,
                    origin.locationType
                )
                // The emitted Locations keep only the name and location type from the draft. Their
                // id is "-1", position is DEFAULT_POSITION, type is 0 and extId is empty, so
                // observers get placeholders rather than the full places set earlier.
                originEmitter.onNext(
                    Location(
                        name = searchDraftApiData.origin.name.orEmpty(),
                        id = "-1",
                        position = Location.DEFAULT_POSITION,
                        type = 0,
                        extId = "",
                        locationType = apiLocationDataMapper.convertApiLocationTypeToLocationType(
                            searchDraftApiData.origin.locationType
                        )
                    )
                )
                // A leg whose draft name is null is emitted with an empty name, not
                // EMPTY_LOCATION. The getter filters therefore still pass it through.
                destinationEmitter.onNext(
                    Location(
                        name = searchDraftApiData.destination.name.orEmpty(),
                        id = "-1",
                        position = Location.DEFAULT_POSITION,
                        type = 0,
                        extId = "",
                        locationType = apiLocationDataMapper.convertApiLocationTypeToLocationType(
                            searchDraftApiData.destination.locationType
                        )
                    )
                )
            }
        }
    }.subscribeOn(domainScheduler)
}
