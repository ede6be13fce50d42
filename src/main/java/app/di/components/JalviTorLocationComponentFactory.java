/*
 * Builds and wires the object graph that injects two view models into a JalviTorLocationActivity.
 * The builder gathers four required inputs and build adds fresh scheduler, favourites, data and
 * authentication modules. initialize sets up provider fields once, and they are read lazily later.
 * Each injection walks two chains of create methods: one from the search-route contract,
 * favourites use case, sign-in schedulers and location selector up through SearchViewModelFactory
 * to the search view model, the other from the current-location contract up to LocationViewModel.
 */
package app.di.components;

import static dagger.internal.Preconditions.checkBuilderRequirement;
import static dagger.internal.Preconditions.checkNotNull;
import static dagger.internal.Preconditions.checkNotNullFromComponent;

import android.content.Context;

import app.journey.LocationSelector;
import app.journey.inject.JalviTorLocationInjector;
import app.location.mapper.LocationMapper;
import app.location.mapper.LocationSlotMapper;
import app.user2.RouteSearchUseCase;
import app.user2.UserSignInSchedulers;
import com.obvovik.core.SharedPreferencesManager;
import com.obvovik.core.data.api.RestApi;
import com.obvovik.core.data.mapper.ApiPriceMapper;
import com.obvovik.core.di.component.CoreComponent;
import com.obvovik.core.di.module.DataModule;
import com.obvovik.core.di.module.DataModule_ProvideFavouriteJourneyDaoFactory;
import com.obvovik.core.di.module.DataModule_ProvideFavouriteLocationDaoFactory;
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
import com.obvovik.core.location.di.LocationModule;
import com.obvovik.core.location.di.LocationModule_CurrentLocationViewModelFactory;
import com.obvovik.core.location.di.LocationModule_LocationViewModelFactoryFactory;
import com.obvovik.core.location.di.LocationModule_ProvideCurrentLocationProviderFactory;
import com.obvovik.core.location.domain.contract.CurrentLocationContract;
import com.obvovik.core.location.domain.usecase.CurrentLocationUseCase;
import com.obvovik.core.location.ui.LocationViewModel;
import com.obvovik.core.location.ui.LocationViewModelFactory;
import com.obvovik.core.user.data.mapper.ApiUserTokenMapper_Factory;
import com.obvovik.core.user.data.repository.UserRepository;
import com.obvovik.core.user.di.module.AuthenticationModule;
import com.obvovik.core.user.di.module.AuthenticationModule_ProvidesUserSignInProviderFactory;
import com.obvovik.core.user.domain.contract.UserSignInContract;
import com.obvovik.core.util.DateTimeUtil;
import com.obvovik.core.util.TimeWrapper;
import com.obvovik.journey.journeysearchlocationflow.ui.JalviTorLocationActivity;
import app.journey.inject.SearchViewModelFactory;
import app.location.list.LocationSearchViewModel;
import com.google.gson.Gson;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;
import io.reactivex.Scheduler;

/**
 * Entry point for JalviTorLocationComponent; each newBuilder call returns a fresh builder.
 */
public abstract class JalviTorLocationComponentFactory {

    /**
     * Each call returns a new, empty builder, so separate components share no memoised instances.
     */
    public static JalviTorLocationComponent.JalviTorLocationComponentBuilderContract newBuilder() {
        return new JalviTorLocationComponentBuilder();
    }

    /**
     * Graph for one JalviTorLocationActivity. The two DAOs and the sign-in contract are
     * cached per component; everything else is rebuilt on each call.
     */
    private static final class JalviTorLocationComponentImpl implements JalviTorLocationComponent {
        private final SchedulerModule schedulerModule;

        private final FavouritesModule favouritesModule;

        private final LocationModule locationModule;

        private final CoreComponent coreComponent;

        private final JalviTorLocationActivity activity;

        private final JalviTorLocationComponentImpl self = this;

        /**
         * Asks CoreComponent for the context on every get; the DAO factories and the sign-in
         * factory read it.
         */
        private Provider<Context> contextProvider;

        /**
         * Wrapped in DoubleCheck in initialize, so the DAO is created on the first get and then
         * reused by this component.
         */
        private Provider<FavouriteLocationDao> locationDaoProvider;

        private Provider<FavouriteJourneyDao> journeyDaoProvider;

