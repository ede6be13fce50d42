/*
 * Builds the object graph for the journey details screen and injects the resulting view model into
 * JourneyDetailsActivity. The builder collects a CoreComponent and the activity, then creates
 * fresh scheduler, data, favourites, app config and fare modules for the implementation. On each
 * inject call the implementation builds a new JourneyDetailsViewModelFactory, fed by a
 * RouteFaresRepository, a RouteSearchUseCase, a favourite journey contract and helpers, and
 * JourneyDetailsPresenterFactory turns it into the view model. Only the two DAO providers set up
 * in initialize are cached and shared across calls. CoreComponent supplies the REST API, resource
 * util, Gson and context.
 */
package journey.di;

import android.content.Context;

import com.obvovik.core.appconfig.contract.AppConfigContract;
import com.obvovik.core.appconfig.data.mapper.ApiAppConfigMapper;
import com.obvovik.core.appconfig.di.AppConfigModule;
import com.obvovik.core.appconfig.di.AppConfigModule_ProvidesAppConfigProviderFactory;
import com.obvovik.core.appconfig.usecase.AppConfigUseCase;
import com.obvovik.core.data.mapper.ApiPriceMapper;
import com.obvovik.core.di.component.CoreComponent;
import com.obvovik.core.di.module.DataModule;
import com.obvovik.core.di.module.DataModule_ProvideFavouriteJourneyDaoFactory;
import com.obvovik.core.di.module.DataModule_ProvideFavouriteLocationDaoFactory;
import com.obvovik.core.di.module.SchedulerModule;
import com.obvovik.core.di.module.SchedulerModule_ProvidesDomainSchedulerFactory;
import com.obvovik.core.di.module.SchedulerModule_ProvidesNetworkSchedulerFactory;
import com.obvovik.core.di.module.SchedulerModule_ProvidesUiSchedulerFactory;
import com.obvovik.core.favourites.contract.FavouriteJourneyContract;
import com.obvovik.core.favourites.di.FavouritesModule;
import com.obvovik.core.favourites.di.FavouritesModule_ProvideFavouriteJourneyProviderFactory;
import com.obvovik.core.favourites.persistence.favourite.FavouriteJourneyDao;
import com.obvovik.core.favourites.persistence.favourite.FavouriteLocationDao;
import com.obvovik.core.journey.data.mapper.ApiLocationDataMapper;
import com.obvovik.core.journey.data.mapper.ApiRouteMapper;
import com.obvovik.core.journey.data.mapper.ApiTravelTimeMapper;
import com.obvovik.core.journey.domain.contract.SearchRouteContract;
import com.obvovik.core.location.data.provider.DefaultMapPositionProvider;
import com.obvovik.core.regions.data.mapper.ApiPassengerTypeDataMapper;
import com.obvovik.core.regions.data.mapper.ApiRegionsDataMapper;
import com.obvovik.core.regions.di.module.FareDataModule;
import com.obvovik.core.regions.di.module.FareDataModule_ProvidesBuyTicketProviderFactory;
import com.obvovik.core.regions.domain.contract.BuyTicketContract;
import com.obvovik.core.tickets.data.mapper.ApiFaresDataMapper;
import com.obvovik.core.util.DateTimeUtil;
import com.obvovik.core.util.TimeWrapper;
import com.obvovik.journey.journeydetailsflow.JourneyDetailsActivity;

import app.user2.RouteSearchUseCase;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import journey.details.JourneyDetailsMembersInjector;
import journey.details.JourneyDetailsViewModel;
import journey.details.JourneyDetailsViewModelFactory;
import journey.route.DefaultPositionSource;
import journey.route.RouteFaresRepository;
import cysatia.JourneyMapper;

public abstract class DaggerJourneyDetailsComponent {

  /**
   * Callers must set both coreComponent and activity before calling build.
   */
  public static JourneyDetailsComponent.ComponentBuilder builder() {
    return new Builder();
  }

  private static final class Builder implements JourneyDetailsComponent.ComponentBuilder {
    private CoreComponent coreComponent;

    private JourneyDetailsActivity activity;

    @Override
    public Builder coreComponent(CoreComponent coreComponent) {
      // checkNotNull throws NullPointerException at once, so a null core component is rejected
      // when set rather than later in build.
      this.coreComponent = Preconditions.checkNotNull(coreComponent);
      return this;
    }

    @Override
    public Builder activity(JourneyDetailsActivity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public JourneyDetailsComponent build() {
      // checkBuilderRequirement throws IllegalStateException if a setter was never called.
      // activity is checked before coreComponent, so when both are missing the error names
      // JourneyDetailsActivity.
      Preconditions.checkBuilderRequirement(activity, JourneyDetailsActivity.class);
      Preconditions.checkBuilderRequirement(coreComponent, CoreComponent.class);
      // Each build creates new module instances, so two components built in turn share no module
      // objects.
      return new JourneyDetailsComponentImpl(new SchedulerModule(), new DataModule(), new FavouritesModule(), new AppConfigModule(), new FareDataModule(), coreComponent, activity);
    }
  }

