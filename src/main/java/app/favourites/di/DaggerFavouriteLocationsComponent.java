/*
 * Wires the object graph that injects a FavouriteLocationsFragment. A Builder requires the
 * fragment, a LocationsModule and a CoreComponent, and build() creates an implementation whose
 * constructor links the Provider graph once. Injection sets two members: a cached ViewModelFactory
 * backed by a single FavouriteLocationViewModel map entry, and a FavouritesViewModel built on the
 * spot by a chain of create methods. That chain calls module methods directly with freshly fetched
 * schedulers and core services, so each injection gets its own use case and FavouritesContract
 * while still sharing the two DoubleCheck-cached DAOs. The modules and the CoreComponent are kept
 * in fields because the chain reads them at inject time.
 */
package app.favourites.di;

import android.content.Context;

import com.obvovik.core.appconfig.data.mapper.ApiAppConfigMapper_Factory;
import com.obvovik.core.appconfig.usecase.AppConfigUseCase_Factory;
import com.obvovik.core.base.ViewModelFactory;
import com.obvovik.core.base.ViewModelFactory_Factory;
import com.obvovik.core.data.api.RestApi;
import com.obvovik.core.data.mapper.ApiPriceMapper_Factory;
import com.obvovik.core.di.component.CoreComponent;
import com.obvovik.core.di.module.DataModule;
import com.obvovik.core.di.module.DataModule_ProvideFavouriteJourneyDaoFactory;
import com.obvovik.core.di.module.DataModule_ProvideFavouriteLocationDaoFactory;
import com.obvovik.core.di.module.SchedulerModule;
import com.obvovik.core.di.module.SchedulerModule_ProvidesDomainSchedulerFactory;
import com.obvovik.core.di.module.SchedulerModule_ProvidesNetworkSchedulerFactory;
import com.obvovik.core.di.module.SchedulerModule_ProvidesUiSchedulerFactory;
import com.obvovik.core.di.module.SharedPreferencesModule;
import com.obvovik.core.favourites.contract.FavouritesContract;
import com.obvovik.core.favourites.di.FavouritesModule;
import com.obvovik.core.favourites.di.FavouritesModule_ProvideFavouritesProviderFactory;
import com.obvovik.core.favourites.domain.usecase.FavouritesUseCase;
import com.obvovik.core.favourites.domain.usecase.FavouritesUseCase_Factory;
import com.obvovik.core.favourites.persistence.favourite.FavouriteJourneyDao;
import com.obvovik.core.favourites.persistence.favourite.FavouriteLocationDao;
import com.obvovik.core.journey.data.mapper.ApiLocationDataMapper_Factory;
import com.obvovik.core.journey.data.mapper.ApiRouteMapper_Factory;
import com.obvovik.core.journey.data.mapper.ApiTravelTimeMapper_Factory;
import com.obvovik.core.location.domain.usecase.SaveCurrentZoneUseCase_Factory;
import com.obvovik.core.regions.data.mapper.ApiRegionsDataMapper_Factory;
import com.obvovik.core.regions.di.module.FareDataModule;
import com.obvovik.core.regions.di.module.FareDataModule_ProvidesZoneProviderFactory;
import com.obvovik.core.util.DateTimeUtil_Factory;
import com.obvovik.core.util.ResourceUtil;
import com.obvovik.core.util.TimeWrapper_Factory;
import com.obvovik.user.favouritelocationflow.ui.location.FavouriteLocationsFragment;
import com.google.gson.Gson;

import favourites.FavouritesMembersInjector;
import app.favourites.FavouritesViewModel;
import app.favourites.FavouritesViewModelFactory;
import app.route.usecase.LocationUseCaseFactory;
import app.locationsearch.FavouriteLocationViewModel;
import app.locationsearch.ViewModelFragmentMembersInjector;
import app.locationsearch.ViewModelFactoryProvider;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import dagger.internal.MapProviderFactory;

public abstract class DaggerFavouriteLocationsComponent {
    /**
     * Each call returns a new Builder, so separately built components keep separate DoubleCheck
     * caches.
     */
    public static FavouriteLocationsComponent.Builder newBuilder() {
        return new Builder();
    }

    /**
     * The setters throw NullPointerException on a null argument; any required value left unset is
     * reported by build().
     */
    private static final class Builder implements FavouriteLocationsComponent.Builder {
        private LocationsModule locationsModule;
        private CoreComponent coreComponent;
        private FavouriteLocationsFragment fragment;

