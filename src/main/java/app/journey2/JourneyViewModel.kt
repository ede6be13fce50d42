/*
 * Backs a journey planning screen: it holds the chosen origin, destination, travel time and
 * current route, and exposes them to the view as LiveData. Each load method subscribes to a use
 * case call, maps the result, switches to the injected scheduler and then writes fields and
 * LiveData. Most disposables go to subscriptions; route searches and paging go to ongoingSearches
 * so they can be cancelled as a group. searchJourneys stores the first page as route, and
 * loadPreviousJourneys and loadNextJourneys then follow its links and merge further pages into it
 * through combineRoutes. Favourite state is recomputed when a location or the travel time header
 * loads, and a lookup needs both origin and destination set.
 */
package app.journey2

import org.threeten.bp.OffsetDateTime
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.obvovik.core.Activities
import com.obvovik.core.alerts.data.model.AlertType
import com.obvovik.core.alerts.domain.usecase.AlertUseCase
import com.obvovik.core.appconfig.usecase.AppConfigUseCase
import com.obvovik.core.base.BaseAlertViewModel
import com.obvovik.core.base.HelpDelegate
import com.obvovik.core.data.api.DataSourceType
import com.obvovik.core.domain.model.Disruption
import com.obvovik.core.domain.model.Journey
import com.obvovik.core.domain.model.JourneyTravelTime
import com.obvovik.core.domain.model.LinksItem
import com.obvovik.core.domain.model.Location
import com.obvovik.core.domain.model.Route
import com.obvovik.core.domain.model.TravelTimeOption
import com.obvovik.core.favourites.contract.FavouriteJourneyContract
import com.obvovik.core.intentTo
import com.obvovik.core.journey.RouteLeg
import com.obvovik.core.location.domain.usecase.SaveCurrentZoneUseCase
import com.obvovik.core.util.EnumUtil
import com.obvovik.core.util.clearSubscriptions
import com.obvovik.core.util.event.Event
import journey.model.LocationViewData
import app.location.mapper.LocationMapper
import app.location.mapper.TravelTimeFormatter
import app.user2.RouteSearchUseCase
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import app.routesearch.RouteSearchFactory
import app.timeformat.TimeFormatterFactory
import viewdata.JourneyViewData
import viewdata.RouteViewData

/**
 * jalviTorResultUseCase supplies the cached first page and the previous and next pages, and
 * routeViewDataMapper turns a Route into RouteViewData and checks links. The last three parameters
 * only feed the base class and the help delegate.
 */