  private static final class JourneyDetailsComponentImpl implements JourneyDetailsComponent {

    /**
     * initialize wraps this in DoubleCheck, so the DAO is created on the first get and the same
     * instance is returned afterwards for this component.
     */
    private Provider favouriteLocationDaoProvider;

    private Provider favouriteJourneyDaoProvider;

    /**
     * Holds the ContextProvider created in initialize; both DAO factories read the Context through
     * it.
     */
    private Provider faresPriceProvider;

    private final JourneyDetailsActivity journeyDetailsActivity;

    private final SchedulerModule schedulerModule;

    private final CoreComponent coreComponent;

    private final FareDataModule fareDataModule;

    private final FavouritesModule favouritesModule;

    private final AppConfigModule appConfigModule;

    private final JourneyDetailsComponentImpl componentImpl = this;

    /**
     * Builds a new mapper with its own ApiPriceMapper on every call; none of the create methods
     * below cache their result.
     */
    private ApiFaresDataMapper createFaresDataMapper() {
      return new ApiFaresDataMapper(new ApiPriceMapper());
    }

    private ApiRouteMapper createRouteMapper() {
      return new ApiRouteMapper(new DateTimeUtil(new TimeWrapper()), new ApiPriceMapper());
    }

    private AppConfigContract createAppConfigContract() {
      // checkNotNullFromComponent throws NullPointerException if CoreComponent returns a null
      // RestApi, so the failure happens while the graph is being built.
      return AppConfigModule_ProvidesAppConfigProviderFactory.providesAppConfigProvider(appConfigModule, SchedulerModule_ProvidesNetworkSchedulerFactory.providesNetworkScheduler(schedulerModule), new ApiAppConfigMapper(), Preconditions.checkNotNullFromComponent(coreComponent.provideRestApi()));
    }

    private AppConfigUseCase createAppConfigUseCase() {
      return new AppConfigUseCase(SchedulerModule_ProvidesNetworkSchedulerFactory.providesNetworkScheduler(schedulerModule), createAppConfigContract());
    }

    private BuyTicketContract createBuyTicketContract() {
      // Needs the network and domain schedulers plus an AppConfigUseCase, which builds its own
      // AppConfigContract. The resulting chain is BuyTicketContract, then AppConfigUseCase, then
      // AppConfigContract, then RestApi.
      return FareDataModule_ProvidesBuyTicketProviderFactory.providesBuyTicketProvider(fareDataModule, SchedulerModule_ProvidesNetworkSchedulerFactory.providesNetworkScheduler(schedulerModule), SchedulerModule_ProvidesDomainSchedulerFactory.providesDomainScheduler(schedulerModule), new ApiRegionsDataMapper(), createFaresDataMapper(), new ApiPassengerTypeDataMapper(), Preconditions.checkNotNullFromComponent(coreComponent.provideRestApi()), createAppConfigUseCase());
    }

    private DateTimeUtil createDateTimeUtil() {
      return new DateTimeUtil(new TimeWrapper());
    }

    private DefaultPositionSource createMapPositionProvider() {
      return new DefaultPositionSource(new DefaultMapPositionProvider());
    }

    private FavouriteJourneyContract createFavouriteJourneyContract() {
      // The DAO casts are needed because the providers are raw Provider types. Both DAOs come from
      // the cached providers, so every favourite journey contract built here shares them.
      return FavouritesModule_ProvideFavouriteJourneyProviderFactory.provideFavouriteJourneyProvider(favouritesModule, SchedulerModule_ProvidesNetworkSchedulerFactory.providesNetworkScheduler(schedulerModule), (FavouriteLocationDao) favouriteLocationDaoProvider.get(), (FavouriteJourneyDao) favouriteJourneyDaoProvider.get(), Preconditions.checkNotNullFromComponent(coreComponent.resourceUtil()), Preconditions.checkNotNullFromComponent(coreComponent.provideRestApi()));
    }

    private void initialize(final SchedulerModule schedulerModule, final DataModule dataModule,
        final FavouritesModule favouritesModule, final AppConfigModule appConfigModule,
        final FareDataModule fareDataModule, final CoreComponent coreComponent,
        final JourneyDetailsActivity journeyDetailsActivityParam) {
      // The assignment inside the argument stores the ContextProvider in faresPriceProvider while
      // the first DAO factory is created, so the next line can reuse it. Swapping these two lines
      // would hand a null provider to the journey DAO factory.
      this.favouriteLocationDaoProvider = DoubleCheck.provider(DataModule_ProvideFavouriteLocationDaoFactory.create(dataModule, faresPriceProvider = new DaggerJourneyDetailsComponent.JourneyDetailsComponentImpl.ContextProvider(coreComponent)));
      this.favouriteJourneyDaoProvider = DoubleCheck.provider(DataModule_ProvideFavouriteJourneyDaoFactory.create(dataModule, faresPriceProvider));
    }