        @Override
        public Builder setModule(LocationsModule module) {
            this.locationsModule = Preconditions.checkNotNull(module);
            return this;
        }

        @Override
        public Builder sharedPreferencesModule(SharedPreferencesModule module) {
            Preconditions.checkNotNull(module);
            return this;
        }

        @Override
        public Builder setCoreComponent(CoreComponent component) {
            this.coreComponent = Preconditions.checkNotNull(component);
            return this;
        }

        @Override
        public Builder setFragment(FavouriteLocationsFragment fragment) {
            this.fragment = Preconditions.checkNotNull(fragment);
            return this;
        }

        @Override
        public FavouriteLocationsComponent build() {
            // All three inputs are mandatory, and there is no default LocationsModule.
            // checkBuilderRequirement throws IllegalStateException for the first one missing,
            // checking in this order: fragment, module, core component.
            Preconditions.checkBuilderRequirement(this.fragment, FavouriteLocationsFragment.class);
            Preconditions.checkBuilderRequirement(this.locationsModule, LocationsModule.class);
            Preconditions.checkBuilderRequirement(this.coreComponent, CoreComponent.class);
            // The scheduler, favourites, data and fare-data modules cannot be supplied and are
            // created fresh on each build().
            return new FavouriteLocationsImpl(this.locationsModule, new SchedulerModule(), new FavouritesModule(), new DataModule(), new FareDataModule(), this.coreComponent, this.fragment);
        }
    }

    /**
     * Holds both the linked Provider graph and the state used by the inject-time create chain.
     * Provider fields are raw types, so values read from them are cast where used.
     */
    private static final class FavouriteLocationsImpl implements FavouriteLocationsComponent {
        private final FavouriteLocationsImpl selfReference = this;
        /**
         * Read by createLocationsPresenter and createSearchPresenter at inject time, not only
         * during initialize.
         */
        private final LocationsModule locationsModule;
        private Provider uiScheduler;
        private Provider networkScheduler;
        private Provider domainScheduler;
        private Provider contextProvider;
        private Provider favouriteLocationDao;
        private Provider favouriteJourneyDao;
        private Provider resourceUtilProvider;
        private Provider restApiProvider;
        private Provider favouritesProvider;
        private Provider favouritesUseCase;
        private Provider dateTimeUtil;
        private Provider routeMapper;
        private Provider gsonProvider;
        private Provider searchPresenter;
        private Provider searchRouteUseCase;
        private Provider appConfigPresenter;
        private Provider appConfigUseCase;
        private Provider zoneProvider;
        private Provider saveCurrentZoneUseCase;
        private Provider viewModelsMap;
        private Provider viewModelMapBuilder;
        private Provider viewModelFactory;
        /**
         * These three fields serve only the create chain; initialize works from its parameters
         * instead.
         */
        private final SchedulerModule schedulerModule;
        private final FavouritesModule favouritesModule;
        private final CoreComponent coreComponent;

        public void injectLocationsFragment(FavouriteLocationsFragment fragment) {
            this.injectFavouriteLocationsFragment(fragment);
        }

        @Override
        public void inject(Object fragment) {
            // Accepts any Object to match the component interface; anything other than a
            // FavouriteLocationsFragment fails here with ClassCastException.
            this.injectLocationsFragment((FavouriteLocationsFragment) fragment);
        }

