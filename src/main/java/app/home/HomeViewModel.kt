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
import app.stops.BusStopViewData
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
import journey.route.DefaultPositionSource
import cysatia.JourneyMapper
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import java.util.concurrent.TimeUnit

class HomeViewModel(
    private val scheduler: Scheduler,
    private val nearbyStopsUseCase: StopsSource,
    private val nearbyStopsViewDataMapper: StopDepartureMapper,
    searchRouteUseCase: RouteSearchUseCase,
    private val favouriteLocationsUseCase: FavouritesUseCase,
    private val currentLocationSearchUseCase: LocationSelector,
    private val locationViewDataMapper: LocationMapper,
    private val ticketUseCase: TicketSource,
    shortCutViewDataMapper: LocationSlotMapper,
    private val liveServicesUseCase: LiveServicesSource,
    private val liveServicesViewDataMapper: LiveServiceMapper,
    private val resourceUtil: ResourceUtil,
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
     * Starts in an API-driven mode, so onMapMoved reloads nothing until onUserMovedMap or
     * onUserReopenedMap is called.
     */
    private var mapMode = MapMode.ANIMATION_BY_API

    /**
     * Holds the delayed reloads started by onMapMoved; every map move clears it first, so only the
     * latest move's reload survives.
     */
    private val mapSubscriptions = CompositeDisposable()
    /**
     * Holds the loads from loadMapStops and loadNearbyStops; onMapMoved clears it before a
     * user-driven reload so the older location stops refreshing.
     */
    private val stopSubscriptions = CompositeDisposable()

    /**
     * Read from resources on first use. It delays each reload after a map move, in milliseconds.
     */
    private val refreshDelayMs: Long by lazy { resourceUtil.getInteger(ResourceIds.IntegerRes2.stopsRefreshDelay).toLong() }
    /**
     * Poll period in seconds between live-service refreshes of the map stops.
     */
    private val refreshIntervalSeconds: Long by lazy {
        resourceUtil.getInteger(ResourceIds.IntegerRes2.stopsRefreshInterval).toLong()
    }

    private val nearbyStopsLiveData = MutableLiveData<List<BusStopViewData>>()
    private val mapStopsLiveData = MutableLiveData<List<BusStopViewData>>()
    private val searchResultsLiveData = MutableLiveData<List<BusStopViewData>>()
    private val ticketAvailabilityLiveData = MutableLiveData<Boolean>()
    private val canOrderLiveData = MutableLiveData<Boolean>()
    private val zoneCheckLiveData = MutableLiveData<Boolean>()
    private val onboardingLiveData = MutableLiveData<Boolean>()
    private val navigationEventsLiveData = MutableLiveData<Event<PositionViewData>>()

    private val helpDelegate =
        HelpDelegate(HelpDelegate.Type.HOME, scheduler, this, saveCurrentZoneUseCase = saveCurrentZoneUseCase)
    private var nearbyStopsEnabled = false

    fun getCanOrderLiveData() = canOrderLiveData

    fun getOnboardingLiveData() = onboardingLiveData

    fun getNearbyStopsUseCase(): StopsSource = nearbyStopsUseCase

    fun getNearbyStopsMapper(): StopDepartureMapper = nearbyStopsViewDataMapper

    fun getScheduler(): Scheduler = scheduler

    fun getResourceUtil(): ResourceUtil = resourceUtil

    fun getNearbyStopsLiveData(): MutableLiveData<List<BusStopViewData>> = nearbyStopsLiveData

    fun getSearchResultsLiveData(): MutableLiveData<List<BusStopViewData>> = searchResultsLiveData

    fun getTicketAvailabilityLiveData(): MutableLiveData<Boolean> = ticketAvailabilityLiveData

    fun getMapStopsLiveData(): MutableLiveData<List<BusStopViewData>> = mapStopsLiveData

    fun getNavigationEvents(): LiveData<Event<PositionViewData>> = navigationEventsLiveData

    fun getZoneCheckLiveData(): MutableLiveData<Boolean> = zoneCheckLiveData

    fun getMapSubscriptions() = mapSubscriptions

    private fun getRefreshIntervalSeconds() = refreshIntervalSeconds

    private fun getDelayMillis() = refreshDelayMs

    /**
     * The flag is read once, when this is called, not per subscription; while disabled no
     * nearby-stops request is made.
     */
    private fun getNearbyStopsAt(location: LatLng) = if (!nearbyStopsEnabled) {
        Maybe.empty()
    } else {
        getNearbyStopsUseCase().loadNearbyStops(location, DataSourceType.NETWORK)
            .map { getNearbyStopsMapper().toStopItems(it) }
            .toMaybe()
    }

    /**
     * The first tick has a zero initial delay. The flag is checked on every tick, so disabling
     * skips requests without ending the poll, and enabling resumes it.
     */
    private fun pollStopsAt(location: LatLng) = Observable.interval(0, getRefreshIntervalSeconds(), TimeUnit.SECONDS)
        .filter { nearbyStopsEnabled }
        .flatMapSingle {
            liveServicesUseCase
                .getNearbyServices(location, DataSourceType.NETWORK)
                .map { liveServicesViewDataMapper.toLiveServiceItems(it) }
        }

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
     * On failure the list is set to empty so stops from a previous location do not stay on screen.
     */
    fun loadNearbyStops(location: LatLng) {
        getNearbyStopsAt(location)
            .observeOn(scheduler)
            .subscribe({ stops -> nearbyStopsLiveData.setValue(stops) },
                {
                    nearbyStopsLiveData.setValue(emptyList())
                    handleError(it)
                })
            .addTo(stopSubscriptions)
    }

    /**
     * The cached answer shows first; the network check always follows, whether the cache read
     * succeeds or fails. A cache error is not reported.
     */
    fun checkCachedTicket() {
        ticketUseCase.hasValidTickets(DataSourceType.CACHE)
            .observeOn(scheduler)
            .subscribe({
                ticketAvailabilityLiveData.setValue(it)
                checkNetworkTicket()
            }, { checkNetworkTicket() })
            .addTo(subscriptions)
    }

    fun checkNetworkTicket() {
        ticketUseCase.hasValidTickets(DataSourceType.NETWORK)
            .observeOn(scheduler)
            .subscribe({ ticketAvailabilityLiveData.setValue(it) }, {
                // A failed check reports false so an earlier true does not linger.
                ticketAvailabilityLiveData.setValue(false)
                handleError(it)
            })
            .addTo(subscriptions)
    }

    fun loadZoneAndPosition() {
        defaultPositionUseCase.getDefaultPosition()
            .map { journeyDetailsViewDataMapper.convertPositionPositionViewData(it) }
            .observeOn(scheduler)
            .subscribe({ navigationEventsLiveData.setValue(Event(it)) }, ::handleError)
            .addTo(subscriptions)
    }

    fun disableNearbyStops() {
        nearbyStopsEnabled = false
    }

    fun enableNearbyStops() {
        nearbyStopsEnabled = true
    }

    /**
     * Navigation to service details happens only after the clicked service id has been stored.
     */
    fun favouriteService(serviceId: String) {
        liveServicesUseCase
            .setClickedServiceId(serviceId)
            .observeOn(scheduler)
            .subscribe(this::openServiceDetails, ::handleError)
            .addTo(subscriptions)
    }

    fun onStopSelected(stopViewData: BusStopViewData) {
        nearbyStopsUseCase
            .setClickedStop(stopViewData.stopId)
            .observeOn(scheduler)
            .subscribe(this::openServiceList, ::handleError)
            .addTo(subscriptions)
    }

    fun searchCurrentLocation(location: LatLng) {
        val currentLocation = locationViewDataMapper.toLocation(location, LocationOption.CURRENT_LOCATION)
        currentLocationSearchUseCase.setOriginLocation(currentLocation)
            .andThen(currentLocationSearchUseCase.setCurrentLocation(currentLocation))
            .observeOn(scheduler)
            .subscribe({ }, ::handleError)
            .addTo(subscriptions)
    }

    /**
     * Home and Work load the saved favourite and set it as the journey destination; SetHome and
     * SetWork open the favourite editor instead.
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

    fun clearMapSubscriptions() {
        mapSubscriptions.clear()
    }

    /**
     * All three subscription holders are cleared before the base class clears its own state.
     */
    override fun onCleared() {
        subscriptions.clear()
        clearMapSubscriptions()
        clearStopSubscriptions()
        super.onCleared()
    }

    fun setAnimationByDeveloper() {
        mapMode = MapMode.ANIMATION_BY_DEVELOPER
    }

    fun fetchZoneName(location: LatLng) {
        helpDelegate.fetchCurrentZoneName(location.latitude, location.longitude)
    }

    /**
     * A known valid ticket skips the zone lookup. A value of null, meaning no check has finished
     * yet, counts as not available.
     */
    fun checkZoneAndOrder() {
        if (ticketAvailabilityLiveData.value == true) {
            canOrderLiveData.setValue(true)
        } else {
            saveCurrentZoneUseCase.getCurrentZone()
                .subscribeOn(scheduler)
                .subscribe({
                    // Both branches mark the zone check done, but only a known zone opens ticket
                    // ordering for that zone.
                    when (it) {
                        is Some -> {
                            val zone = it.t
                            zoneCheckLiveData.setValue(true)
                            destination.setValue(createDestination {
                                Activities.OrderTicketsActivity.intentTicketsForZone(zone)
                            })
                        }
                        is None -> {
                            zoneCheckLiveData.setValue(true)
                        }
                    }
                }, ::handleError)
                .addTo(subscriptions)
        }
    }

    fun onMapMoved(location: LatLng?) {
        if (location == null) {
            return
        }
        // Cleared before the mode check, so a move that does not trigger a reload still cancels a
        // pending reload from an earlier move.
        clearMapSubscriptions()
        // Only reload stops when the user moved or reopened the map
        if (mapMode != MapMode.USER_MOVED_MAP && mapMode != MapMode.USER_REOPENED_MAP) {
            return
        }
        // Stops polling at the previous location before polling starts at the new one.
        clearStopSubscriptions()
        // Both requests wait the configured delay, so rapid successive moves only load for the
        // last position, each earlier one being cleared above.
        pollStopsAt(location)
            .delay(getDelayMillis(), TimeUnit.MILLISECONDS)
            .observeOn(scheduler)
            .subscribe({ mapStopsLiveData.setValue(it) }, ::handleError)
            .addTo(mapSubscriptions)
        getNearbyStopsAt(location)
            .delay(getDelayMillis(), TimeUnit.MILLISECONDS)
            .observeOn(scheduler)
            .subscribe({ nearbyStopsLiveData.setValue(it) },
                {
                    handleError(it)
                    nearbyStopsLiveData.setValue(emptyList())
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

    enum class MapMode {
        USER_MOVED_MAP,
        USER_REOPENED_MAP,
        ANIMATION_BY_API,
        ANIMATION_BY_DEVELOPER
    }
}
