/*
 * Supplies the ticket-buy screen's Dagger bindings: the view model is fetched from the fragment's
 * ViewModel store using a factory built from injected scheduler, fares, mapping and use-case
 * dependencies, and the app-config contract comes from AppConfigProvider.getInstance.
 */
package app.ticketbuy.inject

import androidx.lifecycle.ViewModelProviders
import buyticket.BuyTicketsViewModel
import buyticket.BuyTicketsViewModelFactory
import com.obvovik.core.appconfig.contract.AppConfigContract
import com.obvovik.core.appconfig.data.mapper.ApiAppConfigMapper
import com.obvovik.core.appconfig.data.provider.AppConfigProvider
import com.obvovik.core.appconfig.usecase.AppConfigUseCase
import com.obvovik.core.data.api.RestApi
import com.obvovik.core.location.domain.usecase.SaveCurrentZoneUseCase
import com.obvovik.tickets.ticketbuyflow.ui.TicketBuyFragment
import app.fares.FaresRepository
import dagger.Module
import dagger.Provides
import fares.mapping.FareMapper
import io.reactivex.Scheduler

@Module
class TicketBuyModule(private val fragment: TicketBuyFragment) {

    @Provides
    fun provideAppConfigContract(
        scheduler: Scheduler,
        apiAppConfigMapper: ApiAppConfigMapper,
        restApi: RestApi
    ): AppConfigContract =
        AppConfigProvider.getInstance(scheduler, apiAppConfigMapper, restApi)

    /**
     * ViewModelProviders returns the instance already stored for this fragment if there is one,
     * using the factory only when creating it.
     */
    @Provides
    fun provideViewModel(factory: BuyTicketsViewModelFactory) =
        ViewModelProviders.of(fragment, factory)
            .get(BuyTicketsViewModel::class.java)

    /**
     * The FaresRepository and FareMapper are passed under the names buyTicketUseCase and
     * regionZonePassengerTypeViewDataMapper, in constructor parameter order.
     */
    @Provides
    fun provideFactory(
        scheduler: Scheduler,
        buyTicketUseCase: FaresRepository,
        regionZonePassengerTypeViewDataMapper: FareMapper,
        appConfigUseCase: AppConfigUseCase,
        saveCurrentZoneUseCase: SaveCurrentZoneUseCase
    ): BuyTicketsViewModelFactory {
        return BuyTicketsViewModelFactory(
            scheduler,
            buyTicketUseCase,
            regionZonePassengerTypeViewDataMapper,
            appConfigUseCase,
            saveCurrentZoneUseCase
        )
    }
}
