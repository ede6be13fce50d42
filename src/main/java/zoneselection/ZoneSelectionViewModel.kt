/*
 * Loads the zones of a region and hands them to zoneViewModel, wrapping the request in the loading
 * state.
 */
package zoneselection

import app.fares.FaresRepository
import com.obvovik.core.base.BaseViewModel
import com.obvovik.tickets.order.ui.ZoneViewModel
import io.reactivex.Scheduler
import io.reactivex.rxkotlin.addTo

class ZoneSelectionViewModel(private val scheduler: Scheduler,
                             private val buyTicketUseCase: FaresRepository) : BaseViewModel() {

    /**
     * Must be assigned before loadZones delivers a result, since the success callback reads it.
     */
    lateinit var zoneViewModel: ZoneViewModel

    fun loadZones(regionCode: String) {
        buyTicketUseCase.getZones(regionCode)
            .subscribeOn(scheduler)
            .doOnSubscribe { startLoading() }
            .doFinally { stopLoading() }
            .subscribe({
                zoneViewModel.setZones(it)
            }, {
                handleError(it)
            }).addTo(subscriptions)
    }
}
