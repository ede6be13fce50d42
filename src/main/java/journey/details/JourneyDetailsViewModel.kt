/*
 * Backs the journey details screen. loadJourney maps the clicked route into view data, records the
 * journey id and logs the view to two trackers, and checkFares needs that id before it can open
 * ticket ordering. The origin and destination set from outside are read when a favourite is added
 * or deleted and when ticket ordering is opened, and an init subscription keeps favouriteState in
 * step with the current journey. Every subscription is added to subscriptions, and failures go to
 * handleError.
 */
package journey.details

import android.annotation.SuppressLint
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.obvovik.core.Activities
import com.obvovik.core.base.BaseViewModel
import com.obvovik.core.domain.model.Journey
import com.obvovik.core.domain.model.Location
import com.obvovik.core.favourites.contract.FavouriteJourneyContract
import com.obvovik.core.intentTo
import com.obvovik.core.util.DateTimeUtil
import com.obvovik.core.util.ResourceUtil
import com.obvovik.core.util.event.Event
import com.obvovik.core.util.tracking.EventHelper
import com.obvovik.core.util.tracking.DorsalinTracker
import app.ids.StringResources
import io.reactivex.Scheduler
import io.reactivex.rxkotlin.addTo
import cysatia.JourneyMapper
import journey.route.DefaultPositionSource
import journey.route.RouteFaresRepository
import app.user2.RouteSearchUseCase
import app.warning.JourneyDetailsViewData
import app.warning.PositionViewData

