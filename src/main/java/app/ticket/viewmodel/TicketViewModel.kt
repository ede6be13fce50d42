/*
 * Exposes the basket's fares and help text as LiveData, and forwards a region's zones to
 * zoneViewModel. During init it builds a HelpDelegate, loads the basket once, subscribes to the
 * basket's added-fare and removed-fare streams, and then loads help data. Each added or removed
 * event reloads the whole basket, and all subscriptions are collected in subscriptions.
 * zoneViewModel must be assigned before loadTicketsForRegion delivers zones.
 */
package app.ticket.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.fares.BasketManager
import app.fares.FaresRepository
import com.obvovik.core.appconfig.usecase.AppConfigUseCase
import com.obvovik.core.base.BaseViewModel
import com.obvovik.core.base.HelpDelegate
import com.obvovik.core.domain.model.Fare
import com.obvovik.core.location.domain.usecase.SaveCurrentZoneUseCase
import com.obvovik.tickets.order.ui.ZoneViewModel
import io.reactivex.Scheduler
import io.reactivex.rxkotlin.addTo

class TicketViewModel(
    private val scheduler: Scheduler,
    private val buyTicketUseCase: FaresRepository,
    private val fareUseCase: BasketManager,
    appConfigUseCase: AppConfigUseCase,
    saveCurrentZoneUseCase: SaveCurrentZoneUseCase
) : BaseViewModel() {

    /**
     * Being lateinit, reading it before assignment throws UninitializedPropertyAccessException,
     * which would happen when a zones result arrives.
     */
    lateinit var zoneViewModel: ZoneViewModel

    private val fareListLiveData = MutableLiveData<List<Fare>>()

    val fareList: LiveData<List<Fare>> get() = fareListLiveData

    private val helpDelegate: HelpDelegate

    private val helpLiveData: MutableLiveData<String> = MutableLiveData()

    val helpData: LiveData<String> get() = helpLiveData


    /**
     * Observes the [BasketManager]'s added fare list change and
     * triggers tickets inside basket loading.
     */
    private fun observeFareChanges() {
        val fareSingle = fareUseCase
            .getAddedFares()
            .observeOn(scheduler)
        // The emitted value is ignored, and each emission starts a fresh loadTickets subscription
        // that also goes into subscriptions.
        fareSingle.subscribe({ loadTickets() }, ::handleError).addTo(subscriptions)

    }


    /**
     * Observes the [BasketManager]'s removed fare list change and
     * triggers tickets inside basket loading.
     */
    private fun observePassFareChanges() {
        val fareSingle = fareUseCase
            .getRemovedFares()
            .observeOn(scheduler)
        fareSingle.subscribe({ loadTickets() }, ::handleError).addTo(subscriptions)

    }

    /**
     * Loads the zones for the [regionId] provided from the [FaresRepository]
     * and passes them to the [zoneViewModel]
     */
    fun loadTicketsForRegion(regionId: String) {
        val disposable = buyTicketUseCase
            .getZones(regionId)
            .observeOn(scheduler)
            .subscribe({ zoneViewModel.setZones(it) }, ::handleError)
        disposable.addTo(subscriptions)

    }

    /**
     * Loads tickets inside basket using [BasketManager]
     */
    fun loadTickets() {
        val disposable = fareUseCase.observeFaresInBasket()
            .observeOn(scheduler)
            .subscribe(fareListLiveData::postValue, ::handleError)
        disposable.addTo(subscriptions)
    }

    init {
        // helpLiveData is passed in so that help text the delegate loads reaches observers through
        // helpData.
        helpDelegate = HelpDelegate(
            HelpDelegate.Type.PLANNING,
            scheduler,
            this,
            helpLiveData,
            appConfigUseCase,
            saveCurrentZoneUseCase
        )

        // The initial load lets fareList show the current basket even if no add or remove event
        // ever fires.
        loadTickets()
        observeFareChanges()
        observePassFareChanges()
        helpDelegate.loadHelpData()
    }


}
