/*
 * Keeps a displayed list of fare view data for a journey in step with the basket and the selected
 * zone. loadJourney combines the journey's zones, fares and passenger types with the basket,
 * counts each fare in the basket, maps the result to view data and publishes it. attachView
 * registers a zone code observer that repeats this for the zone's fares, and it only acts after
 * loadJourney has stored a journey id. Add and remove events from the basket, subscribed in init,
 * change the quantity of the matching item already shown. All results are observed on the injected
 * scheduler.
 */
package app.journey.nav

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.fares.BasketManager
import app.fares.FaresRepository
import arrow.core.Tuple3
import model.Operator as Operator2
import io.reactivex.rxkotlin.addTo
import app.fares.mapper.CaltaLiaMapper as FareInfoMapper
import app.fares.mapper.FareViewDataMapper
import resources.DialogResources
import timber.log.Timber
import io.reactivex.Scheduler
import io.reactivex.Single
import com.obvovik.core.appconfig.usecase.AppConfigUseCase
import com.obvovik.core.base.BaseViewModel
import com.obvovik.core.common.dialog.model.AlertDialogViewData
import com.obvovik.core.data.api.DataSourceType
import com.obvovik.core.domain.errors.GenericException
import com.obvovik.core.domain.model.Fare
import com.obvovik.core.domain.model.PassengerType
import com.obvovik.core.regions.domain.contract.ZoneContract
import com.obvovik.core.regions.domain.model.Zone
import com.obvovik.core.util.ResourceUtil
import com.obvovik.core.util.event.Event
import com.obvovik.tickets.order.ui.ZoneViewModel
import com.obvovik.tickets.order.ui.model.CaltaLiaViewData
import com.obvovik.tickets.order.ui.model.FareViewData