        /**
         * Not wrapped in DoubleCheck: each get asks SchedulerModule again, and the sign-in factory
         * is its only reader, since the create methods call the static scheduler methods directly.
         */
        private Provider<Scheduler> networkSchedulerProvider;

        /**
         * Same as the network scheduler provider: unwrapped, and read only by the sign-in factory.
         */
        private Provider<Scheduler> domainSchedulerProvider;

        /**
         * Raw Provider type; it feeds only the shared-preferences-manager factory.
         */
        private Provider sharedPreferencesProvider;

        /**
         * Not wrapped in DoubleCheck here; UserRepositoryFactory calls get on it each time it
         * builds a repository.
         */
        private Provider<SharedPreferencesManager> sharedPreferencesManagerProvider;

        /**
         * Its only reader is the sign-in factory.
         */
        private Provider<UserRepository> userRepositoryProvider;

        /**
         * Delegates to CoreComponent on each get and goes only into the sign-in factory.
         */
        private Provider<RestApi> restApiProvider;

        /**
         * Delegates to CoreComponent on each get and goes only into the sign-in factory.
         */
        private Provider<Gson> gsonProvider;

        /**
         * Raw Provider type; it goes only into the sign-in factory.
         */
        private Provider encryptionServicesProvider;

        /**
         * Wrapped in DoubleCheck, so the chain behind it (repository, preferences manager, REST
         * API, Gson, encryption and context providers) runs only on its first get.
         */
        private Provider<UserSignInContract> userSignInInteractorProvider;

        private JalviTorLocationComponentImpl(
                SchedulerModule schedulerModuleParam,
                FavouritesModule favouritesModuleParam,
                DataModule dataModuleParam,
                SharedPreferencesModule sharedPreferencesModuleParam,
                AuthenticationModule authenticationModuleParam,
                LocationModule locationModuleParam,
                CoreComponent coreComponentParam,
                JalviTorLocationActivity activityParam) {
            this.schedulerModule = schedulerModuleParam;

            this.coreComponent = coreComponentParam;

            this.favouritesModule = favouritesModuleParam;
            this.activity = activityParam;

            this.locationModule = locationModuleParam;
            // Must run before any create method: createFavouritesContract reads the DAO providers
            // and createUserSignInPresenter reads the sign-in provider. The data,
            // shared-preferences and authentication modules are used only inside initialize, so
            // they are not kept as fields.
            initialize(
                    schedulerModuleParam,
                    favouritesModuleParam,
                    dataModuleParam,
                    sharedPreferencesModuleParam,
                    authenticationModuleParam,
                    locationModuleParam,
                    coreComponentParam,
                    activityParam);
        }

        private ApiRouteMapper createRouteMapper() {
            // A new DateTimeUtil and price mapper on every call; its result goes only into the
            // search-route contract.
            return new ApiRouteMapper(createDateTimeUtil(), new ApiPriceMapper());
        }

        private LocationSelectionContract createLocationSelectionContract() {
            // Builds its own search-route contract, so one createSearchPresenter call creates two:
            // this one and the one inside the route-search use case.
            return LocationSelectionFactory.provideLocationSelection(createSearchRouteContract());
        }

        private LocationMapper createResourceAdapter() {
            // A null resource util from CoreComponent throws NullPointerException here.
            return new LocationMapper(checkNotNullFromComponent(coreComponent.resourceUtil()));
        }

        private CurrentLocationContract createCurrentLocationContract() {
            // Takes the context straight from CoreComponent rather than through contextProvider; a
            // null context throws NullPointerException.
            return LocationModule_ProvideCurrentLocationProviderFactory
                    .provideCurrentLocationProvider(
                            locationModule,
                            checkNotNullFromComponent(coreComponent.context()));
        }

        private CurrentLocationUseCase createCurrentLocationUseCase() {
            // Receives only the domain scheduler plus a fresh current-location contract.
            return new CurrentLocationUseCase(
                    SchedulerModule_ProvidesDomainSchedulerFactory.providesDomainScheduler(
                            schedulerModule),
                    createCurrentLocationContract());
        }

        private LocationViewModelFactory createViewModelFactory() {
            // Pairs the UI scheduler with a fresh use case; the LocationModule turns them into the
            // view-model factory.
            return LocationModule_LocationViewModelFactoryFactory.locationViewModelFactory(
                    locationModule,
                    SchedulerModule_ProvidesUiSchedulerFactory.providesUiScheduler(schedulerModule),
                    createCurrentLocationUseCase());
        }

