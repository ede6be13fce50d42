/*
 * Backs the journey landing screen. Construction starts the help-data load and a service-alert
 * subscription. The departure methods read the clicked stop, post a navigation event, and then
 * poll that stop's departures on a fixed interval. Departure streams live in stopDisposables, so
 * reloadAll, loadStopDepartures and clearDisposables can cancel them without touching the alert,
 * help, travel-time and service subscriptions held in the inherited subscriptions container.
 * Committing a travel-time selection reloads the departures.
 */
package app.journey.landing

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.ids.IntegerRes
import app.journey.LiveServicesSource
import app.journey.StopsSource
import viewdata.BusStopViewData
import viewdata.StopDeparture as StopDeparturesViewData
import app.location.mapper.TravelTimeFormatter
import app.mapper2.StopDepartureMapper
import app.rx.addTo
import app.timeoption.TimeOptionMapper
import app.traveltime.TravelTimeSelectionViewModel
import app.traveltime.usecase.TravelTimeSelectionUseCase
import com.obvovik.core.Activities
import com.obvovik.core.alerts.data.model.Alert
import com.obvovik.core.alerts.data.model.AlertType
import com.obvovik.core.alerts.domain.usecase.AlertUseCase
import com.obvovik.core.appconfig.usecase.AppConfigUseCase
import com.obvovik.core.base.HelpDelegate
import com.obvovik.core.data.error.NoItemFoundError
import com.obvovik.core.intentTo
import com.obvovik.core.location.domain.usecase.SaveCurrentZoneUseCase
import com.obvovik.core.util.DateTimeUtil
import com.obvovik.core.util.ResourceUtil
import com.obvovik.core.util.event.Event
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import timber.log.Timber
import java.util.concurrent.TimeUnit

