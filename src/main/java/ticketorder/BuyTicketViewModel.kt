/*
 * Loads the passenger types for whichever zone the attached ZoneViewModel reports and exposes them
 * as LiveData. attachView swaps the observed zoneCode source, and each emitted zone code triggers
 * buyTicket, whose result is posted to tickets. Loading state and errors go through the base
 * class's startLoading, stopLoading and handleError, and each subscription is added to
 * subscriptions.
 */
package ticketorder

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.obvovik.core.base.BaseViewModel
import com.obvovik.core.domain.model.PassengerType
import com.obvovik.tickets.order.ui.ZoneViewModel
import app.fares.FaresRepository
import io.reactivex.Scheduler
import io.reactivex.rxkotlin.addTo

class BuyTicketViewModel(
    private val scheduler: Scheduler,
    private val buyTicketUseCase: FaresRepository,
) : BaseViewModel() {

    private var orderView: ZoneViewModel? = null
    /**
     * Starts as an empty list, so observers get a non-null value before any zone is chosen.
     */
    private val tickets: MutableLiveData<List<PassengerType>> = MutableLiveData(emptyList())

    private val zoneObserver = Observer<String> { buyTicket(it) }

    fun attachView(orderView: ZoneViewModel?) {
        // The observer leaves the previous view first, so one zoneObserver is never registered on
        // two sources; attachView(null) only detaches.
        this.orderView?.zoneCode?.removeObserver(zoneObserver)
        this.orderView = orderView
        observeOrder()
    }

    fun getTickets(): LiveData<List<PassengerType>> = tickets

    // Reloads the passenger types every time the selected zone changes.
    private fun observeOrder() {
        // observeForever has no lifecycle owner, so the single observer is removed when the view
        // changes or the view model is cleared.
        orderView?.zoneCode?.observeForever(zoneObserver)
    }

    override fun onCleared() {
        orderView?.zoneCode?.removeObserver(zoneObserver)
        super.onCleared()
    }

    /**
     * Results go through postValue, which accepts values from any thread, so the scheduler need
     * not be the main thread.
     */
    private fun buyTicket(zoneCode: String) {
        buyTicketUseCase.getPassengerTypesForZone(zoneCode)
            .doOnSubscribe { startLoading() }
            .doFinally { stopLoading() }
            .observeOn(scheduler)
            .subscribe(
                { tickets.postValue(it) },
                ::handleError,
            )
            .addTo(subscriptions)
    }
}
