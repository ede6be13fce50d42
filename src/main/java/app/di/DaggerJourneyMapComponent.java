/*
 * Wires the dependencies of a JourneyMapFragment. The builder collects five required inputs, and
 * build checks them and creates the six remaining modules itself. The component constructor runs
 * initialize once to set up the providers that are reused across injections. inject casts the
 * instance and fills three view model fields, building each one through chains of private get
 * methods. Those methods construct new objects on every call, and only the DoubleCheck-wrapped
 * providers and the null-checked CoreComponent accessors hand out instances that are shared
 * between calls.
 */
package app.di;

import app.home.HomeViewModel;
import app.home.HomeViewModelFactory;
import app.home.JourneyMapFragmentInjector;
import app.home.LocationSearchViewModel;

import app.di.components.LocationSelectionFactory;
import app.di.components.UserRepositoryFactory;
import app.di.components.UserSignInPresenterFactory;

import journey.route.DefaultPositionSource;
import cysatia.JourneyMapper;
import app.mapper.RouteMapper;
import app.search.RouteRepository;
import app.journey.LiveServicesSource;
import app.journey.LocationSelector;
import app.journey.ServiceSearchSource;
import app.journey.StopsSource;
import app.journey.TicketSource;
import app.mapper2.LiveServiceMapper;
import app.mapper2.StopDepartureMapper;
import app.user2.RouteSearchUseCase;
import app.user2.UserSignInSchedulers;
import app.location.mapper.LocationMapper;
import app.location.mapper.LocationSlotMapper;

import io.reactivex.Scheduler;

import android.content.Context;

import com.obvovik.core.data.api.RestApi;
import com.obvovik.core.data.mapper.ApiPriceMapper;
import com.obvovik.core.data.mapper.ApiPriceMapper_Factory;
import com.obvovik.core.di.component.CoreComponent;
import com.obvovik.core.di.module.DataModule;
import com.obvovik.core.di.module.DataModule_ProvideFavouriteJourneyDaoFactory;
import com.obvovik.core.di.module.DataModule_ProvideFavouriteLocationDaoFactory;
import com.obvovik.core.di.module.DataModule_ProvideServiceDaoFactory;
import com.obvovik.core.di.module.DataModule_ProvideTicketDaoFactory;
import com.obvovik.core.di.module.SchedulerModule;
import com.obvovik.core.di.module.SchedulerModule_ProvidesDomainSchedulerFactory;
import com.obvovik.core.di.module.SchedulerModule_ProvidesNetworkSchedulerFactory;
import com.obvovik.core.di.module.SchedulerModule_ProvidesUiSchedulerFactory;
import com.obvovik.core.di.module.SharedPreferencesModule;
import com.obvovik.core.di.module.SharedPreferencesModule_ProvideEncryptionServicesFactory;
import com.obvovik.core.di.module.SharedPreferencesModule_ProvideSharedPreferencesFactory;
import com.obvovik.core.di.module.SharedPreferencesModule_ProvideSharedPreferencesManagerFactory;
import com.obvovik.core.favourites.contract.FavouritesContract;
import com.obvovik.core.favourites.di.FavouritesModule;
import com.obvovik.core.favourites.di.FavouritesModule_ProvideFavouritesProviderFactory;
import com.obvovik.core.favourites.domain.usecase.FavouritesUseCase;
import com.obvovik.core.favourites.persistence.favourite.FavouriteJourneyDao;
import com.obvovik.core.favourites.persistence.favourite.FavouriteLocationDao;
import com.obvovik.core.journey.data.mapper.ApiLocationDataMapper;
import com.obvovik.core.journey.data.mapper.ApiRouteMapper;
import com.obvovik.core.journey.data.mapper.ApiTravelTimeMapper;
import com.obvovik.core.journey.domain.contract.LocationSelectionContract;
import com.obvovik.core.journey.domain.contract.SearchRouteContract;
import com.obvovik.core.liveservices.data.mapper.LiveServicesDataMapper;
import com.obvovik.core.liveservices.domain.contract.LiveServicesContract;
import com.obvovik.core.location.data.provider.DefaultMapPositionProvider;
import com.obvovik.core.location.di.LocationModule;
import com.obvovik.core.location.di.LocationModule_CurrentLocationViewModelFactory;
import com.obvovik.core.location.di.LocationModule_LocationViewModelFactoryFactory;
import com.obvovik.core.location.di.LocationModule_ProvideCurrentLocationProviderFactory;
import com.obvovik.core.location.domain.contract.CurrentLocationContract;
import com.obvovik.core.location.domain.usecase.CurrentLocationUseCase;
import com.obvovik.core.location.domain.usecase.SaveCurrentZoneUseCase;
import com.obvovik.core.location.ui.LocationViewModel;
import com.obvovik.core.location.ui.LocationViewModelFactory;
import com.obvovik.core.regions.data.mapper.ApiRegionsDataMapper;
import com.obvovik.core.regions.di.module.FareDataModule;
import com.obvovik.core.regions.di.module.FareDataModule_ProvidesZoneProviderFactory;
import com.obvovik.core.regions.domain.contract.ZoneContract;
import com.obvovik.core.service.presistance.ServiceDao;
import com.obvovik.core.stops.data.mapper.ApiNearbyStopsDataMapper;
import com.obvovik.core.stops.domain.contract.NearbyStopsContract;
import com.obvovik.core.tickets.data.mapper.ApiTicketMapper_Factory;
import com.obvovik.core.tickets.domain.contract.TicketContract;
import com.obvovik.core.user.data.mapper.ApiUserTokenMapper_Factory;
import com.obvovik.core.user.di.module.AuthenticationModule;
import com.obvovik.core.user.di.module.AuthenticationModule_ProvidesUserSignInProviderFactory;
import com.obvovik.core.user.di.module.TicketsModule;
import com.obvovik.core.user.di.module.TicketsModule_ProvideFareProviderFactory;
import com.obvovik.core.user.domain.contract.UserSignInContract;
import com.obvovik.core.util.DateTimeUtil;
import com.obvovik.core.util.ResourceUtil;
import com.obvovik.core.util.TimeWrapper;
import com.obvovik.journey.journeylandingflow.JourneyMapFragment;
import com.google.gson.Gson;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * rawtypes and unchecked cover the raw Provider fields below and their assignment in initialize.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation"
})
public abstract class DaggerJourneyMapComponent {
  // Each call returns a new, empty builder, so inputs set on one builder never carry over to
  // another.
  public static JourneyMapComponent.Builder builder() {
    return new JourneyMapComponentBuilder();
  }

