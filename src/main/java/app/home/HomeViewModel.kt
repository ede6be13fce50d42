/*
 * Runs the home map screen: it loads nearby stops once, polls live services at a map position on a
 * fixed interval, checks tickets from the cache and then the network, turns shortcut cards into
 * journey destinations, and opens other screens by posting to the inherited destination LiveData.
 * Two pieces of state control the map work. The isNearbyStopsEnabled flag gates both the one-shot
 * stop load and every poll tick. The mapMode value decides whether a camera move reloads anything.
 * Work is held in three containers: location-driven loads in stopSubscriptions, delayed
 * camera-move reloads in mapSubscriptions, and one-shot calls in the inherited subscriptions.
 * onMapStop ends the first two; onCleared clears them all.
 */
package app.home

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import arrow.core.None
import arrow.core.Some
import app.ids.ResourceIds
import app.journey.LiveServicesSource
import app.journey.LocationSelector
import app.journey.StopsSource
import app.journey.TicketSource
import app.location.list.LocationSearchViewModel
import app.location.mapper.LocationMapper
import app.location.mapper.LocationSlotMapper
import app.mapper2.LiveServiceMapper
import app.mapper2.StopDepartureMapper
import viewdata.BusStopViewData
import viewdata.LiveServiceItem
import app.user2.RouteSearchUseCase
import app.user2.UserSignInSchedulers
import app.warning.PositionViewData
import com.obvovik.core.Activities
import com.obvovik.core.base.HelpDelegate
import com.obvovik.core.data.api.DataSourceType
import com.obvovik.core.favourites.domain.usecase.FavouritesUseCase
import com.obvovik.core.intentTo
import com.obvovik.core.journey.RouteLeg
import com.obvovik.core.location.domain.usecase.SaveCurrentZoneUseCase
import com.obvovik.core.util.ResourceUtil
import com.obvovik.core.util.event.Event
import com.google.android.gms.maps.model.LatLng
import journey.model.LegStyle
import journey.model.LocationOption
import journey.model.LocationViewData
import journey.route.DefaultPositionSource
import cysatia.JourneyMapper
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import java.util.concurrent.TimeUnit

/**
 * The shared search dependencies are passed up to LocationSearchViewModel, and several are also
 * kept here for the map, ticket and shortcut flows.
 */
