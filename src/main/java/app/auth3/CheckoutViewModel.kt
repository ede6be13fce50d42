/*
 * Runs the checkout screen. It loads the basket's fares and the cached user, and keeps a domain
 * fare list and a view-data fare list in step. Whenever the fares change, it recomputes the total
 * price and whether a guest may buy. The guest or account email, promo codes and the Braintree
 * drop-in nonce all feed the purchase methods. Each purchase method first confirms the session
 * with isLoggedInOrGuest, then places the order and navigates to the purchased-tickets screen with
 * the returned order id. Errors go to retry dialogs, checkout-specific dialogs or the shared
 * handleError, and most Rx chains move onto the injected scheduler before writing LiveData.
 */
package app.auth3

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import com.obvovik.core.Activities
import com.obvovik.core.alerts.data.model.AlertType
import com.obvovik.core.alerts.domain.usecase.AlertUseCase
import com.obvovik.core.appconfig.usecase.AppConfigUseCase
import com.obvovik.core.base.BaseAlertViewModel
import com.obvovik.core.base.HelpDelegate
import com.obvovik.core.common.dialog.model.AlertDialogViewData
import com.obvovik.core.common.listener.DialogDismissedListener
import com.obvovik.core.data.api.DataSourceType
import com.obvovik.core.domain.errors.GenericException
import com.obvovik.core.domain.errors.InternalServerException
import com.obvovik.core.domain.errors.NoServerConnectionException
import com.obvovik.core.domain.errors.NotFoundException
import com.obvovik.core.domain.model.Fare
import com.obvovik.core.domain.model.Price
import com.obvovik.core.domain.model.PromoCodeTicketItem
import com.obvovik.core.domain.model.UserDetails
import com.obvovik.core.intentTo
import com.obvovik.core.location.domain.usecase.SaveCurrentZoneUseCase
import com.obvovik.core.purchase.data.provider.PurchasesProvider
import com.obvovik.core.util.event.Event
import com.obvovik.core.util.tracking.AppsFlyerTracker
import com.obvovik.core.util.tracking.EventHelper
import com.obvovik.core.util.tracking.FacebookTracker
import com.obvovik.payment.checkoutflow.ui.CheckoutActivity
import com.braintreepayments.api.DropInPaymentMethod
import com.braintreepayments.api.DropInResult
import app.fares.BasketManager
import app.login2.UserLoginFactory
import mapper.ClientTokenMapper
import fares.mapping.FareMapper
import app.math.ops.FareViewData
import com.obvovik.core.domain.model.PassengerType
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.rxkotlin.addTo
import app.checkout.usecase.CheckoutUseCase
import app.checkout.usecase.PromoCodeUseCase
import app.payment.view.PaymentMethodViewData
import resources.DrawableResources
import resources.StringResources
import retrofit2.HttpException
import app.session.UserSessionManager
import app.di.user.GuestUserUseCase
import app.di.user.UserUseCase