class JourneyLandingViewModel(
        private val scheduler: Scheduler,
        private val nearbyStopsUseCase: StopsSource,
        private val liveServicesUseCase: LiveServicesSource,
        private val nearbyStopsViewDataMapper: StopDepartureMapper,
        private val resourceUtil: ResourceUtil,
        private val alertUseCase: AlertUseCase,
        private val travelTimeSelectionUseCase: TravelTimeSelectionUseCase,
        travelTimeSelectionViewDataMapper: TimeOptionMapper,
        dateTimeUtil: DateTimeUtil,
        private val travelTimeViewDataMapper: TravelTimeFormatter,
        appConfigUseCase: AppConfigUseCase,
        saveCurrentZoneUseCase: SaveCurrentZoneUseCase
    ) : TravelTimeSelectionViewModel(
        scheduler,
        travelTimeSelectionUseCase,
        travelTimeSelectionViewDataMapper,
        dateTimeUtil,
        resourceUtil
    ) {

    /**
     * Read from resources only on first access and then cached. It is the polling delay in
     * seconds, converted to Long for TimeUnit.SECONDS.
     */
    private val refreshInterval = lazy { resourceUtil.getInteger(IntegerRes.TIME_IN_SECONDS_FOR_API_REQUEST_TIMEOUT).toLong() }
    val helpData = MutableLiveData<String>()

    /**
     * Starts as an empty list, so observers see no alerts rather than null before loadAlerts
     * emits.
     */
    private val alertsLiveData = MutableLiveData<List<Alert>>(listOf())
    private val stopDisposables = CompositeDisposable()

    val alerts: LiveData<List<Alert>>
        get() = alertsLiveData

    val navigationEvents = MutableLiveData<Event<BusStopViewData>>()
    val departureEvents = MutableLiveData<Event<List<StopDeparturesViewData>>>()

    private val travelTimeText = MutableLiveData<String>()
    val travelTimeLiveData: LiveData<String>
        get() = travelTimeText

    /**
     * Property initializers run in declaration order, so helpData must stay declared above this
     * line or the delegate would receive null.
     */
    private val helpDelegate = HelpDelegate(
        HelpDelegate.Type.HOME,
        scheduler,
        this,
        helpData,
        appConfigUseCase,
        saveCurrentZoneUseCase
    )

    /**
     * Runs after helpDelegate is initialized, because init blocks run in textual order. Moving
     * this block above the delegate would call loadHelpData on null.
     */
    init {
        helpDelegate.loadHelpData()
        val disposable =
            alertUseCase.loadAlerts(AlertType.SERVICE)
                .observeOn(scheduler)
                .subscribe(
                    { alerts ->
                        alertsLiveData.value = alerts
                    },
                    { exception ->
                        handleError(exception)
                    }
                )
        disposable.addTo(subscriptions)
    }

    override fun onSelectionCommitted() {
        // Goes through reloadAll so the old polling stream is disposed before a new one starts for
        // the new travel time.
        reloadAll()
    }

    fun loadTravelTime() {
        // The mapping to display text runs before the switch to scheduler, and only the LiveData
        // write happens there.
        travelTimeSelectionUseCase.getTravelTime()
            .map {
                travelTimeViewDataMapper.getTravelTimeText(it)
            }
            .observeOn(scheduler)
            .subscribe(
                {
                    travelTimeText.value = it
                },
                {
                    handleError(it)
                }
            )
            .addTo(subscriptions)
    }

    fun reloadAll() {
        // Without this clear, each reload would add another polling loop, and several loops would
        // post to departureEvents.
        clearDisposables()
        loadNearbyStopDepartures()
    }

    fun loadService(serviceId: String) {
        liveServicesUseCase.setClickedServiceId(serviceId)
            .observeOn(scheduler)
            .subscribe(
                {
                    // Navigation waits until the clicked service id has been stored, so the
                    // details screen can read it.
                    navigateToServiceDetails()
                },
                {
                    handleError(it)
                }
            )
            .addTo(subscriptions)
    }

    private fun navigateToServiceDetails() {
        destination.value = createDestination {
            intentTo(Activities.ServiceDetailsActivity)
        }
    }

    private fun getRefreshIntervalSeconds(): Long {
        return refreshInterval.value
    }

    fun loadNearbyStopDepartures() {
        // repeatWhen resubscribes the whole upstream after each completion, so every cycle
        // re-reads the clicked stop and re-posts navigationEvents before fetching departures
        // again. Any error ends the polling, because repeatWhen only reacts to completion.
        nearbyStopsUseCase.getClickedStop()
                .map { nearbyStopsViewDataMapper.toStopItem(it) }
                .observeOn(scheduler)
                .flatMap { stopItem ->
                    navigationEvents.value = Event(stopItem)
                    nearbyStopsUseCase.loadStopDeparturesByTime(stopItem.id)
                }
                .map { nearbyStopsViewDataMapper.toDepartureList(it) }
                // Reload the departures again after each refresh interval
                .repeatWhen { it.delay(getRefreshIntervalSeconds(), TimeUnit.SECONDS) }
                .observeOn(scheduler)
                .subscribe({
                    // A fresh Event per refresh makes each poll result count as unhandled for
                    // observers.
                    departureEvents.value = Event(it)
                }, { error ->
                    if (error is NoItemFoundError) {
                        // A missing stop or departure is shown as an empty list instead of an
                        // error.
                        departureEvents.value = Event(emptyList())
                    } else {
                        handleError(error)
                    }
                })
                .addTo(stopDisposables)
    }

    fun loadStopDepartures(href: String) {
        // Stops the polling stream so a later refresh cannot overwrite the later-services page.
        stopDisposables.clear()
        nearbyStopsUseCase.loadLaterServices(href)
            .map { nearbyStopsViewDataMapper.toDepartureList(it) }
            .observeOn(scheduler)
            .subscribe({
                if (it.isEmpty()) {
                    // No later services: clear the label of the last shown departure
                    val list = departureEvents.value!!.peek() as ArrayList
                    if (list.isNotEmpty()) {
                        // Only the last item is replaced. For example, with three departures,
                        // index 2 becomes a copy with linkNext changed and the other two stay as
                        // they are.
                        list[list.lastIndex] = list.last().copy(linkNext = "")
                        // The same list is posted in a new Event so observers receive the changed
                        // item.
                        departureEvents.value = Event(list)
                    }
                } else {
                    departureEvents.value = Event(it)
                }
            }, {
                if (it is NoItemFoundError) {
                    departureEvents.value = Event(emptyList())
                } else {
                    handleError(it)
                }
            })
            .addTo(stopDisposables)
    }

    fun clearDisposables() {
        stopDisposables.clear()
    }

    fun dismissAlert(alert: Alert) {
        alertUseCase.dismissAlert(alert)
            .subscribeOn(scheduler)
            .subscribe({
                Timber.d("Alert ${alert.title} dismissed")
            },
                {
                    handleError(it)
                }).addTo(subscriptions)
    }
}