  // Holds the five caller-supplied inputs until build; each field stays null until its setter
  // runs, which build then rejects.
  private static final class JourneyMapComponentBuilder implements JourneyMapComponent.Builder {
    private JourneyMapFragment fragment;

    private CoreComponent coreComponent;

    /**
     * Holds a JourneyMapModule under the name appComponent; the implementation later asks it for
     * the home view model, its factory, live services and nearby stops.
     */
    private JourneyMapModule appComponent;

    private LocationModule locationModule;

    private SharedPreferencesModule sharedPreferencesModule;

    /**
     * Each setter passes its argument through Preconditions.checkNotNull, stores it and returns this so calls can be
     * chained in any order.
     */
    @Override
    public JourneyMapComponentBuilder setFragment(JourneyMapFragment arg0) {
      this.fragment = Preconditions.checkNotNull(arg0);
      return this;
    }

    @Override
    public JourneyMapComponentBuilder setCoreComponent(CoreComponent arg0) {
      this.coreComponent = Preconditions.checkNotNull(arg0);
      return this;
    }

    @Override
    public JourneyMapComponentBuilder setAppComponent(JourneyMapModule arg0) {
      this.appComponent = Preconditions.checkNotNull(arg0);
      return this;
    }

    @Override
    public JourneyMapComponentBuilder locationModule(LocationModule arg0) {
      this.locationModule = Preconditions.checkNotNull(arg0);
      return this;
    }

    @Override
    public JourneyMapComponentBuilder sharedPreferencesModule(SharedPreferencesModule arg0) {
      this.sharedPreferencesModule = Preconditions.checkNotNull(arg0);
      return this;
    }