        /**
         * Order matters: each create call receives the current values of the fields passed to it,
         * so a field used before its assignment would be passed in as null. For example,
         * searchRouteUseCase needs searchPresenter, which in turn needs routeMapper, dateTimeUtil,
         * resourceUtilProvider and gsonProvider, all set earlier.
         */
        private void initialize(LocationsModule locationsModule, SchedulerModule schedulerModule, FavouritesModule favouritesModule, DataModule dataModule, FareDataModule fareDataModule, CoreComponent coreComponent, FavouriteLocationsFragment fragment) {
            this.uiScheduler = SchedulerModule_ProvidesUiSchedulerFactory.create(schedulerModule);
            this.networkScheduler = SchedulerModule_ProvidesNetworkSchedulerFactory.create(schedulerModule);
            this.domainScheduler = SchedulerModule_ProvidesDomainSchedulerFactory.create(schedulerModule);
            this.contextProvider = new app.favourites.di.DaggerFavouriteLocationsComponent.FavouriteLocationsImpl.ContextProvider(coreComponent);
            // DoubleCheck caches each DAO on its first get(). createFavouritesProvider reads these
            // same providers, so the inject-time chain and the map graph share one
            // FavouriteLocationDao and one FavouriteJourneyDao.
            this.favouriteLocationDao = DoubleCheck.provider(DataModule_ProvideFavouriteLocationDaoFactory.create(dataModule, this.contextProvider));
            this.favouriteJourneyDao = DoubleCheck.provider(DataModule_ProvideFavouriteJourneyDaoFactory.create(dataModule, this.contextProvider));
            this.resourceUtilProvider = new app.favourites.di.DaggerFavouriteLocationsComponent.FavouriteLocationsImpl.ResourceUtilProvider(coreComponent);
            this.restApiProvider = new app.favourites.di.DaggerFavouriteLocationsComponent.FavouriteLocationsImpl.RestApiProvider(coreComponent);
            this.favouritesProvider = FavouritesModule_ProvideFavouritesProviderFactory.create(favouritesModule, this.networkScheduler, this.favouriteLocationDao, this.favouriteJourneyDao, this.resourceUtilProvider, this.restApiProvider);
            this.favouritesUseCase = FavouritesUseCase_Factory.create(this.networkScheduler, this.domainScheduler, this.favouritesProvider);
            this.dateTimeUtil = DateTimeUtil_Factory.create(TimeWrapper_Factory.create());
            this.routeMapper = ApiRouteMapper_Factory.create(this.dateTimeUtil, ApiPriceMapper_Factory.create());
            this.gsonProvider = new app.favourites.di.DaggerFavouriteLocationsComponent.FavouriteLocationsImpl.GsonProvider(coreComponent);
            // locationsModule is passed here and into the app-config factory below, and later into
            // the two module calls of the create chain; these are its only uses.
            this.searchPresenter = JalviTorRouteFactory.create(locationsModule, this.networkScheduler, this.domainScheduler, this.restApiProvider, ApiLocationDataMapper_Factory.create(), ApiTravelTimeMapper_Factory.create(), this.routeMapper, this.dateTimeUtil, this.resourceUtilProvider, this.gsonProvider);
            this.searchRouteUseCase = LocationUseCaseFactory.create(this.networkScheduler, this.domainScheduler, this.searchPresenter);
            this.appConfigPresenter = JourneyAppConfigFactory.create(locationsModule, this.networkScheduler, ApiAppConfigMapper_Factory.create(), this.restApiProvider);
            this.appConfigUseCase = AppConfigUseCase_Factory.create(this.networkScheduler, this.appConfigPresenter);
            this.zoneProvider = FareDataModule_ProvidesZoneProviderFactory.create(fareDataModule, this.networkScheduler, this.domainScheduler, ApiRegionsDataMapper_Factory.create(), this.restApiProvider);
            this.saveCurrentZoneUseCase = SaveCurrentZoneUseCase_Factory.create(this.networkScheduler, this.zoneProvider);
            // The single map value, built from the UI scheduler and four use cases. DoubleCheck
            // keeps the first value for the life of this component.
            this.viewModelsMap = DoubleCheck.provider(ViewModelFactoryProvider.create(this.uiScheduler, this.favouritesUseCase, this.searchRouteUseCase, this.appConfigUseCase, this.saveCurrentZoneUseCase));
            // provider of the view-model map, keyed by view-model class
            this.viewModelMapBuilder = MapProviderFactory.builder(1).put(FavouriteLocationViewModel.class, this.viewModelsMap).build();
            // The map holds only FavouriteLocationViewModel.class. The ViewModelFactory is cached,
            // so every injection from this component receives the same factory.
            this.viewModelFactory = DoubleCheck.provider(ViewModelFactory_Factory.create(this.viewModelMapBuilder));
        }

        /**
         * Sets the cached view-model factory first, then a FavouritesViewModel that
         * createLocationsPresenter builds anew on every call, so two injections produce two
         * separate view models.
         */
        private FavouriteLocationsFragment injectFavouriteLocationsFragment(FavouriteLocationsFragment fragment) {
            ViewModelFragmentMembersInjector.injectViewModelFactory(fragment, (ViewModelFactory) this.viewModelFactory.get());
            FavouritesMembersInjector.injectViewModel(fragment, this.createLocationsPresenter());
            return fragment;
        }

        /**
         * The create chain runs innermost first: createFavouritesProvider, then
         * createFavouritesUseCase, then createSearchPresenter, and finally this method wraps the
         * result through the module.
         */
        private FavouritesViewModel createLocationsPresenter() {
            return JourneyUseCaseModule.provideJourneyUseCase(this.locationsModule, this.createSearchPresenter());
        }

