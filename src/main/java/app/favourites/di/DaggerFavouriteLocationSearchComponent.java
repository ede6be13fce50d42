/*
 * Wires the object graph that injects a FavouriteLocationSearchFragment. A Builder collects the
 * fragment, a CoreComponent and an optional SearchServiceModule; build() then creates the
 * implementation, whose constructor links every Provider once. Context, RestApi, ResourceUtil and
 * Gson are read from the CoreComponent through small adapter providers, while schedulers, DAOs,
 * mappers, contracts and use cases are chained from module factories. Only a ViewModelFactory is
 * set on the fragment, and it reaches the use cases through the single view-model entry in its
 * map. The two DAOs, that entry and the factory are cached per component through DoubleCheck.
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
import com.obvovik.core.favourites.di.FavouritesModule;
import com.obvovik.core.favourites.di.FavouritesModule_ProvideFavouritesProviderFactory;
import com.obvovik.core.favourites.domain.usecase.FavouritesUseCase_Factory;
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
import com.obvovik.user.favouritelocationflow.ui.search.FavouriteLocationSearchFragment;
import com.google.gson.Gson;

import app.route.usecase.LocationUseCaseFactory;
import locationsearch.FavouriteLocationSearchFragment_MembersInjector;
import app.locationsearch.FavouriteLocationViewModel;
import app.locationsearch.ViewModelFactoryProvider;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import dagger.internal.MapProviderFactory;

public abstract class DaggerFavouriteLocationSearchComponent {
    /**
     * Each call returns a new Builder, so components built from separate builders share none of
     * the DoubleCheck-cached objects, though they may share one CoreComponent.
     */
    public static FavouriteLocationSearchComponent.Builder newBuilder() {
        return new Builder();
    }

    /**
     * The setters throw NullPointerException at once on a null argument; a setter that is never
     * called is caught only later, in build().
     */
    private static final class Builder implements FavouriteLocationSearchComponent.Builder {
        private SearchServiceModule searchServiceModule;
        private CoreComponent coreComponent;
        private FavouriteLocationSearchFragment fragment;

        @Override
        public Builder setModule(SearchServiceModule module) {
            this.searchServiceModule = Preconditions.checkNotNull(module);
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
        public Builder setFragment(FavouriteLocationSearchFragment fragment) {
            this.fragment = Preconditions.checkNotNull(fragment);
            return this;
        }

        @Override
        public FavouriteLocationSearchComponent build() {
            // The fragment and the CoreComponent are mandatory: checkBuilderRequirement throws
            // IllegalStateException if either was never set, and the fragment is checked first, so
            // it is the one reported when both are missing.
            Preconditions.checkBuilderRequirement(this.fragment, FavouriteLocationSearchFragment.class);
            // The SearchServiceModule is the only input with a default; when setModule was
            // skipped, a new instance is made here.
            if (this.searchServiceModule == null) {
                this.searchServiceModule = new SearchServiceModule();
            }

            Preconditions.checkBuilderRequirement(this.coreComponent, CoreComponent.class);
            // SchedulerModule, FavouritesModule, DataModule and FareDataModule have no setters, so
            // each build() gets its own new set of them.
            return new FavouriteLocationSearchImpl(this.searchServiceModule, new SchedulerModule(), new FavouritesModule(), new DataModule(), new FareDataModule(), this.coreComponent, this.fragment);
        }
    }

    /**
     * Holds the linked Provider graph for one component. The fields are raw Provider types, so
     * values read from them must be cast at the point of use.
     */
    private static final class FavouriteLocationSearchImpl implements FavouriteLocationSearchComponent {
        private final FavouriteLocationSearchImpl selfReference = this;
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
        private Provider searchRouteContract;
        private Provider searchRouteUseCase;
        private Provider appConfigContract;
        private Provider appConfigUseCase;
        private Provider zoneProvider;
        private Provider saveCurrentZoneUseCase;
        private Provider viewModelsMap;
        private Provider viewModelMapBuilder;
        private Provider viewModelFactory;

        public void injectFragment(FavouriteLocationSearchFragment fragment) {
            this.injectFavouriteLocationSearchFragment(fragment);
        }

        @Override
        public void inject(Object fragment) {
            // Accepts any Object to match the component interface; anything other than a
            // FavouriteLocationSearchFragment fails here with ClassCastException.
            this.injectFragment((FavouriteLocationSearchFragment) fragment);
        }

        /**
         * Assignment order matters. Each create call receives the current values of the Provider
         * fields it is given, so a field read before its own assignment would be passed in as
         * null. For example, favouritesProvider needs networkScheduler, both DAOs,
         * resourceUtilProvider and restApiProvider, which is why all five are set above it.
         */
        private void initialize(SearchServiceModule searchServiceModule, SchedulerModule schedulerModule, FavouritesModule favouritesModule, DataModule dataModule, FareDataModule fareDataModule, CoreComponent coreComponent, FavouriteLocationSearchFragment fragment) {
            this.uiScheduler = SchedulerModule_ProvidesUiSchedulerFactory.create(schedulerModule);
            this.networkScheduler = SchedulerModule_ProvidesNetworkSchedulerFactory.create(schedulerModule);
            this.domainScheduler = SchedulerModule_ProvidesDomainSchedulerFactory.create(schedulerModule);
            // Context is fetched from the CoreComponent on each get(), and in this graph it feeds
            // only the two DAO providers below.
            this.contextProvider = new app.favourites.di.DaggerFavouriteLocationSearchComponent.FavouriteLocationSearchImpl.ContextProvider(coreComponent);
            // DoubleCheck keeps the first DAO built and returns it afterwards, so every consumer
            // in this component shares one FavouriteLocationDao and one FavouriteJourneyDao.
            this.favouriteLocationDao = DoubleCheck.provider(DataModule_ProvideFavouriteLocationDaoFactory.create(dataModule, this.contextProvider));
            this.favouriteJourneyDao = DoubleCheck.provider(DataModule_ProvideFavouriteJourneyDaoFactory.create(dataModule, this.contextProvider));
            this.resourceUtilProvider = new app.favourites.di.DaggerFavouriteLocationSearchComponent.FavouriteLocationSearchImpl.ResourceUtilProvider(coreComponent);
            this.restApiProvider = new app.favourites.di.DaggerFavouriteLocationSearchComponent.FavouriteLocationSearchImpl.RestApiProvider(coreComponent);
            this.favouritesProvider = FavouritesModule_ProvideFavouritesProviderFactory.create(favouritesModule, this.networkScheduler, this.favouriteLocationDao, this.favouriteJourneyDao, this.resourceUtilProvider, this.restApiProvider);
            this.favouritesUseCase = FavouritesUseCase_Factory.create(this.networkScheduler, this.domainScheduler, this.favouritesProvider);
            // One dateTimeUtil provider feeds both routeMapper and searchRouteContract; it is not
            // wrapped in DoubleCheck here.
            this.dateTimeUtil = DateTimeUtil_Factory.create(TimeWrapper_Factory.create());
            this.routeMapper = ApiRouteMapper_Factory.create(this.dateTimeUtil, ApiPriceMapper_Factory.create());
            this.gsonProvider = new app.favourites.di.DaggerFavouriteLocationSearchComponent.FavouriteLocationSearchImpl.GsonProvider(coreComponent);
            // searchServiceModule is passed only into this factory and the appConfigContract
            // factory below, so a module supplied to the builder can affect only these two
            // contracts.
            this.searchRouteContract = FavouriteLocationSearchRouteFactory.create(searchServiceModule, this.networkScheduler, this.domainScheduler, this.restApiProvider, ApiLocationDataMapper_Factory.create(), ApiTravelTimeMapper_Factory.create(), this.routeMapper, this.dateTimeUtil, this.resourceUtilProvider, this.gsonProvider);
            this.searchRouteUseCase = LocationUseCaseFactory.create(this.networkScheduler, this.domainScheduler, this.searchRouteContract);
            this.appConfigContract = FavouriteLocationAppConfigFactory.create(searchServiceModule, this.networkScheduler, ApiAppConfigMapper_Factory.create(), this.restApiProvider);
            this.appConfigUseCase = AppConfigUseCase_Factory.create(this.networkScheduler, this.appConfigContract);
            this.zoneProvider = FareDataModule_ProvidesZoneProviderFactory.create(fareDataModule, this.networkScheduler, this.domainScheduler, ApiRegionsDataMapper_Factory.create(), this.restApiProvider);
            this.saveCurrentZoneUseCase = SaveCurrentZoneUseCase_Factory.create(this.networkScheduler, this.zoneProvider);
            // The only value registered in the map. It combines the UI scheduler with the four use
            // cases, and DoubleCheck makes repeated lookups return the first value produced for
            // the life of this component.
            this.viewModelsMap = DoubleCheck.provider(ViewModelFactoryProvider.create(this.uiScheduler, this.favouritesUseCase, this.searchRouteUseCase, this.appConfigUseCase, this.saveCurrentZoneUseCase));
            // provider of the view-model map, keyed by view-model class
            this.viewModelMapBuilder = MapProviderFactory.builder(1).put(FavouriteLocationViewModel.class, this.viewModelsMap).build();
            // The map has exactly one key, FavouriteLocationViewModel.class, so a lookup for any
            // other class finds no entry in it. The factory is cached, so every injection from
            // this component receives the same ViewModelFactory.
            this.viewModelFactory = DoubleCheck.provider(ViewModelFactory_Factory.create(this.viewModelMapBuilder));
        }

        /**
         * The cast is needed because viewModelFactory is a raw Provider; the view-model factory is
         * the only member set on the fragment.
         */
        private FavouriteLocationSearchFragment injectFavouriteLocationSearchFragment(FavouriteLocationSearchFragment fragment) {
            FavouriteLocationSearchFragment_MembersInjector.injectViewModelFactory(fragment, (ViewModelFactory) this.viewModelFactory.get());
            return fragment;
        }

        /**
         * All linking happens in the constructor, so every Provider is ready before inject can be
         * called.
         */
        private FavouriteLocationSearchImpl(SearchServiceModule searchServiceModule, SchedulerModule schedulerModule, FavouritesModule favouritesModule, DataModule dataModule, FareDataModule fareDataModule, CoreComponent coreComponent, FavouriteLocationSearchFragment fragment) {
            this.initialize(searchServiceModule, schedulerModule, favouritesModule, dataModule, fareDataModule, coreComponent, fragment);
        }

        /**
         * Adapts the CoreComponent's provideGson() to a Provider. On each get(), a null from the
         * core component throws NullPointerException instead of being passed on.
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
         * Same adapter pattern for RestApi, which feeds favourites, route search, app config and
         * zone lookups.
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
         * Same adapter pattern for ResourceUtil, used by the favourites provider and the route
         * contract.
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
         * Same adapter pattern for the Android Context, which is needed only to build the DAOs.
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
