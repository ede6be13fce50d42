/*
 * Polls a live service once a minute and exposes it as view data, keeping the shown route progress
 * from moving backwards. startPolling runs an interval whose ticks each ask LiveServicesSource for
 * the clicked service, map it with LiveServiceMapper and handle the result on the given scheduler.
 * The first result is stored once in alertEvent and becomes the reference list of calling points;
 * serviceDetails is replaced only when isNewerProgress finds the new progress further along that
 * list. keptAlerts and isFirstLoad carry state from tick to tick, and the subscription is added to
 * the base class's subscriptions.
 */
package app.dordenex

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.journey.LiveServicesSource
import viewdata.LiveServiceItem
import viewdata.WarningViewData
import app.mapper2.LiveServiceMapper
import io.reactivex.rxkotlin.addTo
import com.obvovik.core.alerts.data.model.AlertType
import com.obvovik.core.alerts.domain.usecase.AlertUseCase
import com.obvovik.core.base.BaseAlertViewModel
import com.obvovik.core.domain.model.RouteProgress
import com.obvovik.core.util.event.Event
import java.util.concurrent.TimeUnit
import io.reactivex.Observable
import io.reactivex.Scheduler

class LiveServicesViewModel(
    private val scheduler: Scheduler,
    private val liveServicesUseCase: LiveServicesSource,
    private val serviceDetailsViewDataMapper: LiveServiceMapper,
    alertUseCase: AlertUseCase
) : BaseAlertViewModel(scheduler, alertUseCase, AlertType.SERVICE) {

    private val alertEvent = MutableLiveData<Event<LiveServiceItem>>()
    private val serviceDetails = MutableLiveData<LiveServiceItem>()

    val alertEventLiveData: LiveData<Event<LiveServiceItem>> = alertEvent

    var isFirstLoad = true
    var keptAlerts: List<WarningViewData> = emptyList()

    fun startPolling() {
        // An initial delay of 0 makes the first fetch happen at once, then every
        // POLL_PERIOD_MILLIS.
        Observable.interval(0, POLL_PERIOD_MILLIS, TimeUnit.MILLISECONDS)
            .flatMapMaybe {
                // A failing fetch goes to handleError and completes empty, so that tick is skipped
                // and the interval keeps running.
                liveServicesUseCase.getClickedService(isFirstLoad)
                    .toMaybe()
                    .observeOn(scheduler)
                    .doOnError { throwable -> handleError(throwable) }
                    .onErrorComplete()
            }
            .map { serviceDetailsViewDataMapper.toLiveServiceItem(it) }
            .observeOn(scheduler)
            .subscribe(
                { result ->
                    // Keep the last non-empty alert list so later updates without alerts still show it
                    if (result.alerts.isNotEmpty()) {
                       keptAlerts = result.alerts
                    }
                    if (keptAlerts.isNotEmpty()) {
                        result.updateAlerts(keptAlerts)
                    }
                    // Only cleared after a successful result, so every fetch up to the first
                    // success passes true.
                    isFirstLoad = false
                    // Set once only, so the first result stays the reference journey that
                    // isNewerProgress measures against.
                    if (alertEvent.value == null) {
                        alertEvent.value = Event(result)
                    }
                    publishIfNewer(result)
                },
                { throwable -> handleError(throwable) }
            )
            .addTo(subscriptions)
    }

    val serviceDetailsLiveData: LiveData<LiveServiceItem> get() = serviceDetails

    private fun publishIfNewer(newDetails: LiveServiceItem) {
        if (isNewerProgress(newDetails.routeProgress)) {
            serviceDetails.value = newDetails
        }
    }

    // True unless the new progress lies behind or at the same point as the one already shown
    private fun isNewerProgress(newProgress: RouteProgress): Boolean {
        // With nothing shown yet, or no reference journey, any progress is treated as newer.
        val currentDetails =
            serviceDetails.value?.routeProgress ?: return true
        val journeyDetails =
            alertEvent.value?.peek() ?: return true
        val indexOfCurrentProgress = indexOfCallingPoint(journeyDetails, currentDetails)
        val indexOfNewProgress = indexOfCallingPoint(journeyDetails, newProgress)
        // A later calling point wins; at the same point only a higher percentage does, e.g.
        // current index 2 at 40 and new index 2 at 55 is newer, while new index 1 is not.
        return indexOfNewProgress > indexOfCurrentProgress ||
                (indexOfNewProgress == indexOfCurrentProgress && newProgress.percentage > currentDetails.percentage)
    }

    /**
     * Returns -1 when the progress targets a point not in the reference list, which ranks before
     * every listed point.
     */
    private fun indexOfCallingPoint(
        serviceDetails: LiveServiceItem,
        routeProgress: RouteProgress
    ): Int =
        serviceDetails.callingPoints.indexOfFirst { routeProgress.toCallingPointId == it.pointId }

    companion object {
        /**
         * 60 seconds, that is 60 000 ms.
         */
        private val POLL_PERIOD_MILLIS = TimeUnit.SECONDS.toMillis(60)
    }
}