class HomeViewModel(
    val scheduler: Scheduler,
    val nearbyStopsUseCase: StopsSource,
    private val nearbyStopsViewDataMapper: StopDepartureMapper,
    searchRouteUseCase: RouteSearchUseCase,
    private val favouriteLocationsUseCase: FavouritesUseCase,
    private val currentLocationSearchUseCase: LocationSelector,
    private val locationViewDataMapper: LocationMapper,
    private val ticketUseCase: TicketSource,
    shortCutViewDataMapper: LocationSlotMapper,
    private val liveServicesUseCase: LiveServicesSource,
    private val liveServicesViewDataMapper: LiveServiceMapper,
    val resourceUtil: ResourceUtil,
    isUserGuestUseCase: UserSignInSchedulers,
    private val saveCurrentZoneUseCase: SaveCurrentZoneUseCase,
    private val defaultPositionUseCase: DefaultPositionSource,
    private val journeyDetailsViewDataMapper: JourneyMapper
) : LocationSearchViewModel(
    scheduler, searchRouteUseCase, favouriteLocationsUseCase,
    locationViewDataMapper, shortCutViewDataMapper,
    resourceUtil, isUserGuestUseCase, currentLocationSearchUseCase
) {

    /**
     * Starts as an API animation, so camera moves before any user gesture or onMapStart do not
     * reload stops.
     */
    private var mapMode = MapMode.ANIMATION_BY_API

    /**
     * Holds only the delayed reloads started by onMapMoved; each later move clears it, so at most
     * one move's reload stays pending.
     */
    private val mapSubscriptions = CompositeDisposable()
    /**
     * Holds the stop load and live-service poll for the current location; onMapMoved and
     * onLocationUpdated clear it before starting replacements.
     */
    private val stopSubscriptions = CompositeDisposable()

    /**
     * Lazy, so the resource is read on first use rather than during construction; the value is in
     * milliseconds.
     */
    private val refreshDelayMs: Long by lazy { resourceUtil.getInteger(ResourceIds.IntegerRes2.stopsRefreshDelay).toLong() }
    /**
     * In seconds: if the resource gave 30, the poll would tick at 0 s, 30 s, 60 s and so on.
     */
    private val refreshIntervalSeconds: Long by lazy {
        resourceUtil.getInteger(ResourceIds.IntegerRes2.stopsRefreshInterval).toLong()
    }

    private val stopsLiveData = MutableLiveData<List<BusStopViewData>>()
    private val mapStopsLiveData = MutableLiveData<List<LiveServiceItem>>()
    val ticketAvailabilityLiveData = MutableLiveData<Boolean>()
    val checkZoneLiveData = MutableLiveData<Boolean>()
    val zoneCheckLiveData = MutableLiveData<Event<PositionViewData>>()
    val onboardingLiveData = MutableLiveData<Boolean>()
    val navigationEventsLiveData = MutableLiveData<Event<Unit>>()

    private val helpDelegate =
        HelpDelegate(HelpDelegate.Type.HOME, scheduler, this, saveCurrentZoneUseCase = saveCurrentZoneUseCase)
    /**
     * Stays false until enableNearbyStops, so nothing is fetched before the screen asks for it.
     */
    private var isNearbyStopsEnabled = false

    fun getNearbyStopsMapper(): StopDepartureMapper = nearbyStopsViewDataMapper

    fun getMapSubscriptions() = mapSubscriptions

    private fun getDelayMillis() = refreshDelayMs

    /**
     * When disabled, this returns an empty Maybe, so the subscriber gets neither a value nor an
     * error and the stop list keeps its previous value; the flag is read once, when this is
     * called.
     */
    private fun getNearbyStopsAt(location: LatLng) = if (!isNearbyStopsEnabled) {
        Maybe.empty()
    } else {
        nearbyStopsUseCase.loadNearbyStops(location, DataSourceType.NETWORK)
            .map { getNearbyStopsMapper().toStopItems(it) }
            .toMaybe()
    }

    /**
     * The first tick fires at once. The filter reads the flag on every tick, so disabling pauses
     * requests without disposing the stream. Under Rx rules, an error from any request ends the
     * whole poll through onError.
     */
    private fun pollStopsAt(location: LatLng) = Observable.interval(0, refreshIntervalSeconds, TimeUnit.SECONDS)
        .filter { isNearbyStopsEnabled }
        .flatMapSingle {
            liveServicesUseCase
                .getNearbyServices(location, DataSourceType.NETWORK)
                .map { liveServicesViewDataMapper.toLiveServiceItems(it) }
        }

    /**
     * Results go to mapStopsLiveData, which is exposed to views as nearbyStopsEnabled.
     */
    fun loadMapStops(location: LatLng) {
        pollStopsAt(location)
            .observeOn(scheduler)
            .subscribe({ mapStopsLiveData.setValue(it) }, ::handleError)
            .addTo(stopSubscriptions)
    }

    fun onUserMovedMap() {
        mapMode = MapMode.USER_MOVED_MAP
    }

    fun onUserReopenedMap() {
        mapMode = MapMode.USER_REOPENED_MAP
    }

    /**
     * On failure an empty list is posted before the error is handled, so the view drops stops from
     * an earlier location.
     */
    fun loadNearbyStops(location: LatLng) {
        getNearbyStopsAt(location)
            .observeOn(scheduler)
            .subscribe({ stops -> stopsLiveData.setValue(stops) },
                {
                    stopsLiveData.setValue(emptyList())
                    handleError(it)
                })
            .addTo(stopSubscriptions)
    }

    /**
     * Posts the cached answer first for a quick display, then always asks the network; a cache
     * error skips straight to the network check without being reported.
     */
    fun checkCachedTicket(location: LatLng? = null) {
        ticketUseCase.hasValidTickets(DataSourceType.CACHE)
            .observeOn(scheduler)
            .subscribe({
                ticketAvailabilityLiveData.setValue(it)
                checkNetworkTicket()
            }, { checkNetworkTicket() })
            .addTo(subscriptions)
    }

    /**
     * A network failure counts as having no valid ticket: false is posted before the error is
     * handled.
     */
    fun checkNetworkTicket() {
        ticketUseCase.hasValidTickets(DataSourceType.NETWORK)
            .observeOn(scheduler)
            .subscribe({ ticketAvailabilityLiveData.setValue(it) }, {
                ticketAvailabilityLiveData.setValue(false)
                handleError(it)
            })
            .addTo(subscriptions)
    }

    /**
     * The default position is converted to PositionViewData and wrapped in an Event, so the
     * observer acts on it only once.
     */
    fun loadZoneAndPosition() {
        defaultPositionUseCase.getDefaultPosition()
            .map { journeyDetailsViewDataMapper.convertPositionPositionViewData(it) }
            .observeOn(scheduler)
            .subscribe({ zoneCheckLiveData.setValue(Event(it)) }, ::handleError)
            .addTo(subscriptions)
    }

    fun disableNearbyStops() {
        isNearbyStopsEnabled = false
    }

    fun enableNearbyStops() {
        isNearbyStopsEnabled = true
    }

    /**
     * The service id is stored first, and the details screen opens only once that call completes,
     * so the screen can read the stored id.
     */
    fun favouriteService(serviceId: String) {
        liveServicesUseCase
            .setClickedServiceId(serviceId)
            .observeOn(scheduler)
            .subscribe(this::openServiceDetails, ::handleError)
            .addTo(subscriptions)
    }

    /**
     * Same order as favouriteService: the clicked stop is saved before the service list screen is
     * opened.
     */
    fun onStopSelected(stopViewData: BusStopViewData) {
        nearbyStopsUseCase
            .setClickedStop(stopViewData.stop)
            .observeOn(scheduler)
            .subscribe(this::openServiceList, ::handleError)
            .addTo(subscriptions)
    }

    /**
     * andThen runs the two setters in order: origin first, then current location, both with the
     * location marked CURRENT_LOCATION.
     */
    fun searchCurrentLocation(location: LatLng) {
        val currentLocation = locationViewDataMapper.toLocation(location, LocationOption.CURRENT_LOCATION)
        currentLocationSearchUseCase.setOriginLocation(currentLocation)
            .andThen(currentLocationSearchUseCase.setCurrentLocation(currentLocation))
            .observeOn(scheduler)
            .subscribe({ }, ::handleError)
            .addTo(subscriptions)
    }

    /**
     * Home and Work read the saved favourite and store it as the destination leg; SetHome and
     * SetWork open the favourite editor instead; Other does nothing.
     */
    fun onShortCutSelected(shortCutViewData: LegStyle) {
        if (shortCutViewData == LegStyle.Home) {
            favouriteLocationsUseCase.getHome()
                .observeOn(scheduler)
                .subscribe({ location -> saveJourneyLocation(RouteLeg.DESTINATION, location) }, ::handleError)
                .addTo(subscriptions)
        } else if (shortCutViewData == LegStyle.SetHome) {
            openHomeFavourite(false)
        } else if (shortCutViewData == LegStyle.Work) {
            favouriteLocationsUseCase.getWork()
                .observeOn(scheduler)
                .subscribe({ location -> saveJourneyLocation(RouteLeg.DESTINATION, location) }, ::handleError)
                .addTo(subscriptions)
        } else if (shortCutViewData == LegStyle.SetWork) {
            openWorkFavourite(false)
        } else if (shortCutViewData == LegStyle.Other) {
            // nothing to do for this shortcut
        }
    }

    /**
     * clear disposes the held work but leaves the container usable for later moves, unlike
     * dispose.
     */
    fun clearMapSubscriptions() {
        mapSubscriptions.clear()
    }

    /**
     * All four containers are emptied before the base class finishes clearing.
     */
    override fun onCleared() {
        subscriptions.clear()
        clearMapSubscriptions()
        clearStopSubscriptions()
        disposables.clear()
        super.onCleared()
    }

    fun setAnimationByDeveloper() {
        mapMode = MapMode.ANIMATION_BY_DEVELOPER
    }

    fun fetchZoneName(location: LatLng) {
        helpDelegate.fetchCurrentZoneName(location.latitude, location.longitude)
    }

    /**
     * Only an explicit true skips ahead to onboarding; a null or false ticket value reads the
     * saved zone.
     */
    fun checkZoneAndOrder() {
        if (ticketAvailabilityLiveData.value == true) {
            onboardingLiveData.setValue(true)
        } else {
            saveCurrentZoneUseCase.getCurrentZone()
                .subscribeOn(scheduler)
                .subscribe({
                    // With a saved zone, the ticket order screen opens for that zone; with none,
                    // only checkZoneLiveData is set to true.
                    when (it) {
                        is Some -> {
                            val zone = it.t
                            checkZoneLiveData.setValue(true)
                            destination.setValue(createDestination {
                                Activities.OrderTicketsActivity.intentTicketsForZone(zone)
                            })
                        }
                        is None -> {
                            checkZoneLiveData.setValue(true)
                        }
                    }
                }, ::handleError)
                .addTo(subscriptions)
        }
    }

    /**
     * A null position is ignored before anything is cancelled.
     */
    fun onMapMoved(location: LatLng?) {
        if (location == null) {
            return
        }
        // Cleared before the mode check, so even an API-driven move cancels a reload still pending
        // from an earlier user move.
        clearMapSubscriptions()
        // Only reload stops when the user moved or reopened the map
        if (mapMode != MapMode.USER_MOVED_MAP && mapMode != MapMode.USER_REOPENED_MAP) {
            return
        }
        // Stops the poll for the previous position; the delayed poll below replaces it.
        clearStopSubscriptions()
        // delay postpones emissions, not the subscription. If the resource gave 500, a move at 0
        // ms and another at 300 ms would dispose the first move's results before they were
        // delivered.
        pollStopsAt(location)
            .delay(getDelayMillis(), TimeUnit.MILLISECONDS)
            .observeOn(scheduler)
            .subscribe({ mapStopsLiveData.setValue(it) }, ::handleError)
            .addTo(mapSubscriptions)
        getNearbyStopsAt(location)
            .delay(getDelayMillis(), TimeUnit.MILLISECONDS)
            .observeOn(scheduler)
            .subscribe({ stopsLiveData.setValue(it) },
                {
                    handleError(it)
                    stopsLiveData.setValue(emptyList())
                })
            .addTo(mapSubscriptions)
    }

    fun setAnimationByApi() {
        mapMode = MapMode.ANIMATION_BY_API
    }

    private fun clearStopSubscriptions() {
        stopSubscriptions.clear()
    }

    private fun openServiceDetails() {
        destination.setValue(createDestination {
            intentTo(Activities.ServiceDetailsActivity)
        })
    }

    private fun openServiceList() {
        destination.setValue(createDestination {
            intentTo(Activities.ServiceListActivity)
        })
    }

    /**
     * The nearby stops, shown as stop markers and pager pages.
     */
    val MapStopsLiveData: LiveData<List<BusStopViewData>> get() = stopsLiveData

    /**
     * The live buses around the map position, refreshed by the poll.
     */
    val nearbyStopsEnabled: LiveData<List<LiveServiceItem>> get() = mapStopsLiveData

    /**
     * The Home and Work shortcut cards, loaded by loadHomeWorkPair.
     */
    val canOrderLiveData: LiveData<Pair<LegStyle, LegStyle>> get() = locationPairLiveData

    /**
     * The location search results, each list posted once.
     */
    val nearbyStopsLiveData: LiveData<Event<List<LocationViewData>>> get() = searchResultsLiveData

    /**
     * Fires once a searched or shortcut location has been set as a journey leg.
     */
    val searchResultsLiveData2: LiveData<Event<Boolean>> get() = completionEvent

    /**
     * Taps on location search rows: the row index with its location.
     */
    val searchEvents = MutableLiveData<Event<Pair<Int, LocationViewData>>>()

    /**
     * Posted by onMapReady, wrapped in an Event so each permission check is handled once.
     */
    val locationPermissionCheckEvents = MutableLiveData<Event<Unit>>()

    val locationEvents = MutableLiveData<Event<Unit>>()

    /**
     * Holds the bus icon refreshes; cleared when the map stops.
     */
    val disposables = CompositeDisposable()

    /**
     * The stop views load their departures through this mapper.
     */
    val departuresUseCase: StopDepartureMapper get() = nearbyStopsViewDataMapper

    /**
     * The chosen default location goes through the same origin and current-location setters as a
     * real fix.
     */
    fun onDefaultLocationSelected(location: LatLng) = searchCurrentLocation(location)

    fun setCurrentLocation(location: LatLng) = setCurrentLatLng(location)

    /**
     * A new location always loads its stops and starts polling its buses, whatever earlier camera
     * moves had set.
     */
    fun onLocationUpdated(location: LatLng) {
        // Enabled before loading, because getNearbyStopsAt reads the flag when it is called.
        enableNearbyStops()
        // Cleared first, so the previous location's poll does not keep running next to the new
        // one.
        clearStopSubscriptions()
        loadNearbyStops(location)
        loadMapStops(location)
    }

    fun onJourneyDestination(routeLeg: RouteLeg) = updateRouteLeg(routeLeg)

    fun setCurrentLocationVisible(visible: Boolean) = setFavouritesEnabled(visible)

    fun onTicketsClicked() = checkZoneAndOrder()

    fun onBusLineSelected(serviceId: String) = favouriteService(serviceId)

    fun onOutboundCardClick(shortCutViewData: LegStyle) = onShortCutSelected(shortCutViewData)

    /**
     * Runs once the screen's activity exists: the map starts at the default position and the
     * shortcut cards load.
     */
    fun onActivityCreated() {
        loadZoneAndPosition()
        loadHomeWorkPair()
    }

    /**
     * Starts following favourite selections and Home and Work changes.
     */
    fun onResume() {
        resetFavouriteFlags()
        observeFavouriteSelected()
        observeHomeWorkChanges()
    }

    /**
     * With the map ready, the location permission is checked so the current location can follow.
     */
    fun onMapReady() {
        locationPermissionCheckEvents.setValue(Event(Unit))
    }

    fun onMapResumed() {
        // Each map resume repeats the cache-then-network ticket check.
        checkCachedTicket()
    }

    fun onStartMap() {
        // Only flips the flag; a poll that is still subscribed resumes sending requests on its
        // next tick.
        enableNearbyStops()
    }

    fun onMapStart() {
        // Marks the map as reopened, so the next camera move reloads stops at the new position.
        onUserReopenedMap()
    }

    /**
     * The camera came to rest or a new location is being shown: later camera moves count as API
     * moves until the user moves the map again.
     */
    fun onStopMap() {
        setAnimationByApi()
    }

    /**
     * The screen stopped: polling, pending reloads and bus icon refreshes all end.
     */
    fun onMapStop() {
        // The flag goes false first, so no tick that slips through before disposal starts a
        // request.
        disableNearbyStops()
        clearMapSubscriptions()
        clearStopSubscriptions()
        disposables.clear()
    }

    /**
     * onMapMoved reloads only in the two user modes; both animation modes block it.
     */
    enum class MapMode {
        USER_MOVED_MAP,
        USER_REOPENED_MAP,
        /**
         * Set by setAnimationByApi, by onStopMap and as the initial value.
         */
        ANIMATION_BY_API,
        /**
         * Set only by setAnimationByDeveloper in this class.
         */
        ANIMATION_BY_DEVELOPER
    }
}
