package tickets.order.fares

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import app.fares.BasketManager
import app.fares.FaresRepository
import app.math.ops.Operator2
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
import mappers.FareInfoMapper
import mappers.FareViewDataMapper
import n8.f_2
import n8.x_2
import r8.b_2
import resources.DialogResources

class FaresViewModel(
    private val scheduler: x_2,
    private val buyTicketUseCase: FaresRepository,
    private val fareUseCase: BasketManager,
    private val caltaLiaMapper: FareInfoMapper,
    private val fareViewDataMapper: FareViewDataMapper,
    private val zoneContract: ZoneContract,
    private val appConfigUseCase: AppConfigUseCase,
) : BaseViewModel() {

    private var journeyId: String? = null
    var selection: ZoneViewModel? = null
        set(value) {
            field = value
            // Each new selection registers an observer so that every zone-code change reloads
            // fares.
            observeSearchChange()
        }
    private lateinit var passengerType: PassengerType

    private val localSubscriptions = b_2()
    private val basketFares = MutableLiveData<List<FareViewData>>(emptyList())

    private val caltaLiaEvent = MutableLiveData<Event<CaltaLiaViewData>>()
    val caltaLia: LiveData<Event<CaltaLiaViewData>>
        get() = caltaLiaEvent

    // Fares of the selected zone (or without a zone name) for the selected passenger type
    val zoneFilteredFares: LiveData<List<FareViewData>> = Transformations.map(basketFares) { list ->
        val selectedPassengerTypeCode = this.passengerType.passengerKey
        // With no selected zone name or code, nothing is shown rather than every fare.
        val searchedZone =
            selection?.selectedZone?.value?.name?.trim()?.toLowerCase()
                ?: return@map emptyList<FareViewData>()

        val zoneCode =
            selection?.selectedZone?.value?.code?.trim()?.toUpperCase()
                ?: return@map emptyList<FareViewData>()

       // A fare matches on the upper-cased zone code or the case-insensitive trimmed zone name;
       // fares with a blank zone name match every zone.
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
        // A fare in the basket twice pairs with 2; one not in the basket pairs with 0.
        return fareList.map { fare ->
            val count = ticketList.count { it.fareId == fare.fareId }
            fare to count
        }
    }

    private fun observeSearchChange() {
        selection?.zoneCode?.observeForever {
            loadFares()
        }
    }

    private fun subscribePlusEvents() {
        O8.a.a(
            fareUseCase.getAddedFares()
                .S(scheduler)
                .e0(
                    { updateQuantity(it, Operator2.PLUS) },
                    { handleError(it) }
                ),
            subscriptions
        )
    }

    private fun subscribeMinusEvents() {
        O8.a.a(
            fareUseCase.getRemovedFares()
                .S(scheduler)
                .e0(
                    { updateQuantity(it, Operator2.MINUS) },
                    { handleError(it) }
                ),
            subscriptions
        )
    }

    private fun loadFares() {
        // A zone code is required even when a journeyId is set, though only the journey fares are
        // fetched then.
        val searchValue = selection?.zoneCode?.value ?: return

        // A journeyId takes priority over the zone code.
        val faresSingle =
            if (journeyId != null) fetchJourneyFares(journeyId!!)
            else fetchZoneFares(searchValue)

        O8.a.a(
            f_2.d(
                faresSingle.I(),
                fareUseCase.getFaresInBasketUpdates()
            ) { fares, basket ->
                pairWithBasketCounts(fares, basket)
            }
                .s { startLoading() }
                .r { stopLoading() }
                .Q { fareViewDataMapper.map(it) }
                .S(scheduler)
                .e0({ basketFares.postValue(it) }, { handleError(it) }),
            localSubscriptions
        )
    }

    private fun fetchJourneyFares(journeyId: String) =
        buyTicketUseCase.fetchCachedFares(journeyId).x { it.fares }

    private fun fetchZoneFares(zoneCode: String) =
        buyTicketUseCase.getFaresForZone(zoneCode).x { it.fares }

    private fun logFareUpdated(fareViewDataItem: FareViewData) {
        U9.a.a_4.a("${fareViewDataItem.name} updated")
    }

    private fun updateQuantity(fare: Fare, quantityEnum: Operator2) {
        // Basket events that arrive before any fares are loaded are ignored, as are fares not in
        // the current list.
        val currentFares = basketFares.value?.toMutableList() ?: return
        if (currentFares.isEmpty()) return
        val index = currentFares.indexOfFirst { it.fareId == fare.fareId }
        if (index >= 0) {
            val fareItem = currentFares[index]
            val newQuantity = when (quantityEnum) {
                // Removing from a quantity of 0 keeps it at 0 instead of going negative.
                Operator2.MINUS -> (fareItem.quantity - 1).coerceAtLeast(0)
                Operator2.PLUS -> fareItem.quantity + 1
            }
            // The item is replaced with a copy and a new list is posted, so observers see a
            // changed value.
            currentFares[index] = fareItem.copy(quantity = newQuantity)
            basketFares.postValue(currentFares)
        }
    }

    fun loadCaltaLia(fareViewData: FareViewData) {
        O8.a.a(
            zoneContract.getZone(fareViewData.zoneCode, DataSourceType.NETWORK)
                .z(scheduler)
                .F(
                    { zone ->
                        val caltaLiaViewData = caltaLiaMapper.map(fareViewData.fare, zone)
                        caltaLiaEvent.value = Event(caltaLiaViewData)
                    },
                    { handleError(it) }
                ),
            subscriptions
        )
    }

    fun setJourneyId(journeyId: String?) {
        this.journeyId = journeyId
        // Dropping the previous fare subscription first stops fares for the old journey from still
        // being posted into basketFares after the reload.
        localSubscriptions.clearSubscriptions()
        loadFares()
    }

    fun setPassengerType(passengerType: PassengerType) {
        this.passengerType = passengerType
    }

    /**
     * Only a GenericException shows the basket error dialog; other errors get no alert here.
     */
    override fun handleErrorFurther(throwable: Throwable) {
        when (throwable) {
            is GenericException -> {
                userAlert.value = Event(
                    AlertDialogViewData(
                        titleRes = DialogResources.generic_error,
                        messageRes = DialogResources.basket_add_error,
                        positiveButtonRes = DialogResources.ok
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
        // Without a selected zone code the basket is not updated.
        val zoneCode = selection?.zoneCode?.value ?: return
        O8.a.a(
            fareUseCase.updateFareInBasket(
                fare,
                quantityEnum,
                zoneCode
            )
                .n(scheduler)
                .s(
                    { logFareUpdated(fareViewData) },
                    { handleError(it) }
                ),
            subscriptions
        )
    }

}
