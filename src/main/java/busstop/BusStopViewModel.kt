/*
 * Loads a stop's departures from the network and turns them into at most maxDepartures departure
 * groups. It repeats the request timeoutSeconds after each one completes and publishes every
 * result on stateLiveData as an Event holding the stop and its groups. Saved state goes out
 * through getState and comes back through setState, which writes the pair into the same LiveData.
 * Line taps come in through selectBusLine and go out on busLineIdLiveData. All Rx work is held in
 * one CompositeDisposable, which loadDepartures and clearDisposables empty.
 */
package busstop

import app.ids.IntegerIds
import app.journey.StopsSource
import app.mapper2.StopDepartureMapper
import viewdata.BusStopViewData
import viewdata.DepartureGroup
import androidx.lifecycle.MutableLiveData
import com.obvovik.core.base.BaseViewModel
import com.obvovik.core.common.mvvmforcustomviews.CustomizableViewModel
import com.obvovik.core.common.mvvmforcustomviews.CustomizableViewState
import com.obvovik.core.data.api.DataSourceType
import com.obvovik.core.domain.model.StopDeparturesResponse
import com.obvovik.core.util.ResourceUtil
import com.obvovik.core.util.event.Event
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import kotlin.Pair
import io.reactivex.Scheduler
import java.util.concurrent.TimeUnit

class BusStopViewModel(
    private val scheduler: Scheduler,
    private val nearbyStopsUseCase: StopsSource,
    private val nearbyStopsViewDataMapper: StopDepartureMapper,
    private val resourceUtil: ResourceUtil
) :
    BaseViewModel(),
    CustomizableViewModel<CustomizableViewState> {

    private val disposables: CompositeDisposable = CompositeDisposable()

    private var currentState: BusStopViewState? = null

    /**
     * Lazy, so both resource integers are read on the first load rather than at construction.
     */
    private val maxDepartures by lazy { resourceUtil.getInteger(IntegerIds.departuresCount) }
    private val timeoutSeconds by lazy { resourceUtil.getInteger(IntegerIds.departuresRefreshSeconds).toLong() }

    /**
     * loadDepartures returns this same instance, so the view and postState share one stream.
     */
    val stateLiveData = MutableLiveData<Event<Pair<BusStopViewData, List<DepartureGroup>>?>>()

    val busLineIdLiveData = MutableLiveData<Event<String>>()
    fun selectBusLine(busLineId: String) {
        busLineIdLiveData.value = Event(busLineId)
    }

    /**
     * Always returns a state object, whose pair is null when nothing has been published yet.
     */
    override fun getState(): BusStopViewState? {
        return BusStopViewState(busStopViewData = stateLiveData.value?.peek())
    }

    fun loadDepartures(nearbyStop: BusStopViewData): MutableLiveData<Event<Pair<BusStopViewData, List<DepartureGroup>>?>> {
        // Cancels any earlier polling chain first, so only the most recent stop keeps refreshing.
        clearDisposables()
        // repeatWhen resubscribes only after the source completes: with timeoutSeconds of 30, a
        // new request starts 30 s after each one finishes. An error goes to handleError and ends
        // the polling until loadDepartures is called again.
        nearbyStopsUseCase.loadStopDepartures(id = nearbyStop.id, DataSourceType.NETWORK)
            .map { departuresResponse ->
                // Built from the filtered departures; items are mapped from this filtered response.
                val displayableResponse = StopDeparturesResponse(
                    departuresResponse.stopDepartures.filter { nearbyStopsViewDataMapper.isDisplayable(it) },
                    departuresResponse.linkNext,
                    departuresResponse.linkPrev
                )
                // Maps to items, drops items that have neither a scheduled nor an estimated time,
                // groups them, then keeps the first maxDepartures groups. For example, a limit of
                // 5 with 8 groups keeps the first 5.
                with(nearbyStopsViewDataMapper) {
                    displayableResponse
                        .toDepartureItems(true)
                        .filter { !it.scheduledTime.isNullOrEmpty() || !it.estimatedTime.isNullOrEmpty() }
                        .groupByLineAndService()
                        .take(maxDepartures)
                }
            }.repeatWhen { it.delay(timeoutSeconds, TimeUnit.SECONDS) }
            .observeOn(scheduler)
            .subscribe(
                { stateLiveData.value = Event(nearbyStop to it) },
                this::handleError
            )
            .addTo(disposables)
        return stateLiveData
    }

    override fun setState(state: CustomizableViewState?) {
        // A null state passes the cast, but a state of another type throws ClassCastException.
        applyState(state as BusStopViewState?)
    }

    fun applyState(state: BusStopViewState?) {
        currentState = state
        postState(state)
    }

    fun clearDisposables() {
        disposables.clear()
    }

    private fun postState(state: BusStopViewState?) {
        // A null state posts Event(null), which the view ignores when rendering.
        stateLiveData.value = Event(state?.busStopViewData)
    }
}
