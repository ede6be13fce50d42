/*
 * Loads the fares for the selected zone, or for a journey when a journey id is set, and pairs each
 * fare with how many copies of it are in the basket. It then exposes them filtered by zone and
 * passenger type. Assigning selection registers an observer on its zone code, which calls
 * loadFares. loadFares posts mapped rows into basketFares, and zoneFilteredFares is derived from
 * that. Separate added and removed fare streams from the basket adjust row quantities in place,
 * while changeQuantity sends the user's changes to the basket. setPassengerType must be called
 * before zoneFilteredFares is observed, because the map reads the lateinit field.
 */
package tickets.order.fares

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.Transformations
import app.fares.BasketManager
import app.fares.FaresRepository
import model.Operator as Operator2
import com.obvovik.core.appconfig.usecase.AppConfigUseCase
import com.obvovik.core.base.BaseViewModel
import com.obvovik.core.common.dialog.model.AlertDialogViewData
import com.obvovik.core.data.api.DataSourceType
import com.obvovik.core.domain.errors.GenericException
import com.obvovik.core.domain.model.Fare
import com.obvovik.core.domain.model.PassengerType
import com.obvovik.core.regions.domain.contract.ZoneContract
import com.obvovik.core.util.clearSubscriptions
import com.obvovik.core.util.event.Event
import com.obvovik.tickets.order.ui.ZoneViewModel
import com.obvovik.tickets.order.ui.model.CaltaLiaViewData
import com.obvovik.tickets.order.ui.model.FareViewData
import app.fares.mapper.CaltaLiaMapper as FareInfoMapper
import app.fares.mapper.FareViewDataMapper
import io.reactivex.Flowable
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import resources.DialogResources
import timber.log.Timber