class JourneyViewModel(
    private val scheduler: Scheduler,
    private val searchRouteUseCase: RouteSearchUseCase,
    private val locationViewDataMapper: LocationMapper,
    private val travelTimeViewDataMapper: TravelTimeFormatter,
    private val jalviTorResultUseCase: RouteSearchFactory,
    private val routeViewDataMapper: TimeFormatterFactory,
    private val favouriteJourneyContract: FavouriteJourneyContract,
    alertUseCase: AlertUseCase,
    appConfigUseCase: AppConfigUseCase,
    saveCurrentZoneUseCase: SaveCurrentZoneUseCase
) : BaseAlertViewModel(scheduler, alertUseCase, AlertType.JOURNEY) {

	/**
	 * Written by the init listener, by loadFavouriteState's reset and by its lookup result, so
	 * whichever writes last decides what the view shows.
	 */
	private val favouriteState = MutableLiveData<Boolean>()

    private val helpData = MutableLiveData<String>()
    /**
     * helpData is handed to the delegate and exposed through getHelpData, so the view sees only
     * what the delegate posts there.
     */
    private val helpDelegate = HelpDelegate(
        HelpDelegate.Type.PLANNING,
        scheduler,
        this,
        helpData,
        appConfigUseCase,
        saveCurrentZoneUseCase
    )

    /**
     * The domain locations are used for favourite lookups and edits, and the view data pair is
     * used for navigation extras; the load methods set each pair together.
     */
    private var origin: Location? = null
    private var destinationLocation: Location? = null
    private var originViewData: LocationViewData? = null
    private var destinationViewData: LocationViewData? = null
    /**
     * Holds the merged result. searchJourneys sets it, every successful page in combineRoutes
     * replaces it, and paging links and openJourney read from it.
     */
    private var route: Route? = null
    /**
     * Set from outside and cleared by loadDestinationLocation after it reacts to the flag.
     */
    private var awaitingOriginSelection = false

	/**
	 * Kept apart from subscriptions so that a new search can cancel the previous search and any
	 * paging request without touching the location, time or favourite subscriptions.
	 */
	private val ongoingSearches = CompositeDisposable()
	/**
	 * Holds the one paging request allowed at a time; combineRoutes checks it before it starts
	 * another.
	 */
	private var pagingRequest: Disposable? = null
    private val messageEvent = MutableLiveData<Event<String>>()
	private val destinationSelectedEvent = MutableLiveData<Event<LocationViewData>>()
	private val originSelectedEvent = MutableLiveData<Event<LocationViewData>>()

    private var travelTimeOption = TravelTimeOption.DEPARTURE
    /**
     * Starts at construction time and is replaced whenever loadDateTime maps a journey time.
     */
    private var dateTime: OffsetDateTime = OffsetDateTime.now()

	private val journeyResults = MutableLiveData<RouteViewData>()

    init {
        // Destructuring keeps only the second component of each emission as the favourite flag;
        // errors are only printed.
        favouriteJourneyContract.listenCurrentFavouriteJourneyState()
            .observeOn(scheduler)
            .subscribe({ (_, state) ->
                           favouriteState.value = state
            }, Throwable::printStackTrace)
            .addTo(subscriptions)
        // Starts loading help content as soon as the view model exists, before any location is
        // known.
        helpDelegate.loadHelpData()
    }

	fun clearOngoingSearches() {
		clearSubscriptions(ongoingSearches)
	}

    fun loadDestinationLocation() {
        // setDestinationLocation runs inside map, before observeOn, so the domain field is already
        // set when loadFavouriteState checks it in the subscriber.
        searchRouteUseCase.getDestinationLocation()
            .map { setDestinationLocation(it); locationViewDataMapper.toViewData(it) }
            .observeOn(scheduler)
            .subscribe({ viewData ->
                loadFavouriteState()

                setDestinationViewData(viewData)
                destinationSelectedEvent.value = Event(viewData)

                // The origin search opens once a destination arrives while no origin is set yet
                if (awaitingOriginSelection) {
                    setAwaitingOriginSelection(false)

                    // If an origin already exists, the flag is still cleared but no navigation
                    // happens.
                    if (getOriginViewData() == null) {
                        navigateToOriginSearch()
                    }
                }
            }, ::handleError)
            .addTo(subscriptions)
    }

	fun loadOriginLocation() {
        // Mirrors loadDestinationLocation for the origin leg, but has no follow-up navigation.
        searchRouteUseCase.getOriginLocation()
            .map { setOrigin(it); locationViewDataMapper.toViewData(it) }
            .observeOn(scheduler)
            .subscribe({ viewData ->
                loadFavouriteState()

                setOriginViewData(viewData)
                originSelectedEvent.value = Event(viewData)
            }, ::handleError)
            .addTo(subscriptions)
    }

    fun loadDateTime() {
        // The loaders from here to loadTravelTimeOption each subscribe separately to the same
        // journey time source and keep a different projection of it: the date, the header text or
        // the selected option.
        searchRouteUseCase.observeUpdatedJourneyTime()
            .map(travelTimeViewDataMapper::getDateTime)
            .observeOn(scheduler)
            .subscribe({ setDateTime(it) }, ::handleError)
            .addTo(subscriptions)
    }

    fun loadTravelTimeHeader() {
        searchRouteUseCase.observeUpdatedJourneyTime()
            .map(travelTimeViewDataMapper::getTravelTimeText)
            .observeOn(scheduler)
            .subscribe({
                // The header load also refreshes the favourite flag, because the favourite lookup
                // depends on the journey time as well as the two locations.
                loadFavouriteState()
                messageEvent.value = Event(it)
            }, { handleError(it) })
            .addTo(subscriptions)
    }

    fun loadTravelTimeOption() {
        searchRouteUseCase.observeUpdatedJourneyTime()
            .map(JourneyTravelTime::selectedTravelTimeOption)
            .observeOn(scheduler)
            .subscribe({ setTravelTimeOption(it) }, { handleError(it) })
            .addTo(subscriptions)
    }

    fun loadJourneyHeader() {
        // Success is ignored; the subscription only routes errors to handleError.
        searchRouteUseCase.observeUpdatedJourneyTime()
            .observeOn(scheduler)
            .subscribe({}, { handleError(it) })
            .addTo(subscriptions)
    }

    fun loadFavouriteState() {
        // Reset first, so that while a location is missing or the lookup is still running, the
        // state shows not favourite.
        favouriteState.value = false

        if (origin != null && destinationLocation != null) {
            searchRouteUseCase.observeUpdatedJourneyTime()
                .flatMap {
                    // The !! reads happen when the journey time arrives, after the null check.
                    // firstOrError turns an empty favourite stream into an error, and the error
                    // branch maps that to false.
                    favouriteJourneyContract.getFavouriteJourney(getOrigin()!!, getDestinationLocation()!!, it)
                        .firstOrError()
                }
                .observeOn(scheduler)
                .subscribe({ entity ->
                               favouriteState.value = entity != null
                }, {
                               favouriteState.value = false
                               handleError(it)
                })
                .addTo(subscriptions)
        }
    }

    fun searchJourneys() {
        // Cancels any earlier search and paging first, so results from an older query cannot
        // overwrite journeyResults.
        clearOngoingSearches()
        showLoading(true)

        // Only a true route-selected flag leads to a fetch. The route is read from the cache
        // source, stored, and then mapped. On error the list is replaced by an empty state with
        // both paging buttons hidden.
        searchRouteUseCase
            .observeRouteSelected()
            .filter { it }
            .flatMapSingleElement { jalviTorResultUseCase.getJalviTorResult(DataSourceType.CACHE) }
            .map { setRoute(it); routeViewDataMapper.toRouteViewData(it) }
            .observeOn(scheduler)
            .subscribe({
                showLoading(false)
                journeyResults.value = it
            }, {
                handleError(it)
                journeyResults.value = emptyJourneyState()
            })
            .addTo(ongoingSearches)
    }

    fun loadPreviousJourneys() {
        // Nothing happens when there is no route or when its previous link is not a
        // LinksItem.Link.
        val previousLink = route?.previousLink

        if (previousLink !is LinksItem.Link) {
            return
        }

        // For an earlier page, the new page's previous link is taken and the old route's next link
        // is kept, so both ends of the merged list still point outward.
        combineRoutes(
            jalviTorResultUseCase.getPreviousJourneys(previousLink.url),
            { oldRoute, newRoute -> mergeJourneysBefore(oldRoute, newRoute) },
            { oldRoute, newRoute -> newRoute.previousLink },
            { oldRoute, newRoute -> oldRoute?.nextLink ?: newRoute.nextLink }
        )
    }

    fun loadNextJourneys() {
        val nextLink = route?.nextLink

        if (nextLink !is LinksItem.Link) {
            return
        }

        combineRoutes(
            jalviTorResultUseCase.getNextJourneys(nextLink.url),
            { oldRoute, newRoute -> mergeJourneysAfter(oldRoute, newRoute) },
            { oldRoute, newRoute -> oldRoute?.previousLink ?: newRoute.previousLink },
            { oldRoute, newRoute -> newRoute.nextLink }
        )
    }

    /**
     * Earlier pages go in front: old [A, B] with new [X, Y] gives [X, Y, A, B]; with no old route
     * it gives [X, Y].
     */
    private fun mergeJourneysBefore(oldRoute: Route?, newRoute: Route): List<Journey> {
        return mutableListOf<Journey>().apply {
            addAll(newRoute.journeys)
            oldRoute?.let { addAll(it.journeys) }
        }
    }

    /**
     * Later pages go behind: old [A, B] with new [X, Y] gives [A, B, X, Y].
     */
    private fun mergeJourneysAfter(oldRoute: Route?, newRoute: Route): List<Journey> {
        return mutableListOf<Journey>().apply {
            oldRoute?.let { addAll(it.journeys) }
            addAll(newRoute.journeys)
        }
    }

    /**
     * Shared by both paging directions. The three combiners decide the journey order and which
     * links survive, while disruptions are always appended old then new.
     */
    private fun combineRoutes(
        routeRequest: Single<Route>,
        journeyCombiner: (Route?, Route) -> List<Journey>,
        previousLinkCombiner: (Route?, Route) -> LinksItem,
        nextLinkCombiner: (Route?, Route) -> LinksItem
    ) {
        // A request that has not yet ended and has not been disposed blocks another, so repeated
        // scroll triggers while a page loads are dropped.
        if (pagingRequest?.isDisposed == false) {
            return
        }

        pagingRequest = routeRequest
            .map { newRoute ->
                     val oldRoute = getRoute()

                     // The combiners receive the route stored at the moment the page arrives, not
                     // the one that was stored when the request started.
                     val journeys = journeyCombiner(oldRoute, newRoute)
                     val previousLink = previousLinkCombiner(oldRoute, newRoute)
                     val nextLink = nextLinkCombiner(oldRoute, newRoute)
                     // Old disruptions followed by the new ones, so the stored route collects
                     // every page's disruptions in load order.
                     val disruptions =
                       mutableListOf<Disruption>().apply {
                           oldRoute?.let { addAll(it.disruptions) }
                           addAll(newRoute.disruptions)
                       }

                     // The stored route keeps all disruptions, the shown one only the new page's
                     setRoute(
                       Route(
                         journeys,
                         previousLink,
                         nextLink,
                         disruptions,
                         journeys.isEmpty()
                       )
                     )

                     routeViewDataMapper.toRouteViewData(
                       Route(
                         journeys,
                         previousLink,
                         nextLink,
                         newRoute.disruptions,
                         journeys.isEmpty()
                       )
                     )
            }
            .observeOn(scheduler)
            .subscribe(
              { journeyResults.value = it },
              { handleError(it)
                  // The stored route is left unchanged. The view gets no journeys, and its earlier
                  // and later buttons follow hasLink on the stored route's links, or are both
                  // hidden if no route is stored.
                  val journeyState = getRoute()?.let { oldRoute ->
                      emptyJourneyState(
                          routeViewDataMapper.hasLink(oldRoute.previousLink),
                          routeViewDataMapper.hasLink(oldRoute.nextLink)
                      )
                  } ?: emptyJourneyState()
                  journeyResults.value = journeyState
              }
            )
            .addTo(ongoingSearches)
    }

    fun addFavourite(name: String) {
        // Requires origin and destination. If either is null, the !! throws inside
        // flatMapCompletable and Rx delivers that to handleError. This method does not update
        // favouriteState itself.
        searchRouteUseCase.observeUpdatedJourneyTime()
            .flatMapCompletable {
                    favouriteJourneyContract.addFavouriteJourney(
                        name,
                        getOrigin()!!,
                        getDestinationLocation()!!,
                        it
                    )
            }
            .observeOn(
                scheduler
            )
            .subscribe(
                {},
                ::handleError
            )
            .addTo(subscriptions)
    }

    fun removeFavourite() {
        // Deletes the favourite keyed by origin, destination and the current journey time, with
        // the same null requirement as addFavourite.
        searchRouteUseCase.observeUpdatedJourneyTime()
            .flatMapCompletable {
                    favouriteJourneyContract.deleteFavouriteJourney(
                        getOrigin()!!,
                        getDestinationLocation()!!,
                        it
                    )
            }
            .observeOn(
                scheduler
            )
            .subscribe(
                {},
                ::handleError
            )
            .addTo(subscriptions)
    }

    /**
     * The two search routes mirror each other: the leg being edited passes its current name as
     * SELECTED_LOCATION, and the other leg's whole view data goes as IGNORED_LOCATION.
     */
    fun navigateToDestinationSearch() {
        destination.value = createDestination {
            intentTo(Activities.JalviTorLocationActivity)
                .also { EnumUtil.serialize(RouteLeg.DESTINATION).to(it) }
                .putExtra("SELECTED_LOCATION", getDestinationViewData()?.name)
                .putExtra("IGNORED_LOCATION", getOriginViewData())
        }
    }

	fun navigateToOriginSearch() {
		destination.value = createDestination {
			intentTo(Activities.JalviTorLocationActivity)
				.also { EnumUtil.serialize(RouteLeg.ORIGIN).to(it) }
				.putExtra("SELECTED_LOCATION", getOriginViewData()?.name)
				.putExtra("IGNORED_LOCATION", getDestinationViewData())
		}
	}

    private fun navigateToJourneyDetailsAction(journey: JourneyViewData) {
        // Carries the favourite flag as read at navigation time, which may still be null if
        // nothing has written it yet, along with both locations and the journey's tripDuration.
        destination.value = createDestination {
            intentTo(Activities.JourneyDetailsActivity)
                .putExtra("is_favourite", favouriteState.value)
                .putExtra("origin_location", getOriginViewData()?.location)
                .putExtra("destination_location", getDestinationViewData()?.location)
                .putExtra("trip_duration", journey.tripDuration)
        }
    }

    fun getHelpData(): LiveData<String> {
        return helpData
    }

    fun getMessageEvent(): MutableLiveData<Event<String>> {
        return messageEvent
    }

	fun getOriginSelectedEvent(): MutableLiveData<Event<LocationViewData>> {
		return originSelectedEvent
	}

	fun getDestinationSelectedEvent(): MutableLiveData<Event<LocationViewData>> {
		return destinationSelectedEvent
	}

    fun getJourneyResults(): LiveData<RouteViewData> {
        return journeyResults
    }

    fun getFavouriteState(): MutableLiveData<Boolean> {
        return favouriteState
    }

    /**
     * All defaults are false, so emptyJourneyState() hides both paging buttons; loadingVisible is
     * passed through unchanged as isNoContentResponse.
     */
    private fun emptyJourneyState(
        previousLinkVisible: Boolean = false,
        nextLinkVisible: Boolean = false,
        loadingVisible: Boolean = false
    ): RouteViewData {
        return RouteViewData(
            journeyViewData = listOf(),
            disruptionViewData = listOf(),
            showEarlierButton = previousLinkVisible,
            showLaterButton = nextLinkVisible,
            isNoContentResponse = loadingVisible
        )
    }

    /**
     * The setters are called inside map steps before observeOn, so they run on whatever thread the
     * source emits on.
     */
    fun setRoute(route: Route?) {
        this.route = route
    }

    fun getRoute(): Route? {
        return route
    }

    fun setDateTime(dateTime: OffsetDateTime) {
        this.dateTime = dateTime
    }

    fun getDateTime(): OffsetDateTime {
        return dateTime
    }

    fun setOrigin(origin: Location?) {
        this.origin = origin
    }

    fun getOrigin(): Location? {
        return origin
    }

    fun setOriginViewData(origin: LocationViewData?) {
        this.originViewData = origin
    }

    fun getOriginViewData(): LocationViewData? {
        return originViewData
    }

    fun setDestinationLocation(destination: Location?) {
        this.destinationLocation = destination
    }

    fun getDestinationLocation(): Location? {
        return destinationLocation
    }

    fun setDestinationViewData(destination: LocationViewData?) {
        this.destinationViewData = destination
    }

    fun getDestinationViewData(): LocationViewData? {
        return destinationViewData
    }

    fun setTravelTimeOption(travelTimeOption: TravelTimeOption) {
        this.travelTimeOption = travelTimeOption
    }

    fun getTravelTimeOption(): TravelTimeOption {
        return this.travelTimeOption
    }

    /**
     * Set this before loadDestinationLocation when the origin search should follow the destination
     * choice.
     */
    fun setAwaitingOriginSelection(awaitingOriginSelection: Boolean) {
        this.awaitingOriginSelection = awaitingOriginSelection
    }

    fun openJourney(journey: JourneyViewData) {
        // Does nothing when no route is stored. first throws if no journey in the stored route has
        // the given tripId; navigation only happens after selectRoute succeeds.
        getRoute()?.let { route ->
            searchRouteUseCase
                .selectRoute(route.journeys.first { it.id == journey.tripId })
                .observeOn(scheduler)
                .subscribe(
                    { navigateToJourneyDetailsAction(journey) },
                    ::handleError
                )
                .addTo(subscriptions)
        }
    }

}
