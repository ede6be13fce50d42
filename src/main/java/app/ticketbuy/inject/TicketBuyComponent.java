/*
 * The Builder checks its inputs and creates the SchedulerModule and FareDataModule itself. inject
 * then assembles a whole dependency graph in buyTicketsViewModelFactory and hands the resulting
 * factory to TicketBuyModule, which turns it into the view model set on the fragment. Nothing is
 * cached in the component between inject calls, so each call rebuilds the mappers, contracts,
 * repository and use cases.
 */
package app.ticketbuy.inject;

import static dagger.internal.Preconditions.checkBuilderRequirement;
import static dagger.internal.Preconditions.checkNotNull;
import static dagger.internal.Preconditions.checkNotNullFromComponent;

import com.obvovik.core.appconfig.contract.AppConfigContract;
import com.obvovik.core.appconfig.data.mapper.ApiAppConfigMapper;
import com.obvovik.core.appconfig.usecase.AppConfigUseCase;
import com.obvovik.core.data.api.RestApi;
import com.obvovik.core.data.mapper.ApiPriceMapper;
import com.obvovik.core.di.component.CoreComponent;
import com.obvovik.core.di.module.SchedulerModule;
import com.obvovik.core.location.domain.usecase.SaveCurrentZoneUseCase;
import com.obvovik.core.regions.data.mapper.ApiPassengerTypeDataMapper;
import com.obvovik.core.regions.data.mapper.ApiRegionsDataMapper;
import com.obvovik.core.regions.di.module.FareDataModule;
import com.obvovik.core.regions.domain.contract.BuyTicketContract;
import com.obvovik.core.regions.domain.contract.RegionContract;
import com.obvovik.core.regions.domain.contract.ZoneContract;
import com.obvovik.core.tickets.data.mapper.ApiFaresDataMapper;
import com.obvovik.core.util.DateTimeUtil;
import com.obvovik.core.util.TimeWrapper;
import com.obvovik.tickets.ticketbuyflow.ui.TicketBuyFragment;

import app.fares.BuyTicketFactory;
import app.fares.FaresRepository;
import buyticket.BuyTicketsViewModelFactory;
import fares.mapping.FareMapper;
import io.reactivex.Scheduler;

/**
 * The Buy tickets tab's graph: builds the tab's view model from the core graph and
 * TicketBuyModule and sets it on the fragment. Needs the core component, the module and the
 * fragment before build.
 */
public final class TicketBuyComponent {
  private final TicketBuyModule ticketBuyModule;

  private final CoreComponent coreComponent;

  /**
   * This module and fareDataModule are created in build rather than passed in, so callers cannot
   * replace them.
   */
  private final SchedulerModule schedulerModule;

  private final FareDataModule fareDataModule;

  private TicketBuyComponent(TicketBuyModule ticketBuyModule, CoreComponent coreComponent,
      SchedulerModule schedulerModule, FareDataModule fareDataModule) {
    this.ticketBuyModule = ticketBuyModule;
    this.coreComponent = coreComponent;
    this.schedulerModule = schedulerModule;
    this.fareDataModule = fareDataModule;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each call makes a new view-model factory; the module hands back the view model the fragment
   * already holds, if any.
   */
  public void inject(TicketBuyFragment fragment) {
    fragment.setViewModel(ticketBuyModule.provideViewModel(buyTicketsViewModelFactory()));
  }

  /**
   * Objects are built in dependency order. Schedulers and the REST API come first, then app
   * config, which the buy-ticket contract needs. The zone, region and buy-ticket contracts follow,
   * then the repository, and last the mapper and the zone-saving use case.
   */
  private BuyTicketsViewModelFactory buyTicketsViewModelFactory() {
    Scheduler uiScheduler = schedulerModule.providesUiScheduler();
    Scheduler networkScheduler = schedulerModule.providesNetworkScheduler();
    Scheduler domainScheduler = schedulerModule.providesDomainScheduler();
    // Throws at once if the core component returns null for the REST API, instead of failing later
    // on a null.
    RestApi restApi = checkNotNullFromComponent(coreComponent.provideRestApi());
    // One regions mapper is shared by the zone, region and buy-ticket contracts; the other mappers
    // are created inline where they are used.
    ApiRegionsDataMapper apiRegionsDataMapper = new ApiRegionsDataMapper();

    AppConfigContract appConfigContract = ticketBuyModule.provideAppConfigContract(
        networkScheduler, new ApiAppConfigMapper(), restApi);
    AppConfigUseCase appConfigUseCase = new AppConfigUseCase(networkScheduler, appConfigContract);
    // This one zone contract is used by both the fares repository and the zone-saving use case.
    ZoneContract zoneContract = fareDataModule.providesZoneProvider(
        networkScheduler, domainScheduler, apiRegionsDataMapper, restApi);
    RegionContract regionContract = fareDataModule.providesRegionProvider(
        networkScheduler, domainScheduler, apiRegionsDataMapper, restApi);
    BuyTicketContract buyTicketContract = fareDataModule.providesBuyTicketProvider(
        networkScheduler, domainScheduler, apiRegionsDataMapper,
        new ApiFaresDataMapper(new ApiPriceMapper()), new ApiPassengerTypeDataMapper(), restApi,
        appConfigUseCase);
    FaresRepository faresRepository = BuyTicketFactory.createWithDependencies(
        networkScheduler, domainScheduler, buyTicketContract, zoneContract, regionContract);
    // The date util and its time wrapper are created here rather than taken from the core
    // component.
    FareMapper fareMapper = new FareMapper(
        checkNotNullFromComponent(coreComponent.resourceUtil()), new DateTimeUtil(new TimeWrapper()));
    SaveCurrentZoneUseCase saveCurrentZoneUseCase =
        new SaveCurrentZoneUseCase(networkScheduler, zoneContract);

    // The UI scheduler goes only to the view-model factory; the data layer gets the network and
    // domain schedulers.
    return ticketBuyModule.provideFactory(uiScheduler, faresRepository, fareMapper,
        appConfigUseCase, saveCurrentZoneUseCase);
  }

  public static final class Builder {
    private CoreComponent coreComponent;

    private TicketBuyModule ticketBuyModule;

    /**
     * build checks that the fragment is set, but the fragment is never passed to the component;
     * inject takes it again as an argument.
     */
    private TicketBuyFragment fragment;

    private Builder() {
    }

    public Builder coreComponent(CoreComponent coreComponentParam) {
      // A null argument is rejected when it is set, so the checks in build only catch setters that
      // were never called.
      this.coreComponent = checkNotNull(coreComponentParam);
      return this;
    }

    public Builder ticketBuyModule(TicketBuyModule ticketBuyModuleParam) {
      this.ticketBuyModule = checkNotNull(ticketBuyModuleParam);
      return this;
    }

    public Builder fragment(TicketBuyFragment fragmentParam) {
      this.fragment = checkNotNull(fragmentParam);
      return this;
    }

    /**
     * If any of the three setters was skipped, build throws and names the missing class.
     */
    public TicketBuyComponent build() {
      checkBuilderRequirement(coreComponent, CoreComponent.class);
      checkBuilderRequirement(ticketBuyModule, TicketBuyModule.class);
      checkBuilderRequirement(fragment, TicketBuyFragment.class);
      return new TicketBuyComponent(ticketBuyModule, coreComponent, new SchedulerModule(),
          new FareDataModule());
    }
  }
}