    @Override
    public JourneyMapComponent build() {
      // All five supplied values go through Preconditions.checkBuilderRequirement before anything is constructed. This happens
      // even though some of them are only read inside initialize.
      Preconditions.checkBuilderRequirement(fragment, JourneyMapFragment.class);
      Preconditions.checkBuilderRequirement(coreComponent, CoreComponent.class);
      Preconditions.checkBuilderRequirement(appComponent, JourneyMapModule.class);
      Preconditions.checkBuilderRequirement(locationModule, LocationModule.class);
      Preconditions.checkBuilderRequirement(sharedPreferencesModule, SharedPreferencesModule.class);
      // SchedulerModule, FavouritesModule, DataModule, AuthenticationModule, TicketsModule and
      // FareDataModule are created here with no-argument constructors, so the builder offers no
      // way to replace them; the argument order must match the JourneyMapComponentImpl
      // constructor.
      return new JourneyMapComponentImpl(appComponent, new SchedulerModule(), locationModule, new FavouritesModule(), new DataModule(), sharedPreferencesModule, new AuthenticationModule(), new TicketsModule(), new FareDataModule(), coreComponent, fragment);
    }
  }

  // Created only by build; the constructor stores what the get methods read later and runs
  // initialize, so every provider field is set before any inject call.
  private static final class JourneyMapComponentImpl implements JourneyMapComponent {
    private final JourneyMapComponentImpl journeyMapComponent = this;

    /**
     * Assigned once in initialize. The ones wrapped with DoubleCheck.provider create their value
     * on first get and return that same instance for the life of this component; the others may
     * build a new value on each get.
     */
    private Provider<FavouriteLocationDao> favouriteLocationDaoProvider;

    private Provider<Context> contextProvider;

    private Provider<FavouriteJourneyDao> favouriteJourneyDaoProvider;

    private Provider<Scheduler> networkSchedulerProvider;

    private Provider ticketMapperProvider;

    private Provider<RestApi> restApiProvider;

    private Provider ticketDaoProvider;

    private Provider<TicketContract> ticketContractProvider;

    private Provider<Scheduler> domainSchedulerProvider;

    private Provider sharedPreferencesProvider;

    private Provider sharedPreferencesManagerProvider;

    private Provider userRepositoryProvider;

    private Provider<Gson> gsonProvider;

    private Provider encryptionServicesProvider;

    private Provider<UserSignInContract> userSignInProvider;

    private Provider<ServiceDao> serviceDaoProvider;

    /**
     * Kept because the get methods read them on every injection; DataModule,
     * SharedPreferencesModule, AuthenticationModule and TicketsModule are used only inside
     * initialize and so are not stored.
     */
    private final CoreComponent coreComponent;

    private final JourneyMapModule appComponent;

    private final FavouritesModule favouritesModule;

    private final LocationModule locationModule;

    private final FareDataModule fareDataModule;

    private final SchedulerModule schedulerModule;

    private JourneyMapComponentImpl(JourneyMapModule appComponentParam,
        SchedulerModule schedulerModuleParam, LocationModule locationModuleParam,
        FavouritesModule favouritesModuleParam, DataModule dataModuleParam,
        SharedPreferencesModule sharedPreferencesModuleParam,
        AuthenticationModule authenticationModuleParam, TicketsModule ticketsModuleParam,
        FareDataModule fareDataModuleParam, CoreComponent coreComponentParam,
        JourneyMapFragment fragmentParam) {
      this.locationModule = locationModuleParam;
      this.schedulerModule = schedulerModuleParam;
      this.coreComponent = coreComponentParam;
      this.appComponent = appComponentParam;
      this.favouritesModule = favouritesModuleParam;
      this.fareDataModule = fareDataModuleParam;
      // Runs once, from the constructor, and reads only its parameters, so the field stores above
      // it do not affect what it builds.
      initialize(appComponentParam, schedulerModuleParam, locationModuleParam, favouritesModuleParam, dataModuleParam, sharedPreferencesModuleParam, authenticationModuleParam, ticketsModuleParam, fareDataModuleParam, coreComponentParam, fragmentParam);

    }

    /**
     * The sign-in contract comes from the DoubleCheck provider, so every UserSignInSchedulers
     * built by this component shares one contract, while the network and domain schedulers are
     * requested from SchedulerModule on each call.
     */
    private UserSignInSchedulers getUserSignInSchedulers() {
      return UserSignInPresenterFactory.provideUserSignIn(SchedulerModule_ProvidesNetworkSchedulerFactory.providesNetworkScheduler(schedulerModule), SchedulerModule_ProvidesDomainSchedulerFactory.providesDomainScheduler(schedulerModule), userSignInProvider.get());
    }