        private FavouritesViewModelFactory createSearchPresenter() {
            // The UI scheduler is obtained by calling the module's static method directly, not
            // through the uiScheduler Provider field.
            return JourneyModule.provideJourneyFavourites(this.locationsModule, SchedulerModule_ProvidesUiSchedulerFactory.providesUiScheduler(this.schedulerModule), this.createFavouritesUseCase());
        }

        private FavouritesUseCase createFavouritesUseCase() {
            // Constructs FavouritesUseCase directly with the network and domain schedulers,
            // bypassing the favouritesUseCase Provider, so this instance belongs to the
            // inject-time chain only.
            return new FavouritesUseCase(SchedulerModule_ProvidesNetworkSchedulerFactory.providesNetworkScheduler(this.schedulerModule), SchedulerModule_ProvidesDomainSchedulerFactory.providesDomainScheduler(this.schedulerModule), this.createFavouritesProvider());
        }

        private FavouritesContract createFavouritesProvider() {
            // The DAOs come from the cached providers, while ResourceUtil and RestApi are read
            // straight from the CoreComponent. They get the same null check the adapter providers
            // apply, so a null from the core component throws NullPointerException here.
            return FavouritesModule_ProvideFavouritesProviderFactory.provideFavouritesProvider(this.favouritesModule, SchedulerModule_ProvidesNetworkSchedulerFactory.providesNetworkScheduler(this.schedulerModule), (FavouriteLocationDao) this.favouriteLocationDao.get(), (FavouriteJourneyDao) this.favouriteJourneyDao.get(), Preconditions.checkNotNullFromComponent(this.coreComponent.resourceUtil()), Preconditions.checkNotNullFromComponent(this.coreComponent.provideRestApi()));
        }

        /**
         * These final fields can only be set in the constructor. initialize does not read them,
         * but the create chain relies on them once inject runs.
         */
        private FavouriteLocationsImpl(LocationsModule locationsModule, SchedulerModule schedulerModule, FavouritesModule favouritesModule, DataModule dataModule, FareDataModule fareDataModule, CoreComponent coreComponent, FavouriteLocationsFragment fragment) {
            this.locationsModule = locationsModule;
            this.schedulerModule = schedulerModule;
            this.favouritesModule = favouritesModule;
            this.coreComponent = coreComponent;
            this.initialize(locationsModule, schedulerModule, favouritesModule, dataModule, fareDataModule, coreComponent, fragment);
        }

        /**
         * Adapts the CoreComponent's provideGson() to a Provider. A null result throws
         * NullPointerException on each get() instead of reaching the route contract.
         */
        private static final class GsonProvider implements Provider {
            private final CoreComponent coreComponent;

            GsonProvider(CoreComponent coreComponent) {
                this.coreComponent = coreComponent;
            }

            @Override
            public Gson get() {
                return Preconditions.checkNotNullFromComponent(this.coreComponent.provideGson());
            }
        }

        /**
         * Same adapter pattern for RestApi, fetched again from the CoreComponent on every get().
         */
        private static final class RestApiProvider implements Provider {
            private final CoreComponent coreComponent;

            RestApiProvider(CoreComponent coreComponent) {
                this.coreComponent = coreComponent;
            }

            @Override
            public RestApi get() {
                return Preconditions.checkNotNullFromComponent(this.coreComponent.provideRestApi());
            }
        }

        /**
         * Same adapter pattern for ResourceUtil, used by the Provider graph; the create chain
         * reads ResourceUtil directly.
         */
        private static final class ResourceUtilProvider implements Provider {
            private final CoreComponent coreComponent;

            ResourceUtilProvider(CoreComponent coreComponent) {
                this.coreComponent = coreComponent;
            }

            @Override
            public ResourceUtil get() {
                return Preconditions.checkNotNullFromComponent(this.coreComponent.resourceUtil());
            }
        }

        /**
         * Same adapter pattern for the Android Context, which is consumed only by the two DAO
         * providers.
         */
        private static final class ContextProvider implements Provider {
            private final CoreComponent coreComponent;

            ContextProvider(CoreComponent coreComponent) {
                this.coreComponent = coreComponent;
            }

            @Override
            public Context get() {
                return Preconditions.checkNotNullFromComponent(this.coreComponent.context());
            }
        }
    }
}