        private LocationViewModel createCurrentLocationViewModel() {
            // End of the second chain: the result is what injectActivity sets as the location view
            // model.
            return LocationModule_CurrentLocationViewModelFactory.currentLocationViewModel(
                    locationModule,
                    createViewModelFactory());
        }

        private DateTimeUtil createDateTimeUtil() {
            // A new TimeWrapper and DateTimeUtil per call, so the route mapper and the
            // search-route contract each get their own.
            return new DateTimeUtil(new TimeWrapper());
        }

        /**
         * Network then domain scheduler. Both are Scheduler, so swapping them still compiles but changes
         * which role each scheduler plays.
         */
        private RouteSearchUseCase createUserSignInInteractor() {
            // Its result is passed as the interactor argument of JalviTorLocationViewModelFactory;
            // each call also builds a separate search-route contract.
            return new RouteSearchUseCase(
                    SchedulerModule_ProvidesNetworkSchedulerFactory.providesNetworkScheduler(
                            schedulerModule),
                    SchedulerModule_ProvidesDomainSchedulerFactory.providesDomainScheduler(
                            schedulerModule),
                    createSearchRouteContract());
        }

        private FavouritesContract createFavouritesContract() {
            // Builds a new favourites contract per call from the network scheduler, the memoised
            // DAOs, and CoreComponent's resource util and REST API; a null from CoreComponent for
            // either throws NullPointerException.
            return FavouritesModule_ProvideFavouritesProviderFactory
                    .provideFavouritesProvider(
                            favouritesModule,
                            SchedulerModule_ProvidesNetworkSchedulerFactory.providesNetworkScheduler(
                                    schedulerModule),
                            locationDaoProvider.get(),
                            journeyDaoProvider.get(),
                            checkNotNullFromComponent(coreComponent.resourceUtil()),
                            checkNotNullFromComponent(coreComponent.provideRestApi()));
        }

        private FavouritesUseCase createFavouritesUseCase() {
            // Network then domain scheduler, both Scheduler, so a swap compiles; each call also
            // builds a new favourites contract.
            return new FavouritesUseCase(
                    SchedulerModule_ProvidesNetworkSchedulerFactory.providesNetworkScheduler(
                            schedulerModule),
                    SchedulerModule_ProvidesDomainSchedulerFactory.providesDomainScheduler(
                            schedulerModule),
                    createFavouritesContract());
        }

        private SearchViewModelFactory createSearchPresenter() {
            // Assembles the search view-model factory from eight inputs in the order
            // provideViewModel declares them, UI scheduler first. Each input is rebuilt per call,
            // except the memoised DAOs inside the favourites contract and the memoised sign-in
            // contract inside the sign-in schedulers.
            return JalviTorLocationViewModelFactory.provideViewModel(
                    SchedulerModule_ProvidesUiSchedulerFactory.providesUiScheduler(schedulerModule),
                    createUserSignInInteractor(),
                    createFavouritesUseCase(),
                    createResourceAdapter(),
                    new LocationSlotMapper(),
                    checkNotNullFromComponent(coreComponent.resourceUtil()),
                    createUserSignInPresenter(),
                    createLocationPresenterFactory());
        }

        private LocationSearchViewModel createLocationPresenter() {
            // Top of the first chain: every call rebuilds the graph below and binds it to the
            // activity given to the builder, the activity field.
            return JalviTorLocationPresenterFactory.providePresenter(createSearchPresenter(), activity);
        }

        private LocationSelector createLocationPresenterFactory() {
            // Domain scheduler plus a location-selection contract that wraps its own fresh
            // search-route contract.
            return new LocationSelector(
                    SchedulerModule_ProvidesDomainSchedulerFactory.providesDomainScheduler(
                            schedulerModule),
                    createLocationSelectionContract());
        }

        /**
         * Network then domain scheduler, both Scheduler. A swap compiles silently, so keep this order in
         * line with SearchRouteContractFactory.
         */
        private SearchRouteContract createSearchRouteContract() {
            // The REST API and Gson come straight from CoreComponent rather than through
            // restApiProvider and gsonProvider; a null REST API, resource util or Gson throws
            // NullPointerException before FactoryHelper runs.
            return SearchRouteContractFactory.provideSearchRoute(
                    SchedulerModule_ProvidesNetworkSchedulerFactory.providesNetworkScheduler(
                            schedulerModule),
                    SchedulerModule_ProvidesDomainSchedulerFactory.providesDomainScheduler(
                            schedulerModule),
                    checkNotNullFromComponent(coreComponent.provideRestApi()),
                    new ApiLocationDataMapper(),
                    new ApiTravelTimeMapper(),
                    createRouteMapper(),
                    createDateTimeUtil(),
                    checkNotNullFromComponent(coreComponent.resourceUtil()),
                    checkNotNullFromComponent(coreComponent.provideGson()));
        }