    /**
     * Builds the whole home view model factory graph first, then lets JourneyMapModule turn that
     * factory into the view model.
     */
    private HomeViewModel getHomeViewModel() {
      return JourneyMapViewFactory.provideJourneyMapView(appComponent, getHomeViewModelFactory());
    }

    private StopDepartureMapper getStopDepartureMapper() {
      return new StopDepartureMapper(getDateTimeUtil(), Preconditions.checkNotNullFromComponent(coreComponent.resourceUtil()));
    }

    /**
     * Gets a new ZoneContract from getZoneContract on every call; nothing is cached between use
     * cases.
     */
    private SaveCurrentZoneUseCase getSaveCurrentZoneUseCase() {
      return new SaveCurrentZoneUseCase(SchedulerModule_ProvidesNetworkSchedulerFactory.providesNetworkScheduler(schedulerModule), getZoneContract());
    }

    /**
     * Fully qualified because app.di also holds a class named SearchRouteContractFactory, which
     * the simple name would resolve to; this call goes to provideSearchRoute of the
     * app.di.components class.
     */
    private SearchRouteContract getSearchRouteContract() {
      return app.di.components.SearchRouteContractFactory.provideSearchRoute(SchedulerModule_ProvidesNetworkSchedulerFactory.providesNetworkScheduler(schedulerModule), SchedulerModule_ProvidesDomainSchedulerFactory.providesDomainScheduler(schedulerModule), Preconditions.checkNotNullFromComponent(coreComponent.provideRestApi()), new ApiLocationDataMapper(), new ApiTravelTimeMapper(), getRouteMapper(), getDateTimeUtil(), Preconditions.checkNotNullFromComponent(coreComponent.resourceUtil()), Preconditions.checkNotNullFromComponent(coreComponent.provideGson()));
    }

    /**
     * Calls getSearchRouteContract afresh; getStopsSource and getLocationSelectionContract make
     * their own calls too, so one getHomeViewModelFactory run reaches provideSearchRoute three
     * times.
     */
    private RouteSearchUseCase getRouteSearchUseCase() {
      return new RouteSearchUseCase(SchedulerModule_ProvidesNetworkSchedulerFactory.providesNetworkScheduler(schedulerModule), SchedulerModule_ProvidesDomainSchedulerFactory.providesDomainScheduler(schedulerModule), getSearchRouteContract());
    }

    private RouteRepository getRouteRepository() {
      // Only the ServiceDao comes from a cached provider; the scheduler, the RestApi and a new
      // RouteMapper are fetched or created per call.
      return new RouteRepository(SchedulerModule_ProvidesNetworkSchedulerFactory.providesNetworkScheduler(schedulerModule), Preconditions.checkNotNullFromComponent(coreComponent.provideRestApi()), new RouteMapper(), serviceDaoProvider.get());
    }

    private ServiceSearchSource getServiceSearchSource() {
      return new ServiceSearchSource(getRouteRepository());
    }

    private LocationSearchViewModel getLocationSearchViewModel() {
      // Takes the UI scheduler, unlike the sources it feeds from, which take network or domain
      // schedulers.
      return new LocationSearchViewModel(SchedulerModule_ProvidesUiSchedulerFactory.providesUiScheduler(schedulerModule), getServiceSearchSource());
    }

    private TicketSource getTicketSource() {
      // The TicketContract comes from the DoubleCheck provider, so every TicketSource built by
      // this component wraps the same contract.
      return new TicketSource(SchedulerModule_ProvidesNetworkSchedulerFactory.providesNetworkScheduler(schedulerModule), ticketContractProvider.get(), getDateTimeUtil());
    }

    private ZoneContract getZoneContract() {
      return FareDataModule_ProvidesZoneProviderFactory.providesZoneProvider(fareDataModule, SchedulerModule_ProvidesNetworkSchedulerFactory.providesNetworkScheduler(schedulerModule), SchedulerModule_ProvidesDomainSchedulerFactory.providesDomainScheduler(schedulerModule), new ApiRegionsDataMapper(), Preconditions.checkNotNullFromComponent(coreComponent.provideRestApi()));
    }