class JourneyDetailsViewModel(
    private val scheduler: Scheduler,
    private val routeDetailsUseCase: RouteFaresRepository,
    private val journeyDetailsViewDataMapper: JourneyMapper,
    private val defaultPositionUseCase: DefaultPositionSource,
    private val resourceUtil: ResourceUtil,
    private val dateTimeUtil: DateTimeUtil,
    private val searchRouteUseCase: RouteSearchUseCase,
    private val favouriteJourneyContract: FavouriteJourneyContract
) : BaseViewModel() {
    /**
     * Set only inside loadJourney's map step; until then checkFares does nothing.
     */
    private var journeyId: String? = null
    /**
     * Must be set before addFavourite or deleteFavourite, which read it with a non-null assertion.
     */
    private var origin: Location? = null
    private var destinationLocation: Location? = null
    private val viewState = MutableLiveData<Event<JourneyDetailsViewData>>()
    private val errorMessage = MutableLiveData<Event<String>>()
    private val positionData = MutableLiveData<Event<PositionViewData>>()
    private val favouriteState = MutableLiveData<Boolean>()

    init {
        // Only the second part of each emitted pair is used; the flag is posted on the given
        // scheduler for the whole life of the view model.
        favouriteJourneyContract.listenCurrentFavouriteJourneyState().observeOn(scheduler).subscribe(
            { (_, isFavourite) ->
                favouriteState.value = isFavourite
            }, { handleError(it) }).addTo(subscriptions)
    }

    fun setDestinationLocation(destination: Location?) {
        this.destinationLocation = destination
    }

    fun setOrigin(origin: Location?) {
        this.origin = origin
    }

    fun getDestinationLocation(): Location? {
        return destinationLocation
    }

    fun getViewState(): MutableLiveData<Event<JourneyDetailsViewData>> {
        return viewState
    }

    fun getErrorMessageLiveData(): LiveData<Event<String>> {
        return errorMessage
    }

    fun getPositionLiveData(): LiveData<Event<PositionViewData>> {
        return positionData
    }

    fun getOrigin(): Location? {
        return origin
    }

    fun getFavouriteState(): MutableLiveData<Boolean> {
        return favouriteState
    }

    @SuppressLint("CheckResult")
    fun addFavourite(name: String) {
        // The favourite is saved with the time that observeUpdatedJourneyTime emits, not a time
        // held here; a missing origin or destination throws inside the mapper and so reaches
        // handleError.
        searchRouteUseCase.observeUpdatedJourneyTime().flatMapCompletable { updatedTime ->
            favouriteJourneyContract.addFavouriteJourney(
                name,
                getOrigin()!!,
                getDestinationLocation()!!,
                updatedTime
            )
        }.observeOn(scheduler)
            .subscribe({ }, { handleError(it) }).addTo(
                subscriptions
            )
    }

    @SuppressLint("CheckResult")
    fun deleteFavourite() {
        // Same path as addFavourite, so a favourite is deleted by origin, destination and updated
        // time, with no name.
        searchRouteUseCase.observeUpdatedJourneyTime().flatMapCompletable { updatedTime ->
            favouriteJourneyContract.deleteFavouriteJourney(
                getOrigin()!!,
                getDestinationLocation()!!,
                updatedTime
            )
        }.observeOn(scheduler)
            .subscribe({ }, { handleError(it) }).addTo(
                subscriptions
            )
    }

    /**
     * A journey whose fares list is empty shows the no-fares message and does not open ticket
     * ordering.
     */
    fun checkFares() {
        journeyId?.let { journeyId ->
            routeDetailsUseCase.getFaresForJourney(journeyId).observeOn(scheduler)
                .subscribe({ journey ->
                    if (journey.fares.isNotEmpty()) {
                        openOrderTickets(journeyId)
                    } else {
                        errorMessage.value =
                            Event(resourceUtil.getString(StringResources.noFaresAvailable))
                    }
                }, { handleError(it) }).addTo(subscriptions)
        }
    }

    @SuppressLint("CheckResult")
    fun loadDefaultPosition() {
        // The mapping runs before observeOn, so only the LiveData write happens on the given
        // scheduler.
        defaultPositionUseCase.getDefaultPosition()
            .map { journeyDetailsViewDataMapper.convertPositionPositionViewData(it) }.observeOn(scheduler)
            .subscribe({ positionData.value = Event(it) }, { handleError(it) }).addTo(subscriptions)
    }

    /**
     * A null journey logs nothing; both trackers get the departure time as a Unix timestamp and
     * the duration in minutes, and EventHelper also gets the time as text.
     */
    fun trackJourneyView(journey: Journey?) {
        journey?.apply {
            EventHelper.viewJourney(
                scheduledDepartureTime.toString(),
                dateTimeUtil.convertOffsetDateTimeToUnixTimestamp(scheduledDepartureTime),
                origin?.name,
                destinationLocation?.name,
                dateTimeUtil.convertDurationToMinutes(duration)
            )
            DorsalinTracker.viewJourney(dateTimeUtil.convertOffsetDateTimeToUnixTimestamp(scheduledDepartureTime),
                            origin?.name,
                            destinationLocation?.name,
                            dateTimeUtil.convertDurationToMinutes(duration))
        }
    }

    @SuppressLint("CheckResult")
    fun loadJourney() {
        // The map step has side effects: it stores the journey id and sends tracking before the
        // data is mapped, both upstream of observeOn.
        routeDetailsUseCase.getClickedRoute()
            .map {
                journeyId = it.first?.id
                trackJourneyView(it.first)
                journeyDetailsViewDataMapper.mapJourney(it.first, it.second)
            }
            .observeOn(scheduler)
            .doOnSubscribe { showLoading(true) }
            .doFinally { showLoading(false) }
            .doOnError { viewState.value = Event(JourneyDetailsViewData.empty) }
            .subscribe(
                { viewState.value = Event(it) }, { handleError(it) })
            .addTo(subscriptions)
    }

    private fun openOrderTickets(journeyId: String) {
        // Does nothing until loadJourney has posted view data; the summary must be non-empty,
        // because its first leg gives the origin position and its last leg gives the destination
        // position.
        viewState.value?.let { event ->
            val summary = event.peek().journeySummary
            destination.value = createDestination {
                Activities.OrderTicketsActivity.intentTo().apply {
                    action =
                        "com.obvovik.tickets.order.ui.OrderTicketsActivity.ACTION_BY_JOURNEY"
                    putExtra("journey-id", journeyId)
                    putExtra("origin-name", getOrigin()?.name)
                    putExtra("destination-name", getDestinationLocation()?.name)
                    putExtra("origin-position", summary.first().originLatLng)
                    putExtra("destination-position", summary.last().destinationLatLng)
                }
            }
        }
    }
}
