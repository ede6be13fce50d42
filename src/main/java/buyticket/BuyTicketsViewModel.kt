/*
 * Loads fare regions for the buy-tickets screen, caches the raw Region objects and publishes
 * mapped view data through ticketsEvent. It then turns a tapped list position into an intent for
 * the order-tickets screen. selectRegion reads the list that loadRegions fills, so a load must
 * succeed first. Help text is fetched once at construction through HelpDelegate into helpData.
 */
package buyticket

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import app.fares.FaresRepository
import app.math.ops.RegionViewData

import com.obvovik.core.Activities
import com.obvovik.core.appconfig.usecase.AppConfigUseCase
import com.obvovik.core.base.BaseViewModel
import com.obvovik.core.base.HelpDelegate
import com.obvovik.core.intentTo
import com.obvovik.core.location.domain.usecase.SaveCurrentZoneUseCase
import com.obvovik.core.regions.domain.model.Region
import com.obvovik.core.util.event.Event

import fares.mapping.FareMapper

import io.reactivex.Scheduler
import io.reactivex.rxkotlin.addTo

class BuyTicketsViewModel(
    private val scheduler: Scheduler,
    private val buyTicketUseCase: FaresRepository,
    private val regionZonePassengerTypeViewDataMapper: FareMapper,
    appConfigUseCase: AppConfigUseCase,
    saveCurrentZoneUseCase: SaveCurrentZoneUseCase,
) : BaseViewModel() {

    val regions = MutableLiveData<Event<List<RegionViewData>>>()
    val ticketsEvent = MutableLiveData<Event<List<RegionViewData>>>()
    /**
     * Holds the raw regions in the same order as the mapped list sent to the view, so a list
     * position maps to its Region.
     */
    private val regionList = arrayListOf<Region>()

    private val helpDataSource = MutableLiveData<String>()
    val helpData: LiveData<String> get() = helpDataSource

    private val helpDelegate = HelpDelegate(
        HelpDelegate.Type.BUY_TICKETS,
        scheduler, this, helpDataSource, appConfigUseCase, saveCurrentZoneUseCase
    )

    /**
     * Runs after helpDelegate is set, because property initializers and init blocks execute in
     * declaration order.
     */
    init {
        helpDelegate.loadHelpData()
    }

    fun loadRegions() {
        showLoading(true)
        val subscription = buyTicketUseCase.getRegions()
            .map {
                // Clearing first makes a repeated load replace the cached regions instead of
                // appending to them.
                regionList.clear()
                regionList.addAll(it)
                regionZonePassengerTypeViewDataMapper.toRegionSummaries(it)
            }
            .observeOn(scheduler)
            .subscribe({
                ticketsEvent.value = Event(it)
                showLoading(false)
            }, {
                handleError(it)
            })

        subscription.addTo(subscriptions)
    }

    fun selectRegion(regionSelected: Int) {
        // Throws IndexOutOfBoundsException if no regions have loaded or the index is out of range.
        val region = regionList[regionSelected]
        destination.value = createDestination {
            val intent = intentTo(Activities.OrderTicketsActivity)

            intent.action = "com.obvovik.tickets.order.ui.OrderTicketsActivity.ACTION_BY_REGION"
            intent.putExtra("region-obj", region)
            intent
        }
    }


}