    private ApiNearbyStopsDataMapper getApiNearbyStopsDataMapper() {
      // getDateTimeUtil runs here and again inside getRouteMapper, so the stops mapper and its
      // route mapper each hold a separate DateTimeUtil.
      return new ApiNearbyStopsDataMapper(getDateTimeUtil(), getRouteMapper());
    }

    private ApiRouteMapper getRouteMapper() {
      return new ApiRouteMapper(getDateTimeUtil(), new ApiPriceMapper());
    }

    private CurrentLocationContract getCurrentLocationContract() {
      // A null context from CoreComponent raises NullPointerException in checkNotNullFromComponent
      // before LocationModule is reached.
      return LocationModule_ProvideCurrentLocationProviderFactory.provideCurrentLocationProvider(locationModule, Preconditions.checkNotNullFromComponent(coreComponent.context()));
    }

    private LocationSelector getLocationSelector() {
      return new LocationSelector(SchedulerModule_ProvidesDomainSchedulerFactory.providesDomainScheduler(schedulerModule), getLocationSelectionContract());
    }

    private CurrentLocationUseCase getCurrentLocationUseCase() {
      return new CurrentLocationUseCase(SchedulerModule_ProvidesDomainSchedulerFactory.providesDomainScheduler(schedulerModule), getCurrentLocationContract());
    }

    /**
     * Returns a new DateTimeUtil over a new TimeWrapper on each call, so a single injection
     * creates many independent instances.
     */
    private DateTimeUtil getDateTimeUtil() {
      return new DateTimeUtil(new TimeWrapper());
    }

    private DefaultPositionSource getDefaultPositionSource() {
      return new DefaultPositionSource(new DefaultMapPositionProvider());
    }

    private FavouritesContract getFavouritesContract() {
      // Both favourite DAOs come from DoubleCheck providers and are shared; the scheduler,
      // ResourceUtil and RestApi are requested again on each call.
      return FavouritesModule_ProvideFavouritesProviderFactory.provideFavouritesProvider(favouritesModule, SchedulerModule_ProvidesNetworkSchedulerFactory.providesNetworkScheduler(schedulerModule), favouriteLocationDaoProvider.get(), favouriteJourneyDaoProvider.get(), Preconditions.checkNotNullFromComponent(coreComponent.resourceUtil()), Preconditions.checkNotNullFromComponent(coreComponent.provideRestApi()));
    }

    private FavouritesUseCase getFavouritesUseCase() {
      return new FavouritesUseCase(SchedulerModule_ProvidesNetworkSchedulerFactory.providesNetworkScheduler(schedulerModule), SchedulerModule_ProvidesDomainSchedulerFactory.providesDomainScheduler(schedulerModule), getFavouritesContract());
    }