    private JourneyDetailsActivity injectActivity(JourneyDetailsActivity instance) {
      // A new view model chain is built for every activity passed in. Nothing from an earlier
      // injection is reused except the DAOs.
      JourneyDetailsMembersInjector.injectViewModel(instance, createPresenter());
      return instance;
    }

    private JourneyMapper createPresenterFactory() {
      return new JourneyMapper(new DateTimeUtil(new TimeWrapper()));
    }

    private JourneyDetailsViewModel createPresenter() {
      // Passes the activity captured by the builder, not the instance being injected, so injecting
      // a different activity still uses the builder's one.
      return JourneyDetailsPresenterFactory.createPresenter(createViewModule(), journeyDetailsActivity);
    }

    private JourneyDetailsViewModelFactory createViewModule() {
      // Argument order must match the JourneyDetailsViewModelFactory constructor: UI scheduler,
      // repository, JourneyMapper, position source, resource util, DateTimeUtil, route search use
      // case, favourite contract.
      return new JourneyDetailsViewModelFactory(SchedulerModule_ProvidesUiSchedulerFactory.providesUiScheduler(schedulerModule), createDomainModule(), createPresenterFactory(), createMapPositionProvider(), Preconditions.checkNotNullFromComponent(coreComponent.resourceUtil()), createDateTimeUtil(), createRouteRequestFactory(), createFavouriteJourneyContract());
    }

    private RouteFaresRepository createDomainModule() {
      // Builds its own SearchRouteContract. createRouteRequestFactory builds another, so one
      // injection calls createSearchRouteContract twice, each time with separate mapper objects.
      return new RouteFaresRepository(SchedulerModule_ProvidesDomainSchedulerFactory.providesDomainScheduler(schedulerModule), createSearchRouteContract(), createBuyTicketContract());
    }

    private SearchRouteContract createSearchRouteContract() {
      return SearchRouteContractFactory.createSearchRouteContract(SchedulerModule_ProvidesNetworkSchedulerFactory.providesNetworkScheduler(schedulerModule), SchedulerModule_ProvidesDomainSchedulerFactory.providesDomainScheduler(schedulerModule), Preconditions.checkNotNullFromComponent(coreComponent.provideRestApi()), new ApiLocationDataMapper(), new ApiTravelTimeMapper(), createRouteMapper(), new DateTimeUtil(new TimeWrapper()), Preconditions.checkNotNullFromComponent(coreComponent.resourceUtil()), Preconditions.checkNotNullFromComponent(coreComponent.provideGson()));
    }

    private RouteSearchUseCase createRouteRequestFactory() {
      return new RouteSearchUseCase(SchedulerModule_ProvidesNetworkSchedulerFactory.providesNetworkScheduler(schedulerModule), SchedulerModule_ProvidesDomainSchedulerFactory.providesDomainScheduler(schedulerModule), createSearchRouteContract());
    }

    @Override
    public void inject(Object injectedObject) {
      // The cast throws ClassCastException for any object that is not a JourneyDetailsActivity.
      injectJourneyDetails((JourneyDetailsActivity) injectedObject);
    }

    public void injectJourneyDetails(JourneyDetailsActivity journeyDetailsActivity) {
      injectActivity(journeyDetailsActivity);
    }

    private JourneyDetailsComponentImpl(final SchedulerModule schedulerModule,
        final DataModule dataModule, final FavouritesModule favouritesModuleParam,
        final AppConfigModule appConfigModuleParam, final FareDataModule fareDataModuleParam,
        CoreComponent coreComponentParam, JourneyDetailsActivity journeyDetailsActivityParam) {
      this.schedulerModule = schedulerModule;
      this.coreComponent = coreComponentParam;
      this.fareDataModule = fareDataModuleParam;
      this.appConfigModule = appConfigModuleParam;
      this.favouritesModule = favouritesModuleParam;
      this.journeyDetailsActivity = journeyDetailsActivityParam;
      // initialize runs last, after the fields are set. dataModule is used only there and is not
      // kept as a field.
      initialize(schedulerModule, dataModule, favouritesModuleParam, appConfigModuleParam, fareDataModuleParam, coreComponentParam, journeyDetailsActivityParam);
    }

    /**
     * Supplies the Context from CoreComponent on each get, with no caching of its own. It throws
     * NullPointerException if CoreComponent returns null.
     */
    private static final class ContextProvider implements Provider {
      private final CoreComponent coreComponent;

      ContextProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public Context get() {
        return Preconditions.checkNotNullFromComponent(coreComponent.context());
      }
    }
  }
}
