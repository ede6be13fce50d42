/*
 * Makes FaresViewModel instances for the injection graph: create packs the seven providers into
 * one array, and each get() asks every provider once and passes the results to the constructor in
 * array order.
 */
package fares;

import javax.inject.Provider;

import app.fares.BasketManager;
import app.fares.FaresRepository;
import app.fares.mapper.CaltaLiaMapper;
import app.fares.mapper.FareViewDataMapper;
import com.obvovik.core.appconfig.usecase.AppConfigUseCase;
import com.obvovik.core.regions.domain.contract.ZoneContract;
import dagger.internal.Factory;
import io.reactivex.Scheduler;
import tickets.order.fares.FaresViewModel;

/** Builds the fares screen's view model (PassengerCategoryFragment) from its seven providers. */
public final class FaresViewModel_Factory implements Factory<FaresViewModel> {
  /**
   * Untyped providers: slot 0 is the scheduler and slot 6 the app config use case, in create's
   * parameter order, and get casts each slot back to its type.
   */
  private final Provider[] providers;

  private FaresViewModel_Factory(Provider[] providers) {
    this.providers = providers;
  }

  public static FaresViewModel_Factory create(Provider scheduler, Provider faresRepository,
      Provider basketManager, Provider caltaLiaMapper, Provider fareViewDataMapper,
      Provider zoneContract, Provider appConfigUseCase) {
    return new FaresViewModel_Factory(new Provider[] {scheduler, faresRepository, basketManager,
        caltaLiaMapper, fareViewDataMapper, zoneContract, appConfigUseCase});
  }

  @Override
  public FaresViewModel get() {
    // A provider put in the wrong slot still compiles and fails only here, with a
    // ClassCastException.
    return new FaresViewModel((Scheduler) providers[0].get(), (FaresRepository) providers[1].get(),
        (BasketManager) providers[2].get(), (CaltaLiaMapper) providers[3].get(),
        (FareViewDataMapper) providers[4].get(), (ZoneContract) providers[5].get(),
        (AppConfigUseCase) providers[6].get());
  }
}