    @SuppressWarnings("unchecked")
    private void initialize(final JourneyMapModule appComponentParam,
        final SchedulerModule schedulerModuleParam, final LocationModule locationModuleParam,
        final FavouritesModule favouritesModuleParam, final DataModule dataModuleParam,
        final SharedPreferencesModule sharedPreferencesModuleParam,
        final AuthenticationModule authenticationModuleParam, final TicketsModule ticketsModuleParam,
        final FareDataModule fareDataModuleParam, final CoreComponent coreComponentParam,
        final JourneyMapFragment fragmentParam) {
      // contextProvider is assigned inside this call's argument list so that it is already set
      // when the later DAO factories receive it; moving those lines above this one would hand them
      // null.
      this.favouriteLocationDaoProvider = DoubleCheck.provider(DataModule_ProvideFavouriteLocationDaoFactory.create(dataModuleParam, this.contextProvider = new ContextProvider(coreComponentParam)));
      this.favouriteJourneyDaoProvider = DoubleCheck.provider(DataModule_ProvideFavouriteJourneyDaoFactory.create(dataModuleParam, contextProvider));
      this.networkSchedulerProvider = SchedulerModule_ProvidesNetworkSchedulerFactory.create(schedulerModuleParam);
      // Left without DoubleCheck, so any reader of this provider may get a new ApiTicketMapper on
      // each get.
      this.ticketMapperProvider = ApiTicketMapper_Factory.create(ApiPriceMapper_Factory.create());
      this.restApiProvider = new RestApiProvider(coreComponentParam);
      this.ticketDaoProvider = DoubleCheck.provider(DataModule_ProvideTicketDaoFactory.create(dataModuleParam, contextProvider));
      // create receives the current values of the four provider fields assigned above, so moving
      // this line earlier would store nulls inside the factory.
      this.ticketContractProvider = DoubleCheck.provider(TicketsModule_ProvideFareProviderFactory.create(ticketsModuleParam, networkSchedulerProvider, ticketMapperProvider, restApiProvider, ticketDaoProvider));
      this.domainSchedulerProvider = SchedulerModule_ProvidesDomainSchedulerFactory.create(schedulerModuleParam);
      this.sharedPreferencesProvider = SharedPreferencesModule_ProvideSharedPreferencesFactory.create(sharedPreferencesModuleParam);
      // Built from sharedPreferencesProvider, which must be assigned first for the same reason.
      this.sharedPreferencesManagerProvider = SharedPreferencesModule_ProvideSharedPreferencesManagerFactory.create(sharedPreferencesModuleParam, sharedPreferencesProvider);
      this.userRepositoryProvider = UserRepositoryFactory.create(sharedPreferencesManagerProvider);
      this.gsonProvider = new GsonProvider(coreComponentParam);
      this.encryptionServicesProvider = SharedPreferencesModule_ProvideEncryptionServicesFactory.create(sharedPreferencesModuleParam);
      // Needs every provider assigned above it. Only the DAOs, the ticket contract and this
      // sign-in provider are passed through DoubleCheck.provider; the rest are used unwrapped.
      this.userSignInProvider = DoubleCheck.provider(AuthenticationModule_ProvidesUserSignInProviderFactory.create(authenticationModuleParam, networkSchedulerProvider, domainSchedulerProvider, userRepositoryProvider, restApiProvider, ApiUserTokenMapper_Factory.create(), gsonProvider, encryptionServicesProvider, contextProvider));
      // Depends only on dataModuleParam and contextProvider; getRouteRepository reads it during
      // injection.
      this.serviceDaoProvider = DoubleCheck.provider(DataModule_ProvideServiceDaoFactory.create(dataModuleParam, contextProvider));
    }

    @Override
    public void inject(Object instance) {
      // instance must be a JourneyMapFragment; any other type makes the cast throw
      // ClassCastException.
      injectJourneyMapFragment((JourneyMapFragment) instance);
    }

    /**
     * Typed entry point that skips the cast in inject and delegates to the private injector.
     */
    public void injectJourneyMapFragment(JourneyMapFragment instance) {
      injectJourneyMapFragment2(instance);
    }

    private LiveServicesContract getLiveServicesContract() {
      return LiveServicesFactory.provideLiveServices(appComponent, SchedulerModule_ProvidesNetworkSchedulerFactory.providesNetworkScheduler(schedulerModule), SchedulerModule_ProvidesDomainSchedulerFactory.providesDomainScheduler(schedulerModule), getLiveServicesDataMapper(), getDateTimeUtil(), Preconditions.checkNotNullFromComponent(coreComponent.provideRestApi()));
    }

    private LiveServicesDataMapper getLiveServicesDataMapper() {
      return new LiveServicesDataMapper(getDateTimeUtil());
    }

    private JourneyMapper getJourneyMapper() {
      return new JourneyMapper(getDateTimeUtil());
    }

    private LiveServicesSource getLiveServicesSource() {
      return new LiveServicesSource(SchedulerModule_ProvidesNetworkSchedulerFactory.providesNetworkScheduler(schedulerModule), SchedulerModule_ProvidesDomainSchedulerFactory.providesDomainScheduler(schedulerModule), getLiveServicesContract());
    }

    private LiveServiceMapper getLiveServiceMapper() {
      return new LiveServiceMapper(getDateTimeUtil());
    }

    /**
     * Fills the three fields in this order, and each getter builds its own dependency tree; the
     * trees share only objects from DoubleCheck providers and from CoreComponent.
     */
    private JourneyMapFragment injectJourneyMapFragment2(JourneyMapFragment instance) {
      JourneyMapFragmentInjector.injectLocationViewModel(instance, getLocationViewModel());
      JourneyMapFragmentInjector.injectViewModel(instance, getHomeViewModel());
      JourneyMapFragmentInjector.injectServiceSearchViewModel(instance, getLocationSearchViewModel());
      return instance;
    }

