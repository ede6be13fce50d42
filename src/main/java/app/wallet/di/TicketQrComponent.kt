/*
 * Wires the QR screen by hand. inject builds a scheduler module, takes the REST API from the core
 * graph, builds a fare provider over a ticket DAO and the service module, then registers a
 * provider that creates the QR view model. The activity gets a ViewModelFactory that maps
 * TicketQrViewModel to that provider. The builder needs the activity and the core graph, and the
 * shared preferences module it accepts is ignored.
 */
package app.wallet.di

import app.qr.di.QrPresenterFactory
import app.qr.di.TicketQrViewModel
import app.tickets.mapping.TicketViewDataMapper
import app.tickets2.TicketRepository
import com.obvovik.core.appconfig.data.mapper.ApiAppConfigMapper
import com.obvovik.core.appconfig.usecase.AppConfigUseCase
import com.obvovik.core.base.ViewModelFactory
import com.obvovik.core.data.mapper.ApiPriceMapper
import com.obvovik.core.di.component.CoreComponent
import com.obvovik.core.di.module.DataModule
import com.obvovik.core.di.module.SchedulerModule
import com.obvovik.core.di.module.SharedPreferencesModule
import com.obvovik.core.qr.data.mapper.ClientKeyMapper
import com.obvovik.core.qr.domain.usecase.QrUseCase
import com.obvovik.core.tickets.data.mapper.ApiTicketMapper
import com.obvovik.core.user.data.repository.UserRepository
import com.obvovik.core.user.di.module.TicketsModule
import com.obvovik.core.util.DateTimeUtil
import com.obvovik.core.util.TimeWrapper
import com.obvovik.wallet.qr.TicketQrActivity
import javax.inject.Provider

/**
 * The QR screen's graph: its view model (QrPresenterFactory) from the ticket repository, the QR
 * use case over ServiceModule's QR contract, and the app config, bound into the activity's
 * ViewModelFactory.
 */
class TicketQrComponent private constructor(
    private val activity: TicketQrActivity,
    private val coreComponent: CoreComponent
) {
    class Builder {
        private var activity: TicketQrActivity? = null
        private var coreComponent: CoreComponent? = null

        fun activity(activity: TicketQrActivity) = apply { this.activity = activity }
        fun coreComponent(coreComponent: CoreComponent) = apply { this.coreComponent = coreComponent }
        fun sharedPreferencesModule(module: SharedPreferencesModule) = this
        /**
         * checkNotNull throws IllegalStateException if activity() or coreComponent() was not
         * called first.
         */
        fun build() = TicketQrComponent(checkNotNull(activity), checkNotNull(coreComponent))
    }

    fun inject(activity: TicketQrActivity) {
        // Everything below is created afresh on each inject call. The one network scheduler is
        // shared by the fare provider, the QR use case, the ticket repository and the config use
        // case.
        val schedulers = SchedulerModule()
        val network = schedulers.providesNetworkScheduler()
        val restApi = coreComponent.provideRestApi()
        val services = ServiceModule()
        val tickets = TicketsModule().provideFareProvider(network, ApiTicketMapper(ApiPriceMapper()), restApi,
            DataModule().provideTicketDao(coreComponent.context()))
        // Nothing in this lambda runs until the provider's get() is called. Each call builds a new
        // view model with new use cases, including two separate DateTimeUtil instances.
        val viewModel = Provider<androidx.lifecycle.ViewModel> {
            QrPresenterFactory.provideQrPresenter(
                schedulers.providesUiScheduler(),
                QrUseCase(network, services.provideQrContract(UserRepository(), restApi, ClientKeyMapper(), network)),
                DateTimeUtil(TimeWrapper()),
                TicketRepository(network, tickets),
                TicketViewDataMapper(coreComponent.resourceUtil(), DateTimeUtil(TimeWrapper())),
                AppConfigUseCase(network, services.provideAppConfig(network, ApiAppConfigMapper(), restApi))
            )
        }
        // The map holds a single entry, for TicketQrViewModel only.
        activity.viewModelFactory = ViewModelFactory(mapOf(TicketQrViewModel::class.java to viewModel))
    }

    companion object {
        fun builder() = Builder()
    }
}