class CheckoutViewModel(
        private val scheduler: Scheduler,
        private val userUseCase: UserUseCase,
        private val clientTokenViewDataMapper: ClientTokenMapper,
        private val authenticationUseCase: UserSessionManager,
        private val fareUseCase: BasketManager,
        private val fareViewDataMapper: FareMapper,
        private val paymentUseCase: CheckoutUseCase,
        private val guestUserUseCase: GuestUserUseCase,
        private val userAuthenticationViewDataMapper: UserLoginFactory,
        alertUseCase: AlertUseCase,
        private val appConfigUseCase: AppConfigUseCase,
        private val saveCurrentZoneUseCase: SaveCurrentZoneUseCase,
        private val promoCodeUseCase: PromoCodeUseCase
) : BaseAlertViewModel(scheduler, alertUseCase, AlertType.PAYMENTS) {

    /**
     * Filled by loadCachedUser from the cached user details, at the same time as userEmail.
     */
    var userDetails: UserDetails? = null
    /**
     * Holds the guest email the purchase should use. An empty string means no guest email, and the
     * purchase methods then fall back to userEmail.
     */
    val guestEmail = MutableLiveData<String>()
    val userEmail = MutableLiveData<String>()
    val clientToken = MutableLiveData<String>()
    val authResult = MutableLiveData<Event<Boolean>>()
    val fares = MutableLiveData<List<FareViewData>?>()
    val passengerTypes = MutableLiveData<List<PassengerType>>()
    val paymentMethodSelected = MutableLiveData<Boolean>()
    val totalPrice = MutableLiveData<Price>()
    val guestAllowed = MutableLiveData<Boolean>()
    /**
     * Recomputed through PriceDescriptionMapper each time totalPrice gets a new value, so views
     * observe a ready-made label instead of the raw Price.
     */
    val priceLabel = Transformations.map(totalPrice, ::PriceDescriptionMapper)
    val paymentInProgress = MutableLiveData<Boolean>()
    val fareCount = MutableLiveData<Int>()
    val promoErrorMessage = MutableLiveData<String>()
    val selectedFareIndex = MutableLiveData<Int>()
    /**
     * Domain fares matching the fares view list one for one. loadFares refills it, removeFare
     * trims it by id, and the purchase methods pass it to toOrderItems.
     */
    private val fareList = ArrayList<Fare>()
    private val helpTextData = MutableLiveData<String>()
    /**
     * A read-only view of helpTextData, which the help delegate writes into.
     */
    val helpText: LiveData<String>
        get() = helpTextData
    private val paymentResultData = MutableLiveData<PaymentMethodViewData>()
    /**
     * A read-only view of paymentResultData, set only by processBrainTreeResult.
     */
    val paymentResult: LiveData<PaymentMethodViewData>
        get() = paymentResultData
    /**
     * Receives this view model and helpTextData, so the help text it loads lands in helpText.
     */
    private val helpDelegate = HelpDelegate(HelpDelegate.Type.CHECKOUT, scheduler, this, helpTextData, appConfigUseCase, saveCurrentZoneUseCase)

    /**
     * Looks at the error's cause, not the error itself. Only an HTTP cause with status 422 raises
     * the order-rejected dialog, whose positive button sends the activity back. Any other status
     * or cause raises nothing here.
     */
    private fun handleCheckoutError(error:Throwable,activity:CheckoutActivity){
        when (error.cause) {
            is HttpException -> {
                val ex = error.cause as HttpException
                when (ex.code()) {
                    422 -> userAlert.postValue(Event(
                            AlertDialogViewData(
                                    dialogDismissedListener = object : DialogDismissedListener {
                                        override fun checkboxChecked(checked: Boolean) {}

                                        override fun dialogDismissed() {}

                                        override fun negativeButtonClicked() {}

                                        override fun positiveButtonClicked() {
                                            activity.onBackPressed()
                                        }
                                    },
                                    titleAsResource = StringResources.checkoutErrorTitle,
                                    messageAsResource = StringResources.orderRejectedMessage,
                                    cancelButtonAsResource = StringResources.orderRejectedNegative,
                                    okButtonAsResource = StringResources.checkoutErrorPositive)))
                }
            }
        }

    }

    /**
     * Stores the drop-in nonce string, which is null when there is no nonce, and only after that
     * save completes publishes the selected method for the view.
     */
    fun processBrainTreeResult(brainTreeResult: DropInResult) {
        val brainTreePaymentMethodDetails = brainTreeResult.paymentMethodNonce
        val completable = paymentUseCase.setSelectedNonceToken(brainTreePaymentMethodDetails?.string).observeOn(scheduler)
        val subscription = completable
                .subscribe({
                    // The first argument is true only when the result has both a payment method
                    // type and a nonce. The icon comes from mapPaymentTypeToCode.
                    paymentResultData.value = PaymentMethodViewData(
                        brainTreeResult.paymentMethodType!=null && brainTreeResult.paymentMethodNonce !=null,
                        mapPaymentTypeToCode(brainTreeResult.paymentMethodType),
                        brainTreeResult.paymentDescription
                    )
                }, { handleError(it) })
        subscription.addTo(subscriptions)
    }

    /**
     * Kotlin runs property initializers and init blocks in the order they are written. This block
     * comes after helpDelegate is declared, so helpDelegate already exists when loadHelpData is
     * called; moving the block above that property would break the call.
     */
    init {
        loadCachedUser()
        helpDelegate.loadHelpData()

    }

    private fun navigateToPurchasedTickets(orderId: String) {
        // The order id from the purchase is captured in a factory instance, and the intent is
        // built later from it.
        destination.value = createDestination(PurchasedTicketsIntentFactory(orderId)::invoke)
    }

    fun navigateToSignUp() {
        destination.value = createDestination(SignUpIntentFactory::invoke)
    }

    fun navigateToJalviTor() {
        destination.value = createDestination(JalviTorIntentFactory::invoke)
    }

    fun navigateToLogin() {
        destination.value = createDestination(LoginIntentFactory::invoke)
    }

    /**
     * Must deliver before loadFares maps any fares, because that mapping reads
     * passengerTypes.value with a non-null assertion.
     */
    fun loadPassengerTypes() {
        val subscription = appConfigUseCase.getPassengerTypes()
                .observeOn(scheduler)
                .subscribe({
                    passengerTypes.value = it
                }, { handleError(it) })
        subscription.addTo(subscriptions)
    }

    // Returns the zone part after the comma of a "region, zone" name
    fun extractZoneName(regionZoneName: String): String {
        // For example, "North, Zone A" splits into two parts and gives "Zone A". "North" has no
        // second part, so the index access throws, the catch returns "", and a blank input returns
        // "" before any split.
        return if (regionZoneName.isBlank()) {
            ""
        } else {
            val zoneNameList = regionZoneName.split(",")
            try {
                zoneNameList[1].trim()
            } catch (e: Exception) {
                ""
            }
        }
    }


    /**
     * False when no total has been set yet. True only for a total of exactly 0.0.
     */
    fun isFreeTotal(): Boolean {
        return totalPrice.value?.value == 0.0
    }

    fun loadGuestEmail() {
        val subscription = guestUserUseCase.getGuestEmail()
                .observeOn(scheduler)
                .subscribe({
                    // A stored guest email is shown only while there is no account email.
                    // Otherwise the field is cleared, and a stored guest email triggers a guest
                    // user update instead.
                    if (userEmail.value.isNullOrEmpty() && it.isNotEmpty()) {
                        guestEmail.value = it
                    } else {
                        guestEmail.value = ""
                        if (it.isNotEmpty()) {
                            loadGuestUser()
                        }
                    }
                }, {
                    handleError(it)
                })
        subscription.addTo(subscriptions)
    }

    /**
     * Null gives 0. VISA gets the app's own card drawable, and every other method uses the
     * drawable it carries.
     */
    fun mapPaymentTypeToCode(paymentMethod: DropInPaymentMethod?) = paymentMethod?.let {
        when (it) {
            DropInPaymentMethod.VISA -> DrawableResources.visaCard
            else -> it.drawable
        }
    } ?: 0

    fun loginWithProvider() {
        val subscription = authenticationUseCase.isUserLoggedIn()
                .observeOn(scheduler)
                .subscribe({
                    // Publishes the login state once as an event. It then clears any guest email
                    // so later purchases use the account email, and updates the guest user.
                    authResult.value = Event(it)
                    guestEmail.value = ""
                    loadGuestUser()
                }, { handleError(it) })
        subscription.addTo(subscriptions)
    }

    /**
     * The zone value itself is ignored; only a successful lookup leads on to the catalog.
     */
    fun resolveZone() {
        val subscript = saveCurrentZoneUseCase.getCurrentZone()
                .subscribeOn(scheduler)
                .subscribe({
                    navigateToCatalog()
                }, { handleError(it) })
        subscript.addTo(subscriptions)
    }

    fun loginWithAccount() {
        val subscription = authenticationUseCase.isUserLoggedIn()
                .observeOn(scheduler)
                .subscribe({
                    // Does the same steps as loginWithProvider: the login state event, a cleared
                    // guest email and a guest user update.
                    authResult.value = Event(it)
                    guestEmail.value = ""
                    loadGuestUser()
                }, { handleError(it) })
        subscription.addTo(subscriptions)
    }

    /**
     * Calculates the total price of all fares in the list, using the discounted price where there is one.
     */
    fun updateTotalPrice() {
        // The currency comes from the first fare alone. With no fares, the total becomes
        // Price.EMPTY_PRICE.
        val firstFare = fares.value?.firstOrNull()
        firstFare?.let {
            // For example, fares at 5.0 and 3.0, where the second has a discounted price of 2.0,
            // sum to 5.0 + 2.0 = 7.0.
            val totalPrice = fares.value?.map { it.discountedPrice?.value ?: it.price.value }?.sum() ?: 0.0
            this.totalPrice.value = Price(totalPrice, it.price.currency)
        } ?: run {
            totalPrice.value = Price.EMPTY_PRICE
        }
    }

    fun validateGuestEmail(userGuestEmail: String, marketingAccepted: Boolean) {
        // Checks the typed address against the network. If an account already exists, guestEmail
        // is cleared so the purchase falls back to the account email; otherwise the typed address
        // is kept as the guest email.
        val subscription = guestUserUseCase.checkGuestUser(userGuestEmail, marketingAccepted, DataSourceType.NETWORK)
                .observeOn(scheduler)
                .subscribe({
                    if (it.accountExists) {
                        guestEmail.value = ""
                    } else {
                        guestEmail.value = userGuestEmail
                    }
                }, {
                    handleError(it)
                })
        subscription.addTo(subscriptions)
    }

    /**
     * Has three stages: confirm the session, check that a payment method is selected, then
     * purchase. Each stage's result passes through the scheduler before LiveData is written.
     */
    fun submitPayment(activity:CheckoutActivity) {

        startLoading()
        val subscript = authenticationUseCase.isLoggedInOrGuest()
                .observeOn(scheduler)
                .doOnSuccess {
                    // Publishes the session state whether or not it allows a purchase.
                    authResult.value = Event(it)
                }
                .flatMapObservable({ isLoggedIn ->
                    if (isLoggedIn) {

                        paymentUseCase.isUserSelectedPayment().toObservable()
                    } else {
                        stopLoading()
                        // Completing empty means no order id arrives, so the success handler and
                        // its navigation do not run.
                        Observable.empty()

                    }
                })
                .observeOn(scheduler)
                .doOnNext {
                    // Set to whether a payment method has been selected, before any purchase
                    // starts.
                    paymentInProgress.value = it
                }
                .observeOn(scheduler)
                .flatMap {
                    if (it) {
                        // A guest email that is not empty takes precedence over the account email. If
                        // both are null, the throw reaches the error handler's else branch.
                        val email = guestEmail.value?.takeIf { it.isNotEmpty() } ?: (userEmail.value ?: guestEmail.value ?: throw IllegalStateException("Guest or user email must be set"))
                        // The order is built from the domain fares plus only those view fares that
                        // carry a promo media code.
                        val orders = fareViewDataMapper.toOrderItems(fareList, fares.value?.filter { it.mediaCode != null })
                        // The second argument marks the order as a guest order. For example, with
                        // guestEmail "" and userEmail set, the account email is used and the flag
                        // is false.
                        paymentUseCase.purchaseTickets(email, guestEmail.value.isNullOrBlank().not(), orders).toObservable()
                    } else {
                        Observable.empty()
                    }
                }
                .observeOn(scheduler)
                .subscribe({
                    // Tracking is recorded only after the purchase returns an order id. The
                    // navigation flag is then set for the purchases provider to read.
                    EventHelper.ctaPay()
                    AppsFlyerTracker.addPaymentInfo()
                    FacebookTracker.addPaymentInfo(true)
                    stopLoading()
                    navigateToPurchasedTickets(it)
                    PurchasesProvider.isAfterPaymentEvent = true
                }, {
                    FacebookTracker.addPaymentInfo(false)
                    stopLoading()
                    when(it){

                        is NoServerConnectionException, is HttpException, is InternalServerException -> {
                            // Connection, HTTP and server errors show a retry dialog. Its positive
                            // button runs submitPayment again with the same activity, starting
                            // from the session check.
                            userAlert.postValue(Event(
                                    AlertDialogViewData(
                                            dialogDismissedListener = object : DialogDismissedListener {
                                                override fun checkboxChecked(checked: Boolean) {}

                                                override fun dialogDismissed() {}

                                                override fun negativeButtonClicked() {}

                                                override fun positiveButtonClicked() {
                                                    submitPayment(activity)
                                                }
                                            },
                                            titleAsResource = StringResources.checkoutErrorTitle,
                                            messageAsResource = StringResources.paymentFailedMessage,
                                            cancelButtonAsResource = StringResources.paymentFailedNegative,
                                            okButtonAsResource = StringResources.checkoutErrorPositive)))
                        }

                        is GenericException ->{
                            // Here, only a 422 cause yields a dialog.
                            handleCheckoutError(error = it,activity)
                        }

                        else -> {
                            handleError(it)
                        }
                    }
                })
        subscript.addTo(subscriptions)
    }

    fun loadHelpInfo() = helpDelegate.loadHelpData()

    /**
     * A zero total is bought without the drop-in: the order goes out with the free payment method.
     */
    fun processPurchase(activity: CheckoutActivity) {
        startLoading()
        val subscript = authenticationUseCase.isLoggedInOrGuest()
            .observeOn(scheduler)
            .doOnSuccess { authResult.value = Event(it) }
            .flatMapObservable { isLoggedIn ->
                if (isLoggedIn) {
                    // Uses the same email choice and order building as submitPayment, but with no
                    // check for a selected payment method, since a free purchase needs none.
                    val email = guestEmail.value?.takeIf { it.isNotEmpty() } ?: (userEmail.value ?: guestEmail.value ?: throw IllegalStateException("Guest or user email must be set"))
                    val orders = fareViewDataMapper.toOrderItems(fareList, fares.value?.filter { it.mediaCode != null })
                    paymentUseCase.purchaseFreeTickets(email, guestEmail.value.isNullOrBlank().not(), orders).toObservable()
                } else {
                    Observable.empty()
                }
            }
            .observeOn(scheduler)
            .doFinally { stopLoading() }
            .subscribe({
                navigateToPurchasedTickets(it)
                PurchasesProvider.isAfterPaymentEvent = true
            }, {
                // Only a GenericException goes to the checkout dialog. There is no retry dialog on
                // this path.
                if (it is GenericException) handleCheckoutError(it, activity) else handleError(it)
            })
        subscript.addTo(subscriptions)
    }

    fun resetPaymentState(){
        // Clears the stored nonce. Completing does nothing further; only a failure is reported.
        val subscription = paymentUseCase.clearNonceToken()
            .observeOn(scheduler)
            .subscribe({}, { handleError(it) })
        subscription.addTo(subscriptions)
    }

    /**
     * Works like submitPayment but skips the selected-payment check and goes straight from the
     * session check to purchaseTickets.
     */
    fun submitPaymentWithNewCard(activity: CheckoutActivity){
        startLoading()
        val subscript = authenticationUseCase.isLoggedInOrGuest()
            .observeOn(scheduler)
            .doOnSuccess {
                authResult.value = Event(it)
            }
            .flatMapObservable({ isLoggedIn ->
                return@flatMapObservable if (isLoggedIn) {
                    val email = guestEmail.value?.takeIf { it.isNotEmpty() } ?: (userEmail.value ?: guestEmail.value
                        ?: throw IllegalStateException("Guest or user email must be set"))
                    val orders = fareViewDataMapper.toOrderItems(
                        fareList,
                        fares.value?.filter { it.mediaCode != null }
                    )
                    paymentUseCase.purchaseTickets(
                        email,
                        guestEmail.value.isNullOrBlank().not(),
                        orders
                    ).toObservable()
                } else {
                    stopLoading()
                    Observable.empty()
                }
            })
            .observeOn(scheduler)
            .subscribe({
                EventHelper.ctaPay()
                AppsFlyerTracker.addPaymentInfo()
                FacebookTracker.addPaymentInfo(true)
                stopLoading()
                navigateToPurchasedTickets(it)
                PurchasesProvider.isAfterPaymentEvent = true
            }, {
                FacebookTracker.addPaymentInfo(false)
                stopLoading()
                when(it){

                    is NoServerConnectionException, is HttpException, is InternalServerException -> {
                        userAlert.postValue(Event(
                            AlertDialogViewData(
                                dialogDismissedListener = object : DialogDismissedListener {
                                    override fun checkboxChecked(checked: Boolean) {}

                                    override fun dialogDismissed() {}

                                    override fun negativeButtonClicked() {}

                                    override fun positiveButtonClicked() {
                                        // The retry dialog repeats this method, not submitPayment.
                                        submitPaymentWithNewCard(activity)
                                    }
                                },
                                titleAsResource = StringResources.checkoutErrorTitle,
                                messageAsResource = StringResources.paymentFailedMessage,
                                cancelButtonAsResource = StringResources.paymentFailedNegative,
                                okButtonAsResource = StringResources.checkoutErrorPositive)))
                    }

                    is GenericException ->{
                        handleCheckoutError(error = it,activity)
                    }

                    else -> {
                        handleError(it)
                    }
                }
            })
        subscript.addTo(subscriptions)

    }

    fun fetchClientToken() {
        // Always fetched from the network. The mapper pulls out the token string that is published
        // to clientToken.
        val subscription = userUseCase.getClientToken(DataSourceType.NETWORK)
                .map { clientTokenViewDataMapper.extractToken(it) }
                .observeOn(scheduler)
                .subscribe({ clientToken.value = it }, { handleError(it) })
        subscription.addTo(subscriptions)

    }

    fun loadCachedUser() {
        // Reads from the cache only. userEmail and userDetails are set together.
        val subscript = userUseCase.getUserDetails(DataSourceType.CACHE)
                .observeOn(scheduler)
                .subscribe(
                        {
                            userEmail.value = it.email
                            userDetails = it
                        }, { handleError(it) }
                )
        subscript.addTo(subscriptions)

    }

    fun removeFare(fare: FareViewData) {
        val subscription = fareUseCase.removeFare(fare)
                .observeOn(scheduler)
                .subscribe({
                    // The fare's id must be in both fareList and the fares list, since both
                    // removals look it up with indexOfFirst.
                    fareList.removeAt(fareList.indexOfFirst { it.id == fare.id })
                    fareCount.value = (fareList.size)
                    // Mutates the list object fares already holds. Because of that,
                    // updateTotalPrice below sees the removal at once, even though postValue
                    // delivers it to observers later.
                    fares.postValue((fares.value as MutableList<FareViewData>).apply {
                        removeAt(indexOfFirst { it.id == fare.id })
                    })
                    updateGuestAllowed()
                    updateTotalPrice()

                }, { handleError(it) })
        subscription.addTo(subscriptions)
    }

    /**
     * Returns the live backing list, not a copy.
     */
    fun getFareList() = fareList

    fun loadFares() {
        val subscription = fareUseCase.observeFaresInBasket(true)
                .map {
                    // Refilled on every basket emission before mapping, so fareList matches the
                    // view list that is about to be published.
                    fareList.clear()
                    fareList.addAll(it)
                    fareViewDataMapper.toFareDetailsList(it, passengerTypes.value!!)

                }
                .observeOn(scheduler)
                .subscribe(
                        {
                            // Run before fares is set. It reads fareList, which the map step above
                            // has already refreshed.
                            updateGuestAllowed()
                            fares.value = it
                            updateTotalPrice()


                        }, { handleError(it) }
                )
        subscription.addTo(subscriptions)
    }

    fun clearFareDiscount(index: Int) {
        // Changes the fare objects in place through apply. Only the fare at index loses its promo
        // code and discount, so the total falls back to its full price on the next
        // updateTotalPrice.
        fares.postValue(fares.value?.mapIndexed { i, fare ->
                fare.apply {
                    if (i == index) {
                        mediaCode = null
                        discountedPrice = null
                    }
                }
        })
    }

    fun applyPromoCode(mediaCode: String) {
        // Sends every fare with its current media code. The region is the zone part of its name,
        // via extractZoneName.
        val promoCodeTicketItems = fares.value?.map {
            PromoCodeTicketItem(
                    it.id.toString(),
                    it.name,
                    it.price.value,
                    it.mediaCode,
                    region = extractZoneName(it.regionAndZoneName)
            )
        } ?: emptyList()

        val subscription = promoCodeUseCase.applyPromoCode(mediaCode, promoCodeTicketItems)
                .observeOn(scheduler)
                .subscribe(
                        {
                            // A non-blank error from the service goes to promoErrorMessage, and no
                            // fare changes.
                            if (it.error.isNullOrBlank().not()) {
                                promoErrorMessage.postValue(it.error)
                            } else {
                                fares.postValue(fares.value?.mapIndexed { i, fare ->
                                    fare.apply {
                                        // Matches by comparing the fare's id as a string with the
                                        // result id. The matching fare's index is published and
                                        // its code and discount are written in place.
                                        if (fare.id.toString() == it.id) {
                                            selectedFareIndex.postValue(i)
                                            fare.mediaCode = it.mediaCode
                                            fare.discountedPrice = it.discountedPrice
                                        }
                                    }
                                })
                            }
                        },
                        {
                            when (it) {
                                is NoServerConnectionException, is HttpException, is InternalServerException -> {
                                    userAlert.postValue(Event(
                                            AlertDialogViewData(
                                                    titleAsResource = StringResources.promoErrorTitle,
                                                    messageAsResource = StringResources.promoErrorMessage,
                                                    okButtonAsResource = android.R.string.ok)))

                                }
                                is NotFoundException -> promoErrorMessage.postValue("Something went wrong. Please try again")
                                else -> handleError(it)
                            }

                        })
        subscription.addTo(subscriptions)
    }

    private fun updateGuestAllowed() {
        // True when no fare forbids guests, which includes an empty basket. One fare with
        // isGuestAllowed false makes it false.
        val guestAllowed = fareList.firstOrNull { it.isGuestAllowed.not() } == null
        this.guestAllowed.postValue(guestAllowed)
    }


    private fun loadGuestUser() {
        // Has no observeOn and ignores the result. Only a failure is reported, through
        // handleError.
        val subscription = guestUserUseCase.updateGuestUser()
                .subscribe({

                }, { handleError(it) })
        subscription.addTo(subscriptions)
    }

    private fun navigateToCatalog() {
        // Intent.FLAG_ACTIVITY_NEW_TASK together with FLAG_ACTIVITY_CLEAR_TASK clears the existing
        // task, so the catalog becomes the only screen on the back stack.
        destination.value = createDestination(MainIntentFactory::invoke)
    }
}