    private NearbyStopsContract getNearbyStopsContract() {
      // The RestApi, Gson and ResourceUtil are each re-read from CoreComponent and null-checked,
      // and getDateTimeUtil adds yet another DateTimeUtil.
      return NearbyStopsFactory.provideNearbyStops(appComponent, SchedulerModule_ProvidesNetworkSchedulerFactory.providesNetworkScheduler(schedulerModule), SchedulerModule_ProvidesDomainSchedulerFactory.providesDomainScheduler(schedulerModule), getApiNearbyStopsDataMapper(), Preconditions.checkNotNullFromComponent(coreComponent.provideRestApi()), Preconditions.checkNotNullFromComponent(coreComponent.provideGson()), Preconditions.checkNotNullFromComponent(coreComponent.resourceUtil()), getDateTimeUtil());
    }

    private StopsSource getStopsSource() {
      // Receives both a NearbyStopsContract and its own SearchRouteContract, one of the three that
      // a home view model factory build requests.
      return new StopsSource(SchedulerModule_ProvidesNetworkSchedulerFactory.providesNetworkScheduler(schedulerModule), SchedulerModule_ProvidesDomainSchedulerFactory.providesDomainScheduler(schedulerModule), getNearbyStopsContract(), getSearchRouteContract());
    }

    private LocationSelectionContract getLocationSelectionContract() {
      return LocationSelectionFactory.provideLocationSelection(getSearchRouteContract());
    }

    private LocationMapper getLocationMapper() {
      return new LocationMapper(Preconditions.checkNotNullFromComponent(coreComponent.resourceUtil()));
    }

    private LocationViewModel getLocationViewModel() {
      // LocationModule turns the factory built just below into the view model.
      return LocationModule_CurrentLocationViewModelFactory.currentLocationViewModel(locationModule, getLocationViewModelFactory());
    }

    private LocationViewModelFactory getLocationViewModelFactory() {
      // Pairs the UI scheduler with a CurrentLocationUseCase whose contract is rebuilt from
      // CoreComponent's context on each call.
      return LocationModule_LocationViewModelFactoryFactory.locationViewModelFactory(locationModule, SchedulerModule_ProvidesUiSchedulerFactory.providesUiScheduler(schedulerModule), getCurrentLocationUseCase());
    }

    private HomeViewModelFactory getHomeViewModelFactory() {
      // Builds all sixteen arguments eagerly, in this order, before the module is called, so one
      // call constructs the entire tree including a new LocationSlotMapper; the order must match
      // provideJourneyMapPresenter exactly.
      return JourneyMapPresenterFactory.provideJourneyMapPresenter(appComponent, SchedulerModule_ProvidesUiSchedulerFactory.providesUiScheduler(schedulerModule), getStopsSource(), getStopDepartureMapper(), getLocationSelector(), getRouteSearchUseCase(), getFavouritesUseCase(), getLocationMapper(), getTicketSource(), new LocationSlotMapper(), getLiveServicesSource(), getLiveServiceMapper(), Preconditions.checkNotNullFromComponent(coreComponent.resourceUtil()), getUserSignInSchedulers(), getSaveCurrentZoneUseCase(), getDefaultPositionSource(), getJourneyMapper());
    }

    /**
     * Re-reads coreComponent.context() on every get instead of caching it; a null from the core
     * component raises NullPointerException through checkNotNullFromComponent.
     */
    private static final class ContextProvider implements Provider<Context> {
      private final CoreComponent coreComponent;

      ContextProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public Context get() {
        return Preconditions.checkNotNullFromComponent(coreComponent.context());
      }
    }

    /**
     * Same pattern as ContextProvider, for the RestApi passed to the ticket and sign-in factories.
     */
    private static final class RestApiProvider implements Provider<RestApi> {
      private final CoreComponent coreComponent;

      RestApiProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public RestApi get() {
        return Preconditions.checkNotNullFromComponent(coreComponent.provideRestApi());
      }
    }

    /**
     * Same pattern as ContextProvider, for the Gson passed to the sign-in factory.
     */
    private static final class GsonProvider implements Provider<Gson> {
      private final CoreComponent coreComponent;

      GsonProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public Gson get() {
        return Preconditions.checkNotNullFromComponent(coreComponent.provideGson());
      }
    }
  }
}
