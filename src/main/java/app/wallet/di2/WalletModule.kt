/*
 * Supplies the wallet screen's Dagger bindings: an app-config contract, a TicketViewModelFactory
 * built from injected repositories and utilities, and the WalletViewModel obtained through that
 * factory. The module keeps the fragment it was created with, and that fragment scopes the view
 * model.
 */
package app.wallet.di2

import androidx.lifecycle.ViewModelProviders
import app.fares.BasketManager
import app.fares.FaresRepository
import app.tickets.TicketViewModelFactory
import app.tickets.WalletViewModel
import app.tickets.mapping.TicketViewDataMapper
import app.tickets2.TicketRepository
import com.obvovik.core.appconfig.contract.AppConfigContract
import com.obvovik.core.appconfig.data.mapper.ApiAppConfigMapper
import com.obvovik.core.appconfig.data.provider.AppConfigProvider
import com.obvovik.core.appconfig.usecase.AppConfigUseCase
import com.obvovik.core.data.api.RestApi
import com.obvovik.core.location.domain.usecase.SaveCurrentZoneUseCase
import com.obvovik.core.regions.domain.contract.ZoneContract
import com.obvovik.core.util.DateTimeUtil
import com.obvovik.core.util.ResourceUtil
import com.obvovik.wallet.walletflow.WalletFragment
import dagger.Module
import dagger.Provides
import io.reactivex.Scheduler

@Module
class WalletModule(private val fragment: WalletFragment) {

    @Provides
    fun provideAppConfigContract(
        scheduler: Scheduler,
        apiAppConfigMapper: ApiAppConfigMapper,
        restApi: RestApi,
    ): AppConfigContract {
        return AppConfigProvider.getInstance(scheduler, apiAppConfigMapper, restApi)
    }

    @Provides
    fun provideWalletViewModel(factory: TicketViewModelFactory): WalletViewModel {
        // Scoped to the held fragment. The provider reuses an existing WalletViewModel and calls
        // the factory only when none exists yet.
        return ViewModelProviders.of(fragment, factory).get(WalletViewModel::class.java)
    }

    @Provides
    fun provideWalletViewModelFactory(
        scheduler: Scheduler,
        walletUseCase: TicketRepository,
        ticketViewDataMapper: TicketViewDataMapper,
        fareUseCase: BasketManager,
        ticketUseCase: FaresRepository,
        appConfigUseCase: AppConfigUseCase,
        saveCurrentZoneUseCase: SaveCurrentZoneUseCase,
        dateTimeUtil: DateTimeUtil,
        resourceUtil: ResourceUtil,
        zoneContract: ZoneContract
    ): TicketViewModelFactory {
        // Arguments are positional, so their order must match TicketViewModelFactory's
        // constructor. Swapping two parameters of the same type would still compile.
        return TicketViewModelFactory(scheduler, walletUseCase, ticketViewDataMapper, fareUseCase, ticketUseCase, appConfigUseCase, saveCurrentZoneUseCase, dateTimeUtil, resourceUtil, zoneContract)
    }
}