/**
 * The mapping function used by priceLabel for each new total.
 */
private fun PriceDescriptionMapper(price: Price): CharSequence {
    return price.toCharSequence(false, 1.3f)

}

private object SignUpIntentFactory {

    /**
     * Opens sign-up with "confirm" set to true and "redirect" set to false.
     */
    fun invoke(context: Context) = Activities.SignUpActivity.intentTo()
            .putExtra("confirm", true)
            .putExtra("redirect", false)
}

private object JalviTorIntentFactory {

    fun invoke(context: Context) = Activities.JalviTorActivity.intentTo()
}

private class PurchasedTicketsIntentFactory(private val orderId: String) {

    /**
     * Passes the order id under the "ORDER_ID" extra.
     */
    fun invoke(context: Context) = Activities.PurchasedTicketsActivity.intentTo()
            .putExtra("ORDER_ID", orderId)
}

private object LoginIntentFactory {
    fun invoke(context: Context): Intent {
        return Activities.LoginActivity.intentTo()
                .putExtra("redirect", false)
    }
}

private object MainIntentFactory {
    fun invoke(context: Context): Intent {
        // The deep-link URI chooses the catalog tab when the main screen opens.
        return Activities.MainActivity.intentTo(Uri.parse("mainactivity://bottom_tab_index?tab_index=CATALOG"))
            .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
    }
}