        private UserSignInSchedulers createUserSignInPresenter() {
            // Calls get on the memoised sign-in provider, so the first call here builds the whole
            // sign-in dependency chain and every later call reuses its result.
            return UserSignInPresenterFactory.provideUserSignIn(
                    SchedulerModule_ProvidesNetworkSchedulerFactory.providesNetworkScheduler(
                            schedulerModule),
                    SchedulerModule_ProvidesDomainSchedulerFactory.providesDomainScheduler(
                            schedulerModule),
                    userSignInInteractorProvider.get());
        }

        private void initialize(
                SchedulerModule schedulerModuleParam,
                FavouritesModule favouritesModuleParam,
                DataModule dataModuleParam,
                SharedPreferencesModule sharedPreferencesModuleParam,
                AuthenticationModule authenticationModuleParam,
                LocationModule locationModuleParam,
                CoreComponent coreComponentParam,
                JalviTorLocationActivity activityParam) {
            // Set first because both DAO factories and the sign-in factory take it.
            this.contextProvider =
                    new ContextProvider(
                            coreComponentParam);
            // Lazy and memoised: the location DAO is created on the first get only.
            this.locationDaoProvider =
                    DoubleCheck
                            .provider(
                                    DataModule_ProvideFavouriteLocationDaoFactory.create(
                                            dataModuleParam, contextProvider));
            // Same lazy, memoised wrapping for the journey DAO, sharing the one context provider.
            this.journeyDaoProvider =
                    DoubleCheck
                            .provider(
                                    DataModule_ProvideFavouriteJourneyDaoFactory.create(
                                            dataModuleParam, contextProvider));
            // Plain factories with no DoubleCheck, set before the sign-in factory that takes them.
            this.networkSchedulerProvider = SchedulerModule_ProvidesNetworkSchedulerFactory.create(
                    schedulerModuleParam);
            this.domainSchedulerProvider = SchedulerModule_ProvidesDomainSchedulerFactory.create(
                    schedulerModuleParam);
            // Must be set before the manager provider below, which takes it as input.
            this.sharedPreferencesProvider = SharedPreferencesModule_ProvideSharedPreferencesFactory.create(
                    sharedPreferencesModuleParam);
            // The manager factory keeps a reference to the preferences provider, so this order
            // must hold.
            this.sharedPreferencesManagerProvider = SharedPreferencesModule_ProvideSharedPreferencesManagerFactory
                    .create(
                            sharedPreferencesModuleParam,
                            sharedPreferencesProvider);
            // Reads the manager provider, so it must stay after the line that sets it.
            this.userRepositoryProvider = UserRepositoryFactory.create(
                    sharedPreferencesManagerProvider);
            // Both adapt CoreComponent accessors into providers so the sign-in factory can fetch
            // them lazily.
            this.restApiProvider = new RestApiProvider(coreComponentParam);
            this.gsonProvider = new GsonProvider(coreComponentParam);
            // Comes from the same caller-supplied SharedPreferencesModule as the preferences
            // provider.
            this.encryptionServicesProvider = SharedPreferencesModule_ProvideEncryptionServicesFactory
                    .create(sharedPreferencesModuleParam);
            // Set last because it takes every provider above it;
            // ApiUserTokenMapper_Factory.create() is the only input not held in a field.
            this.userSignInInteractorProvider =
                    DoubleCheck.provider(
                            AuthenticationModule_ProvidesUserSignInProviderFactory.create(
                                    authenticationModuleParam,
                                    networkSchedulerProvider,
                                    domainSchedulerProvider,
                                    userRepositoryProvider,
                                    restApiProvider,
                                    ApiUserTokenMapper_Factory.create(),
                                    gsonProvider,
                                    encryptionServicesProvider,
                                    contextProvider));
        }

