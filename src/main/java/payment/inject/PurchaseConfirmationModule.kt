/*
 * Dagger module that wires the purchase confirmation screen: it supplies the payment and app
 * config contracts from their providers' getInstance methods and builds a CheckoutViewModelFactory
 * whose CheckoutViewModel is scoped to the fragment passed in. Dagger resolves
 * providesCheckoutViewModel through provideViewModelFactory, so the view model gets the scheduler
 * and use cases this module's graph supplies.
 */
package payment.inject

import androidx.lifecycle.ViewModelProviders
import app.checkout.CheckoutViewModel
import app.checkout.CheckoutViewModelFactory
import app.checkout.usecase.CheckoutUseCase
import app.di.user.GuestUserUseCase
import app.fares.BasketManager
import com.obvovik.core.appconfig.contract.AppConfigContract
import com.obvovik.core.appconfig.data.mapper.ApiAppConfigMapper
import com.obvovik.core.appconfig.data.provider.AppConfigProvider
import com.obvovik.core.appconfig.usecase.AppConfigUseCase
import com.obvovik.core.data.api.RestApi
import com.obvovik.core.payment.data.mapper.ApiTicketOrderMapper
import com.obvovik.core.payment.data.provider.PaymentProvider
import com.obvovik.core.payment.domain.contract.PaymentContract
import com.obvovik.core.util.DateTimeUtil
import com.obvovik.payment.purchaseconfirmationflow.ui.PurchasedTicketsFragment
import dagger.Module
import dagger.Provides
import io.reactivex.Scheduler
import syretro.TicketMapper

@Module
class PurchaseConfirmationModule(private val fragment: PurchasedTicketsFragment) {

    @Provides
    fun providePaymentContract(
        scheduler: Scheduler,
        domainScheduler: Scheduler,
        dateTimeUtil: DateTimeUtil,
        apiTicketOrderMapper: ApiTicketOrderMapper,
        restApi: RestApi
    ): PaymentContract {
        return PaymentProvider.getInstance(
            scheduler,
            domainScheduler,
            dateTimeUtil,
            apiTicketOrderMapper,
            restApi
        )
    }

    @Provides
    fun providesCheckoutViewModel(
        factory: CheckoutViewModelFactory
    ): CheckoutViewModel {
        // ViewModelProviders returns the fragment's existing CheckoutViewModel if there is one, so
        // the factory is used only on the first request for that fragment, and the instance
        // survives configuration changes.
        return ViewModelProviders.of(fragment, factory).get(CheckoutViewModel::class.java)
    }

    @Provides
    fun provideViewModelFactory(
        scheduler: Scheduler,
        paymentUseCase: CheckoutUseCase,
        ticketOrderViewDataMapper: TicketMapper,
        guestUserUseCase: GuestUserUseCase,
        fareUseCase: BasketManager,
        appConfigUseCase: AppConfigUseCase
    ): CheckoutViewModelFactory {
        return CheckoutViewModelFactory(
            scheduler,
            paymentUseCase,
            ticketOrderViewDataMapper,
            guestUserUseCase,
            fareUseCase,
            appConfigUseCase
        )
    }

    /**
     * Each injection calls getInstance again, because the method has no scope annotation and
     * Dagger does not cache the result.
     */
    @Provides
    fun provideAppConfigContract(
        scheduler: Scheduler,
        apiAppConfigMapper: ApiAppConfigMapper,
        restApi: RestApi
    ): AppConfigContract =
        AppConfigProvider.getInstance(scheduler, apiAppConfigMapper, restApi)
}