@Suppress("LongParameterList")
class JalviTorViewModel(
    private val scheduler: Scheduler,
    private val butTicketUseCase: FaresRepository,
    private val fareUseCase: BasketManager,
    private val caltaLiaMapper: FareInfoMapper,
    private val resourceUtil: ResourceUtil,
    private val fareViewDataMapper: FareViewDataMapper,
    private val zoneContract: ZoneContract,
    private val appConfigUseCase: AppConfigUseCase,
) : BaseViewModel() {

    /**
     * Starts as an empty list, so add and remove events that arrive before any fares are published
     * are ignored by updateQuantity.
     */
    private val basketLiveData = MutableLiveData<List<FareViewData>>(emptyList())
    private val caltaLiaLiveData = MutableLiveData<Event<CaltaLiaViewData?>>()
    private val messageLiveData = MutableLiveData<Event<String>>()
    /**
     * Set by attachView; while it is null, zone updates and quantity changes are skipped.
     */
    private var ticketView: ZoneViewModel? = null
    /**
     * Stored by loadJourney; the zone observer does nothing until it is set.
     */
    private var journeyId: String? = null

    init {
        subscribeFareAdded()
        subscribeFareRemoved()
    }

    // Pairs every fare with the number of times it is already in the basket
    private fun pairFaresWithBasket(fares: List<Fare>, basketFares: List<Fare>?): List<Pair<Fare, Int>> {
        return when {
            // Counts matches by fareId, so fares [A, B] with basket [A, A, C] give (A, 2) and (B,
            // 0); a null or empty basket gives 0 for every fare.
            !basketFares.isNullOrEmpty() -> fares.map { it to basketFares.count { bf -> bf.fareId == it.fareId } }
            else -> fares.map { it to 0 }
        }
    }

    /**
     * Zones and passenger types pass through unchanged; only the fares are replaced by their
     * basket counts.
     */
    private fun combineWithBasket(it: Tuple3<List<Zone>, List<Fare>, List<PassengerType>>, basket: List<Fare>) =
        Tuple3(it.a, pairFaresWithBasket(it.b, basket), it.c)

    private fun mapZones(it: Tuple3<List<Zone>, List<Pair<Fare, Int>>, List<PassengerType>>): Tuple3<List<Zone>, List<FareViewData>, List<PassengerType>> {
        // The third element holds the passenger types from the tuple and is passed on as is.
        val (zones, fares, basket) = it
        return Tuple3(zones, fareViewDataMapper.mapAll(fares), basket)
    }

    /**
     * Each fare this stream emits raises the shown quantity of that fare by one.
     */
    private fun subscribeFareAdded() {
        fareUseCase.getAddedFares()
            .observeOn(scheduler)
            .subscribe(
                { updateQuantity(it, Operator2.PLUS) },
                { handleError(it) },
            )
            .addTo(subscriptions)
    }

    /**
     * Each fare this stream emits lowers the shown quantity by one, never below zero.
     */
    private fun subscribeFareRemoved() {
        fareUseCase.getRemovedFares()
            .observeOn(scheduler)
            .subscribe(
                { updateQuantity(it, Operator2.MINUS) },
                { handleError(it) },
            )
            .addTo(subscriptions)
    }

    private fun publishBasket(it: Tuple3<List<Zone>, List<FareViewData>, List<PassengerType>>) {
        // Fares are published only when there are both zones and passenger types; otherwise a
        // message is sent and the shown list keeps its previous value.
        if (it.a.isNotEmpty() && it.c.isNotEmpty()) {
            basketLiveData.postValue(it.b)
        } else {
            messageLiveData.setValue(Event(resourceUtil.getString(DialogResources.noFaresMessage)))
        }
    }

    fun getCaltaLiaData(): LiveData<Event<CaltaLiaViewData?>> {
        return caltaLiaLiveData
    }

    @Suppress("NestedLambdaShadowedImplicitParameter", "NestedLambdaShadowedImplicitParameter")
    fun loadJourney(journeyId: String) {
        this.journeyId = journeyId

        // Both sources must emit before anything is published; an error from either one goes to
        // handleError. doFinally stops the loading state on success and on error.
        Single
            .zip(
                butTicketUseCase.getJourneyFares(journeyId),
                fareUseCase.observeFaresInBasket()
            ) { fares, basket -> combineWithBasket(fares, basket) }
            .doOnSubscribe { startLoading() }
            .doFinally { stopLoading() }
            .map { mapZones(it) }
            .observeOn(scheduler)
            .subscribe(
                {
                    // The first zone becomes the selected zone, and the full zone list is set
                    // before the fares are published.
                    if (it.a.isNotEmpty()) ticketView?.setZoneCode(it.a.first().code)
                    ticketView?.setZones(it.a)
                    publishBasket(it)
                },
                { handleError(it) },
            )
            .addTo(subscriptions)
    }

    fun getMessageLiveData(): LiveData<Event<String>> = messageLiveData

    fun getBasketLiveData(): LiveData<List<FareViewData>> = basketLiveData

    fun getTicketView() = ticketView

    fun showCaltaLia(fareViewData: FareViewData) {
        // The zone is requested from the network, and the details are built from that zone
        // together with the fare.
        zoneContract.getZone(fareViewData.zoneCode, DataSourceType.NETWORK)
            .observeOn(scheduler)
            .subscribe(
                { zone ->
                    val caltaLia = caltaLiaMapper.map(fareViewData.fare, zone)
                    caltaLiaLiveData.value = Event(caltaLia)
                },
                { error -> handleError(error) },
            )
            .addTo(subscriptions)
    }

    @Suppress("NestedLambdaShadowedImplicitParameter")
    fun attachView(view: ZoneViewModel?) {
        // The old observer has to be removed from the old view before ticketView is replaced, or
        // it would stay registered on a view that is no longer used.
        zoneCodeObserver?.let { ticketView?.zoneCode?.removeObserver(it) }
        ticketView = view
        subscribeZoneChanges()
    }

    /**
     * Holds the observer from subscribeZoneChanges so that attachView and onCleared can remove it.
     */
    private var zoneCodeObserver: Observer<String>? = null

    // Reloads the fares of the journey whenever the selected zone changes
    private fun subscribeZoneChanges() {
        // No lifecycle removes this observer, so the one attached before is removed when the view
        // changes or the view model is cleared.
        ticketView?.zoneCode?.observeForever(Observer<String> { zoneCode ->
            val id = journeyId ?: return@Observer

            // Unlike loadJourney, this path shows no loading state and does not change the zones;
            // it only republishes the fares of the new zone.
            Single.zip(
                butTicketUseCase.getZoneFares(id, zoneCode),
                fareUseCase.getFaresInBasket(zoneCode)
            ) { pair, basket -> combineWithBasket(pair, basket) }
                .map { mapZones(it) }
                .observeOn(scheduler)
                .subscribe(
                    { publishBasket(it) },
                    { handleError(it) },
                )
                .addTo(subscriptions)
        }.also { zoneCodeObserver = it })
    }

    override fun onCleared() {
        // The zone code observer was added with observeForever, so it is removed here.
        zoneCodeObserver?.let { ticketView?.zoneCode?.removeObserver(it) }
        super.onCleared()
    }

    override fun handleErrorFurther(throwable: Throwable) {
        // Only GenericException opens the alert dialog; any other error shows nothing from this
        // method.
        when (throwable) {
            is GenericException -> userAlert.value =
                Event(
                    AlertDialogViewData(
                        titleAsResource = DialogResources.errorTitle,
                        messageAsResource = DialogResources.errorMessage,
                        okButtonAsResource = DialogResources.okButton,
                    ),
                )

            else -> {}
        }
    }

    fun changeFareQuantity(fareViewData: FareViewData, quantityEnum: Operator2) {
        fareViewData.fare.run {
            // Without a selected zone code the basket is not updated. On success only a log line
            // is written; the shown quantity changes through the add and remove streams.
            val zone = ticketView?.zoneCode?.value ?: return@run

            fareUseCase.updateFareInBasket(this, quantityEnum, zone)
                .observeOn(scheduler)
                .subscribe(
                    { Timber.d("${fareViewData.name} updated") },
                    { handleError(it) },
                )
                .addTo(subscriptions)
        }
    }

    // Replaces the matching fare in the shown list with a copy carrying the new quantity
    private fun updateQuantity(it: Fare, quantityEnum: Operator2) {
        // The list is copied, so the changed list is posted as a new value rather than changed in
        // place.
        val basket = basketLiveData.value?.toMutableList() ?: return
        if (basket.isEmpty()) return

        val index = basket.indexOfFirst { f -> f.fareId == it.fareId }
        // A fare that is not in the shown list leaves the list unchanged and posts nothing.
        if ((index) >= 0) {
            basket[index] = basket[index].run {
                // For example, quantity 2 with PLUS gives 3, and quantity 0 with MINUS stays 0.
                val number = when (quantityEnum) {
                    Operator2.PLUS -> quantity + 1
                    Operator2.MINUS -> (quantity - 1).coerceAtLeast(0)
                }
                copy(quantity = number)
            }

            basketLiveData.postValue(basket)
        }
    }
}
