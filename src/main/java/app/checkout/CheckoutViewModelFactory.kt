/*
 * Builds `CheckoutViewModel` for `ViewModelProvider` from the six dependencies it is constructed
 * with, passing them through in the same order.
 */
package app.checkout

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.obvovik.core.appconfig.usecase.AppConfigUseCase
import app.fares.BasketManager
import io.reactivex.Scheduler
import app.checkout.usecase.CheckoutUseCase
import syretro.TicketMapper
import app.di.user.GuestUserUseCase

class CheckoutViewModelFactory(
    private val scheduler: Scheduler,
    private val paymentUseCase: CheckoutUseCase,
    private val ticketOrderViewDataMapper: TicketMapper,
    private val guestUserUseCase: GuestUserUseCase,
    private val fareUseCase: BasketManager,
    private val appConfigUseCase: AppConfigUseCase
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Only an exact class match succeeds, so subclasses and any other view model are rejected.
        if (modelClass == CheckoutViewModel::class.java) {
            @Suppress("UNCHECKED_CAST")
            return CheckoutViewModel(scheduler, paymentUseCase, ticketOrderViewDataMapper, guestUserUseCase, fareUseCase, appConfigUseCase) as T
        } else {
            // This is reached for any class other than `CheckoutViewModel`.
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
