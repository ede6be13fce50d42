/*
 * A row view that shows a stop's name and value, with one DepartureItemView per departure group
 * below them, fed by its own BusStopViewModel. A caller must call observeViewModel while the
 * view's context is a LifecycleOwner. That call starts polling and observes both the departures
 * LiveData and the line-selection events, and it forwards each selected line to busLineData. Each
 * departures event rebuilds the group container. When the lifecycle owner detaches, the view
 * model's Rx subscriptions are cleared.
 */
package busstop

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.lifecycle.LifecycleOwner
import app.binding3.TableRowBinding
import app.journey.StopsSource
import app.mapper2.StopDepartureMapper
import viewdata.BusStopViewData
import viewdata.DepartureGroup
import com.obvovik.core.common.mvvmforcustomviews.CustomLinearLayout
import com.obvovik.core.common.mvvmforcustomviews.CustomizableViewState
import com.obvovik.core.common.mvvmforcustomviews.LifecycleOwnerNotFoundException
import com.obvovik.core.util.ResourceUtil
import com.obvovik.core.util.event.Event
import com.obvovik.core.util.event.EventObserver
import kotlin.Pair
import timber.log.Timber
import io.reactivex.Scheduler

class BusStopDeparturesView constructor(
    context: Context,
    var busStopViewData: BusStopViewData,
    scheduler: Scheduler,
    nearbyStopsUseCase: StopsSource,
    nearbyStopsViewDataMapper: StopDepartureMapper,
    resourceUtil: ResourceUtil,
    val busLineData: BusLineListener,
    attrs: AttributeSet? = null
) : CustomLinearLayout<CustomizableViewState, BusStopViewModel>(context, attrs) {

    private val binding: TableRowBinding =
        TableRowBinding.inflate(LayoutInflater.from(context), this, true)

    override val viewModel = BusStopViewModel(
        scheduler,
        nearbyStopsUseCase,
        nearbyStopsViewDataMapper,
        resourceUtil
    )

    /**
     * Set after the departures observer is added, so a second observeViewModel call returns early
     * instead of subscribing twice.
     */
    var observeLiveDataStarted = false

    interface BusLineListener {
        fun onBusLineSelected(busLineId: String)
    }

    init {
        binding.name.text = busStopViewData.name
        binding.value.text = busStopViewData.value
    }

    override fun getId(): Int {
        // The view id is the hash of the stop id, and 0 when the stop has no id.
        return busStopViewData.id?.hashCode() ?: 0
    }

    fun observeViewModel() {
        if (observeLiveDataStarted) return
        (context as? LifecycleOwner)?.run {
            this
        } ?: throw LifecycleOwnerNotFoundException()
        viewModel.loadDepartures(busStopViewData).observe(context as LifecycleOwner, ::handleEvent)
        observeLiveDataStarted = true
        viewModel.busLineIdLiveData.observe(context as LifecycleOwner, EventObserver {
            busLineData.onBusLineSelected(it)
        })
    }

    override fun onLifecycleOwnerAttached(lifecycleOwner: LifecycleOwner) {
        Timber.d("BusStopDeparturesView %s lifecycle owner attached", busStopViewData.id)
    }

    override fun onLifecycleOwnerDetached(lifecycleOwner: LifecycleOwner) {
        viewModel.clearDisposables()
    }

    private fun handleEvent(event: Event<Pair<BusStopViewData, List<DepartureGroup>>?>) {
        // An event whose payload is null, as posted for an empty restored state, leaves the
        // current rows as they are.
        event.peek()?.run { renderDepartures(this) }
    }

    private fun renderDepartures(
        departuresViewDataPair: Pair<BusStopViewData, List<DepartureGroup>>
    ) {
        // Clears the container first, so each refresh replaces the rows instead of appending to
        // them.
        binding.group.removeAllViews()
        for (departures in departuresViewDataPair.second) {
            // Each row gets viewModel::selectBusLine, so a tap emits on busLineIdLiveData, which
            // observeViewModel forwards to busLineData.
            binding.group.addView(
                DepartureItemView(context, departures, viewModel::selectBusLine)
            )
        }
    }
}
