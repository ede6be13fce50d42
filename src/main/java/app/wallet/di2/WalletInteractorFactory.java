/*
 * Passes ten dependencies in the order received to WalletModule.provideWalletViewModelFactory and
 * returns the TicketViewModelFactory it makes. The class is abstract and exposes only this static
 * method, so callers such as DaggerWalletComponent call it directly instead of creating a Factory
 * instance.
 */
package app.wallet.di2;

import app.fares.BasketManager;
import app.fares.FaresRepository;
import app.tickets.TicketViewModelFactory;
import app.tickets.mapping.TicketViewDataMapper;
import app.tickets2.TicketRepository;

import com.obvovik.core.appconfig.usecase.AppConfigUseCase;
import com.obvovik.core.location.domain.usecase.SaveCurrentZoneUseCase;
import com.obvovik.core.regions.domain.contract.ZoneContract;
import com.obvovik.core.util.DateTimeUtil;
import com.obvovik.core.util.ResourceUtil;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public abstract class WalletInteractorFactory implements Factory<TicketViewModelFactory> {
    public static TicketViewModelFactory provideWalletInteractor(WalletModule instance,
            Scheduler uiScheduler, TicketRepository ticketsUseCase,
            TicketViewDataMapper ticketViewDataMapper, BasketManager basketManager,
            FaresRepository ticketUseCase, AppConfigUseCase appConfigUseCase,
            SaveCurrentZoneUseCase saveCurrentZoneUseCase, DateTimeUtil dateTimeUtil,
            ResourceUtil resourceUtil, ZoneContract zoneContract) {
        // checkNotNullFromProvides throws NullPointerException when the module returns null, so no
        // null TicketViewModelFactory is passed on to build the view model.
        return Preconditions.checkNotNullFromProvides(instance.provideWalletViewModelFactory(uiScheduler, ticketsUseCase, ticketViewDataMapper, basketManager, ticketUseCase, appConfigUseCase, saveCurrentZoneUseCase, dateTimeUtil, resourceUtil, zoneContract));
    }
}