        private JalviTorLocationActivity injectActivity(JalviTorLocationActivity instance) {
            // Sets the search view model first, then the current-location view model; each comes
            // from a freshly built chain, so two inject calls give the activity distinct
            // instances.
            JalviTorLocationInjector
                    .injectLocationState(instance, createLocationPresenter());
            JalviTorLocationInjector
                    .injectLocationViewModel(instance, createCurrentLocationViewModel());
            return instance;
        }

        /**
         * Typed entry point that inject(Object) routes to after its cast.
         */
        public void injectSearchActivity(JalviTorLocationActivity activity) {
            injectActivity(activity);
        }

        @Override
        public void inject(Object activityInstance) {
            // Any argument that is not a JalviTorLocationActivity throws ClassCastException.
            injectSearchActivity((JalviTorLocationActivity) activityInstance);
        }

        /**
         * Fetches the context on each get so the DAO and sign-in factories receive it only when
         * they need it.
         */
        private static final class ContextProvider implements Provider<Context> {
            private final CoreComponent coreComponent;

            ContextProvider(CoreComponent coreComponent) {
                this.coreComponent = coreComponent;
            }

            @Override
            public Context get() {
                // A null context from CoreComponent throws NullPointerException.
                return checkNotNullFromComponent(coreComponent.context());
            }
        }

        /**
         * Defers the REST API lookup until the sign-in factory asks for it.
         */
        private static final class RestApiProvider implements Provider<RestApi> {
            private final CoreComponent coreComponent;

            RestApiProvider(CoreComponent coreComponent) {
                this.coreComponent = coreComponent;
            }

            @Override
            public RestApi get() {
                // A null REST API from CoreComponent throws NullPointerException.
                return checkNotNullFromComponent(coreComponent.provideRestApi());
            }
        }

        /**
         * Defers the Gson lookup until the sign-in factory asks for it.
         */
        private static final class GsonProvider implements Provider<Gson> {
            private final CoreComponent coreComponent;

            GsonProvider(CoreComponent coreComponent) {
                this.coreComponent = coreComponent;
            }

            @Override
            public Gson get() {
                // A null Gson from CoreComponent throws NullPointerException.
                return checkNotNullFromComponent(coreComponent.provideGson());
            }
        }
    }

    /**
     * Collects the four caller-supplied inputs; every setter rejects null and returns this for
     * chaining.
     */
    private static final class JalviTorLocationComponentBuilder
            implements JalviTorLocationComponent.JalviTorLocationComponentBuilderContract {
        private SharedPreferencesModule sharedPreferencesModule;

        private CoreComponent coreComponent;

        private JalviTorLocationActivity activity;

        private LocationModule locationModule;

        @Override
        public JalviTorLocationComponentBuilder sharedPreferencesModule(
                SharedPreferencesModule sharedPreferencesModuleParam) {
            // checkNotNull throws NullPointerException at the call, before build is reached.
            this.sharedPreferencesModule = checkNotNull(sharedPreferencesModuleParam);
            return this;
        }

        @Override
        public JalviTorLocationComponentBuilder locationModule(
                LocationModule locationModuleParam) {
            // Same immediate null check as the other setters.
            this.locationModule = checkNotNull(locationModuleParam);
            return this;
        }

        @Override
        public JalviTorLocationComponentBuilder setCoreComponent(
                CoreComponent coreComponentParam) {
            this.coreComponent = checkNotNull(coreComponentParam);
            return this;
        }

        @Override
        public JalviTorLocationComponentBuilder setActivity(
                JalviTorLocationActivity activityParam) {
            this.activity = checkNotNull(activityParam);
            return this;
        }

        @Override
        public JalviTorLocationComponent build() {
            // Checked in this order, so with several inputs unset the IllegalStateException names
            // the first: activity, then CoreComponent, LocationModule, SharedPreferencesModule.
            checkBuilderRequirement(activity, JalviTorLocationActivity.class);
            checkBuilderRequirement(coreComponent, CoreComponent.class);
            checkBuilderRequirement(locationModule, LocationModule.class);
            checkBuilderRequirement(sharedPreferencesModule, SharedPreferencesModule.class);
            // The scheduler, favourites, data and authentication modules are new per component;
            // only the preferences and location modules come from the builder.
            return new JalviTorLocationComponentImpl(
                    new SchedulerModule(),
                    new FavouritesModule(),
                    new DataModule(),
                    sharedPreferencesModule,
                    new AuthenticationModule(),
                    locationModule,
                    coreComponent,
                    activity);
        }
    }
}