class FaresViewModel(
    private val scheduler: Scheduler,
    private val buyTicketUseCase: FaresRepository,
    private val fareUseCase: BasketManager,
    private val caltaLiaMapper: FareInfoMapper,
    private val fareViewDataMapper: FareViewDataMapper,
    private val zoneContract: ZoneContract,
    private val appConfigUseCase: AppConfigUseCase,
) : BaseViewModel() {

    /**
     * When this is non-null, loadFares reads the cached fares of this journey instead of the
     * zone's fares, but it still needs a zone code to start.
     */
    private var journeyId: String? = null
    /**
     * The setter removes the observer from the previous selection first, so only the current
     * selection's zone code triggers reloads.
     */
    var selection: ZoneViewModel? = null
        set(value) {
            field?.zoneCode?.removeObserver(zoneCodeObserver)
            field = value
            observeSearchChange()
        }
    private lateinit var passengerType: PassengerType

    /**
     * Holds only the current fares load, kept apart from the base subscriptions so that a reload
     * can drop the previous combined stream without cancelling basket or zone calls.
     */
    private val localSubscriptions = CompositeDisposable()
    /**
     * The emitted value is ignored; loadFares reads the selection's current zone code itself.
     */
    private val zoneCodeObserver = Observer<Any?> { loadFares() }
    /**
     * Starts as an empty list, so updateQuantity returns early until the first load has posted
     * rows.
     */
    private val basketFares = MutableLiveData<List<FareViewData>>(emptyList())

    private val caltaLiaEvent = MutableLiveData<Event<CaltaLiaViewData>>()
    val caltaLia: LiveData<Event<CaltaLiaViewData>>
        get() = caltaLiaEvent

    // Fares of the selected zone (or without a zone name) for the selected passenger type
    val zoneFilteredFares: LiveData<List<FareViewData>> = Transformations.map(basketFares) { list ->
        val selectedPassengerTypeCode = this.passengerType.passengerKey
        // Without a selected zone name or code, no fares are shown.
        val searchedZone =
            selection?.selectedZone?.value?.name?.trim()?.toLowerCase()
                ?: return@map emptyList<FareViewData>()

        val zoneCode =
            selection?.selectedZone?.value?.code?.trim()?.toUpperCase()
                ?: return@map emptyList<FareViewData>()

       // A fare is kept when its code equals the trimmed upper-case zone code, or its name matches
       // ignoring case and outer spaces, or its name is blank, and its passenger key matches. For
       // example, with a selected name of " Central ", a fare named "CENTRAL" with another code is
       // still kept.
       list.filter { (it.zoneCode == zoneCode || (it.zoneName.trim().toLowerCase().equals(searchedZone))
                || it.zoneName.isBlank()) && it.passengerType.passengerKey == selectedPassengerTypeCode }
    }

    init {
        subscribePlusEvents()
        subscribeMinusEvents()
    }

    // Pairs each fare with how many times it is in the basket
    private fun pairWithBasketCounts(
        fareList: List<Fare>,
        ticketList: List<Fare>
    ): List<Pair<Fare, Int>> {
        // For example, fares [F1, F3] with basket [F1, F1, F2] give [(F1, 2), (F3, 0)]; basket
        // fares that are not in the fare list are dropped.
        return fareList.map { fare ->
            val count = ticketList.count { it.fareId == fare.fareId }
            fare to count
        }
    }

    private fun observeSearchChange() {
        selection?.zoneCode?.observeForever(zoneCodeObserver)
    }

    private fun subscribePlusEvents() {
            fareUseCase.getAddedFares()
                .observeOn(scheduler)
                .subscribe(
                    { updateQuantity(it, Operator2.PLUS) },
                    { handleError(it) }
                ).addTo(subscriptions)
    }

    private fun subscribeMinusEvents() {
            fareUseCase.getRemovedFares()
                .observeOn(scheduler)
                .subscribe(
                    { updateQuantity(it, Operator2.MINUS) },
                    { handleError(it) }
                ).addTo(subscriptions)
    }

    private fun loadFares() {
        // With no zone code, nothing is loaded and the previous subscription is left running.
        val searchValue = selection?.zoneCode?.value ?: return
        clearSubscriptions(localSubscriptions)

        val faresSingle =
            if (journeyId != null) fetchJourneyFares(journeyId!!)
            else fetchZoneFares(searchValue)

            // combineLatest emits only after both sources have emitted, then again on each basket
            // change, so counts refresh without refetching fares.
            Flowable.combineLatest(
                faresSingle.toFlowable(),
                fareUseCase.getFaresInBasketUpdates()
            ) { fares, basket ->
                pairWithBasketCounts(fares, basket)
            }
                .doOnSubscribe { startLoading() }
                .doFinally { stopLoading() }
                // The basket's updates never complete, so loading ends with the first list.
                .doOnNext { stopLoading() }
                .map { fareViewDataMapper.map(it) }
                .observeOn(scheduler)
                .subscribe({ basketFares.postValue(it) }, { handleError(it) }).addTo(localSubscriptions)
    }

    private fun fetchJourneyFares(journeyId: String) =
        buyTicketUseCase.fetchCachedFares(journeyId).map { it.fares }

    private fun fetchZoneFares(zoneCode: String) =
        buyTicketUseCase.getFaresForZone(zoneCode).map { it.fares }

    private fun logFareUpdated(fareViewDataItem: FareViewData) {
        Timber.d("${fareViewDataItem.name} updated")
    }

    private fun updateQuantity(fare: Fare, quantityEnum: Operator2) {
        // Events that arrive before any fares are loaded are ignored.
        val currentFares = basketFares.value?.toMutableList() ?: return
        if (currentFares.isEmpty()) return
        val index = currentFares.indexOfFirst { it.fareId == fare.fareId }
        // A fare that is not among the loaded rows is ignored.
        if (index >= 0) {
            val fareItem = currentFares[index]
            val newQuantity = when (quantityEnum) {
                // Quantities never go below zero: MINUS on 0 stays 0.
                Operator2.MINUS -> (fareItem.quantity - 1).coerceAtLeast(0)
                Operator2.PLUS -> fareItem.quantity + 1
            }
            // The item is replaced with a copy and a new list is set, so observers see a
            // changed value.
            currentFares[index] = fareItem.copy(quantity = newQuantity)
            basketFares.value = currentFares
        }
    }

    fun loadCaltaLia(fareViewData: FareViewData) {
            // Each call adds a new subscription, so quick repeated taps can emit several events.
            zoneContract.getZone(fareViewData.zoneCode, DataSourceType.NETWORK)
                .observeOn(scheduler)
                .subscribe(
                    { zone ->
                        val caltaLiaViewData = caltaLiaMapper.map(fareViewData.fare, zone)
                        caltaLiaEvent.value = Event(caltaLiaViewData)
                    },
                    { handleError(it) }
                ).addTo(subscriptions)
    }

    fun setJourneyId(journeyId: String?) {
        this.journeyId = journeyId
        // This clears even when loadFares then returns early for a missing zone code, so a load
        // for the previous journey cannot keep posting.
        clearSubscriptions(localSubscriptions)
        loadFares()
    }

    fun setPassengerType(passengerType: PassengerType) {
        this.passengerType = passengerType
    }

    override fun onCleared() {
        // observeForever is not tied to a lifecycle, so the observer must be removed here or the
        // selection keeps this view model reachable.
        selection?.zoneCode?.removeObserver(zoneCodeObserver)
        localSubscriptions.clear()
        super.onCleared()
    }

    /**
     * Only GenericException shows the basket error alert; other errors get no dialog here.
     */
    override fun handleErrorFurther(throwable: Throwable) {
        when (throwable) {
            is GenericException -> {
                userAlert.value = Event(
                    AlertDialogViewData(
                        titleAsResource = DialogResources.generic_error,
                        messageAsResource = DialogResources.basket_add_error,
                        okButtonAsResource = DialogResources.ok
                    )
                )
            }

            else -> {
                // do nothing
            }
        }
    }

    fun changeQuantity(fareViewData: FareViewData, quantityEnum: Operator2) {
        val fare: Fare = fareViewData.fare
        // No zone code means the change is dropped. The displayed quantity is not edited here; it
        // changes only when the basket streams emit.
        val zoneCode = selection?.zoneCode?.value ?: return
            fareUseCase.updateFareInBasket(
                fare,
                quantityEnum,
                zoneCode
            )
                .observeOn(scheduler)
                .subscribe(
                    { logFareUpdated(fareViewData) },
                    { handleError(it) }
                ).addTo(subscriptions)
    }

}
