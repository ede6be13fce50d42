/*
 * Holds checkout screen state in LiveData and turns user actions into navigation destinations.
 * Each load method subscribes to a use-case stream and moves the result onto `scheduler` before
 * writing LiveData. Failures go to `handleError`, and each subscription is added to
 * `subscriptions`. `loadGuestUser` must finish before `openSignUp` if the sign-up screen is to
 * receive the guest email and marketing choice.
 */
package app.checkout

import android.content.Intent
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import com.obvovik.core.Activities
import com.obvovik.core.appconfig.usecase.AppConfigUseCase
import com.obvovik.core.base.BaseViewModel
import com.obvovik.core.intentTo
import app.fares.BasketManager
import java.io.Serializable
import io.reactivex.Scheduler
import io.reactivex.rxkotlin.addTo
import app.checkout.usecase.CheckoutUseCase
import syretro.TicketMapper
import app.di.user.GuestUserUseCase
import com.obvovik.core.domain.model.Price
import ticket.viewdata.TicketViewData2

class CheckoutViewModel(
    private val scheduler: Scheduler,
    private val paymentUseCase: CheckoutUseCase,
    private val ticketOrderViewDataMapper: TicketMapper,
    private val guestUserUseCase: GuestUserUseCase,
    private val fareUseCase: BasketManager,
    private val appConfigUseCase: AppConfigUseCase
) : BaseViewModel() {

    /**
     * Written only by `loadOrder`; it pairs the mapped tickets with a `Price`.
     */
    private val ticketOrderPairLiveData = MutableLiveData<Pair<List<TicketViewData2>, Price>>()

    /**
     * Stays null, or keeps its earlier value, when the stored guest email is empty.
     */
    private val guestEmailLiveData = MutableLiveData<String>()

    private val marketingSelectionLiveData = MutableLiveData<Boolean>()

    private fun onPaymentFinished() {
        // success
    }

    private fun onFareFinished() {
        // success
    }

    val ticketOrderPair: MutableLiveData<Pair<List<TicketViewData2>, Price>>
        get() = ticketOrderPairLiveData

    val guestEmail: MutableLiveData<String>
    get() = guestEmailLiveData

    fun loadGuestUser() {
        // The email and the marketing selection are fetched one after the other. Both
        // `observeOn(scheduler)` calls mean the LiveData writes inside `flatMap` and `subscribe`
        // happen on `scheduler`. `setValue` requires the main thread, so `scheduler` must be that
        // thread.
        guestUserUseCase.getGuestEmail()
            .observeOn(scheduler)
            .flatMap { guestEmail ->
                if (guestEmail.isNotEmpty()) guestEmailLiveData.value = guestEmail
                guestUserUseCase.getMarketingSelection()
            }
            .observeOn(scheduler)
            .subscribe({ marketingSelectionLiveData.value = it },
                { handleError(it) })
            .also { it.addTo(subscriptions) }
    }

    fun openSignUp() {
        // The `context` parameter is not used; the intent is built only from `Activities` targets.
        destination.value = createDestination { context ->
            intentTo(Activities.SignUpActivity).apply {
                putExtra("confirm", true)
                putExtra("GUEST_EMAIL", guestEmailLiveData.value)
                // The cast selects the `Serializable` overload of `putExtra`, so a selection that
                // was never loaded can be passed as null.
                putExtra("MARKETING_SELECTION", marketingSelectionLiveData.value as Serializable?)
            }
        }
    }

    fun openMainActivity() {
        destination.value = createDestination { context ->
            intentTo(Activities.MainActivity).apply {
                // Clearing the task makes `MainActivity` the only activity in the new back stack.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            }
        }
    }

    fun openWallet() {
        destination.value = createDestination { context ->
            intentTo(Activities.MainActivity, Uri.parse("mainactivity://bottom_tab_index?tab_index=WALLET")).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            }
        }
    }

    fun loadFares() {
        // Only clears the basket; completion calls the empty `onFareFinished`.
        fareUseCase.clearBasket()
            .observeOn(scheduler)
            .subscribe({ onFareFinished() },
                { handleError(it) })
            .also { it.addTo(subscriptions) }
    }

    fun loadPaymentMethods() {
        // Only clears the stored nonce token; completion calls the empty `onPaymentFinished`.
        paymentUseCase.clearNonceToken()
            .observeOn(scheduler)
            .subscribe({ onPaymentFinished() },
                { handleError(it) })
            .also { it.addTo(subscriptions) }

    }

    fun loadOrder(orderId: String) {
        // The order is loaded first, then the passenger types, and both feed `mapTickets`.
        // `observeOn` comes after the mapping, so mapping runs on the upstream threads.
        paymentUseCase.getOrderWithId(orderId)
            .flatMap { order ->
                appConfigUseCase.getPassengerTypes().map { passengerTypes ->
                    ticketOrderViewDataMapper.mapTickets(order, passengerTypes)
                }
            }
            .observeOn(scheduler)
            .subscribe({ ticketOrderPairLiveData.value = it },
                { handleError(it) })
            .also { it.addTo(subscriptions) }
    }
}
