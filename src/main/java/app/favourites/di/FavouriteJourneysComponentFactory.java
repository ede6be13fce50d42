/*
 * Builds the object graph that injects a FavouriteJourneysFragment. The builder collects the
 * fragment, a JourneysModule and a CoreComponent, creates fresh scheduler, favourites, data and
 * fare modules, and passes everything to the component implementation. Its constructor runs
 * initialize, which wires a provider chain whose search route and app config contracts both come
 * from the same JourneysModule. On inject, the fragment receives a cached ViewModelFactory and a
 * FavouritesViewModel assembled directly from the JourneysModule, the UI scheduler and a newly
 * built FavouritesUseCase.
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
import com.obvovik.user.favouritelocationflow.ui.journey.FavouriteJourneysFragment;
import com.google.gson.Gson;

import app.locationsearch.FavouriteLocationViewModel;
import app.locationsearch.ViewModelFactoryProvider;
import app.locationsearch.ViewModelFragmentMembersInjector;
import favourites.ui.FavouriteJourneysMembersInjector;
import favourites.ui.FavouritesViewModel;
import favourites.ui.FavouritesViewModelFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.route.usecase.LocationUseCaseFactory;

/**
 * Not instantiable because it is abstract; the static builder() is its only public member and the
 * way to get a component.
 */
public abstract class FavouriteJourneysComponentFactory {
    /**
     * Every call gives a new, empty Builder, so each fragment gets its own component and its own
     * cached DAOs and factories.
     */
    public static FavouriteJourneysComponent.Builder builder() {
        return new Builder();
    }

    /**
     * Setters reject null immediately with NullPointerException; an input that was never set fails
     * only at build time with IllegalStateException.
     */
    private static final class Builder implements FavouriteJourneysComponent.Builder {
        private JourneysModule dependencies;
        private CoreComponent coreComponent;
        private FavouriteJourneysFragment fragment;

        @Override
        public FavouriteJourneysComponent build() {
            // Checked in the order fragment, module, core, and only the first missing input is
            // reported; with only the core set, the error names FavouriteJourneysFragment.
            Preconditions.checkBuilderRequirement(this.fragment, FavouriteJourneysFragment.class);
            Preconditions.checkBuilderRequirement(this.dependencies, JourneysModule.class);
            Preconditions.checkBuilderRequirement(this.coreComponent, CoreComponent.class);
            // The scheduler, favourites, data and fare modules are created here per build, never
            // taken from the caller.
            return new FavouriteJourneysComponentImpl(this.dependencies, new SchedulerModule(), new FavouritesModule(), new DataModule(), new FareDataModule(), this.coreComponent, this.fragment);
        }

        @Override
        public Builder setCoreComponent(CoreComponent coreComponent) {
            // A later call replaces the stored core, so the last value before build is the one
            // used.
            this.coreComponent = (CoreComponent)Preconditions.checkNotNull(coreComponent);
            return this;
        }

        @Override
        public Builder setDependencies(JourneysModule journeysModule) {
            // The same module instance later reaches SearchRouteFactory, AppConfigFactory and the
            // two presenter helpers.
            this.dependencies = (JourneysModule)Preconditions.checkNotNull(journeysModule);
            return this;
        }

        @Override
        public Builder setFragment(FavouriteJourneysFragment favouriteJourneysFragment) {
            // Kept only for the build check and passed through to initialize.
            this.fragment = (FavouriteJourneysFragment)Preconditions.checkNotNull(favouriteJourneysFragment);
            return this;
        }

        // The module is not needed by this component; it is only checked for null.
        @Override
        public Builder sharedPreferencesModule(SharedPreferencesModule sharedPreferencesModule) {
            // Returns this builder so that calls can be chained; the argument is not kept.
            Preconditions.checkNotNull(sharedPreferencesModule);
            return this;
        }
    }

    /**
     * One component per fragment. The Provider fields are filled in initialize, and the final
     * module and core fields serve the helper methods that construct objects without providers.
     */
    private static final class FavouriteJourneysComponentImpl implements FavouriteJourneysComponent {
        private final JourneysModule dependencies;
        private final FavouriteJourneysComponentImpl favouriteJourneysComponentImpl = this;
        /**
         * These fields remain null until the constructor has run initialize.
         */
        private Provider viewModelProvider;
        private Provider favouritesUseCaseProvider;
        private Provider journeysUseCaseProvider;
        private Provider viewModelFactoryProvider;
        private Provider uiSchedulerProvider;
        private Provider networkSchedulerProvider;
        private Provider domainSchedulerProvider;
        private Provider contextProvider;
        private Provider favouriteLocationDaoProvider;
        private Provider favouriteJourneyDaoProvider;
        private Provider resourceUtilProvider;
        private Provider restApiProvider;
        private Provider favouritesContractProvider;
        private Provider dateTimeUtilProvider;
        private Provider apiRouteMapperProvider;
        private Provider gsonProvider;
        private Provider journeysContractProvider;
        private Provider appConfigContractProvider;
        private Provider appConfigUseCaseProvider;
        private Provider zoneProvider;
        private Provider saveCurrentZoneFactory;
        private Provider viewModelMapProvider;
        private final SchedulerModule schedulerModule;
        private final CoreComponent coreComponent;
        private final FavouritesModule favouritesModule;

        /**
         * Fields are stored before initialize, which nonetheless works from its parameters rather
         * than these fields.
         */
        private FavouriteJourneysComponentImpl(JourneysModule dependencies, SchedulerModule schedulerModule, FavouritesModule favouritesModule, DataModule dataModule, FareDataModule fareDataModule, CoreComponent coreComponent, FavouriteJourneysFragment favouriteJourneysFragment) {
            this.dependencies = dependencies;
            this.schedulerModule = schedulerModule;
            this.favouritesModule = favouritesModule;
            this.coreComponent = coreComponent;
            initialize(dependencies, schedulerModule, favouritesModule, dataModule, fareDataModule, coreComponent, favouriteJourneysFragment);
        }

        /**
         * Combines a fresh journeysUiPresenter with the JourneysModule, so each call builds a new
         * FavouritesViewModel and a new chain beneath it.
         */
        private FavouritesViewModel journeysPresenter() {
            return FavouriteRouteModule.provideFavouriteRoute(this.dependencies, this.journeysUiPresenter());
        }

        /**
         * Passes the UI scheduler and a newly made FavouritesUseCase; no cached provider is used,
         * so nothing here is shared between calls.
         */
        private FavouritesViewModelFactory journeysUiPresenter() {
            return FavouritesUseCaseModule.provideFavouritesUseCase(this.dependencies, SchedulerModule_ProvidesUiSchedulerFactory.providesUiScheduler(this.schedulerModule), this.favouritesUseCase());
        }

        /**
         * Makes a new FavouritesContract each call. The two DAOs come from DoubleCheck providers
         * and are shared within this component, while resource util and REST API are fetched from
         * the core each time and a null from the core throws NullPointerException.
         */
        private FavouritesContract favouritesProvider() {
            return FavouritesModule_ProvideFavouritesProviderFactory.provideFavouritesProvider(this.favouritesModule, SchedulerModule_ProvidesNetworkSchedulerFactory.providesNetworkScheduler(this.schedulerModule), (FavouriteLocationDao)this.favouriteLocationDaoProvider.get(), (FavouriteJourneyDao)this.favouriteJourneyDaoProvider.get(), (ResourceUtil)Preconditions.checkNotNullFromComponent(this.coreComponent.resourceUtil()),
                    (RestApi)Preconditions.checkNotNullFromComponent(this.coreComponent.provideRestApi()));
        }

        /**
         * Scheduler order is network, then domain, matching the FavouritesUseCase_Factory call in
         * initialize.
         */
        private FavouritesUseCase favouritesUseCase() {
            return new FavouritesUseCase(SchedulerModule_ProvidesNetworkSchedulerFactory.providesNetworkScheduler(this.schedulerModule), SchedulerModule_ProvidesDomainSchedulerFactory.providesDomainScheduler(this.schedulerModule), this.favouritesProvider());
        }

        /**
         * Each line may use only providers assigned above it, because factories keep the field
         * value they receive at creation. Moving the contract line above restApiProvider, for
         * example, would pass it null and fail on the first get.
         */
        private void initialize(final JourneysModule dependencies, final SchedulerModule schedulerModule, final FavouritesModule favouritesModule, DataModule dataModule, FareDataModule fareDataModule, CoreComponent coreComponent, FavouriteJourneysFragment favouriteJourneysFragment) {
            this.uiSchedulerProvider = SchedulerModule_ProvidesUiSchedulerFactory.create(schedulerModule);
            this.networkSchedulerProvider = SchedulerModule_ProvidesNetworkSchedulerFactory.create(schedulerModule);
            this.domainSchedulerProvider = SchedulerModule_ProvidesDomainSchedulerFactory.create(schedulerModule);
            this.contextProvider = new ContextProvider(coreComponent);
            // DoubleCheck creates the DAO on the first get and returns that instance for the rest
            // of this component's life.
            this.favouriteLocationDaoProvider = DoubleCheck.provider(DataModule_ProvideFavouriteLocationDaoFactory.create(dataModule, this.contextProvider));
            this.favouriteJourneyDaoProvider = DoubleCheck.provider(DataModule_ProvideFavouriteJourneyDaoFactory.create(dataModule, this.contextProvider));
            this.resourceUtilProvider = new ResourceUtilProvider(coreComponent);
            this.restApiProvider = new RestApiProvider(coreComponent);
            this.favouritesContractProvider = FavouritesModule_ProvideFavouritesProviderFactory.create(favouritesModule, this.networkSchedulerProvider, this.favouriteLocationDaoProvider, this.favouriteJourneyDaoProvider, this.resourceUtilProvider, this.restApiProvider);
            this.favouritesUseCaseProvider = FavouritesUseCase_Factory.create(this.networkSchedulerProvider, this.domainSchedulerProvider, this.favouritesContractProvider);
            // Not cached: every get builds a new DateTimeUtil with a new TimeWrapper, and both the
            // route mapper and the journeys contract use this provider.
            this.dateTimeUtilProvider = DateTimeUtil_Factory.create(TimeWrapper_Factory.create());
            this.apiRouteMapperProvider = ApiRouteMapper_Factory.create(this.dateTimeUtilProvider, ApiPriceMapper_Factory.create());
            this.gsonProvider = new GsonProvider(coreComponent);
            // The JourneysModule is passed in here, and the same instance is passed to
            // AppConfigFactory two lines below.
            this.journeysContractProvider = SearchRouteFactory.create(dependencies, this.networkSchedulerProvider, this.domainSchedulerProvider, this.restApiProvider, ApiLocationDataMapper_Factory.create(), ApiTravelTimeMapper_Factory.create(), this.apiRouteMapperProvider, this.dateTimeUtilProvider, this.resourceUtilProvider, this.gsonProvider);
            this.journeysUseCaseProvider = LocationUseCaseFactory.create(this.networkSchedulerProvider, this.domainSchedulerProvider, this.journeysContractProvider);
            this.appConfigContractProvider = AppConfigFactory.create(dependencies, this.networkSchedulerProvider, ApiAppConfigMapper_Factory.create(), this.restApiProvider);
            this.appConfigUseCaseProvider = AppConfigUseCase_Factory.create(this.networkSchedulerProvider, this.appConfigContractProvider);
            this.zoneProvider = FareDataModule_ProvidesZoneProviderFactory.create(fareDataModule, this.networkSchedulerProvider, this.domainSchedulerProvider, ApiRegionsDataMapper_Factory.create(), this.restApiProvider);
            this.saveCurrentZoneFactory = SaveCurrentZoneUseCase_Factory.create(this.networkSchedulerProvider, this.zoneProvider);
            // Cached, so the object stored under FavouriteLocationViewModel.class is created only
            // once per component.
            this.viewModelProvider = DoubleCheck.provider(ViewModelFactoryProvider.create(this.uiSchedulerProvider, this.favouritesUseCaseProvider, this.journeysUseCaseProvider, this.appConfigUseCaseProvider, this.saveCurrentZoneFactory));
            // A one-entry map: lookups for any other view model class find nothing in it.
            this.viewModelMapProvider = MapProviderFactory.builder(1).put(FavouriteLocationViewModel.class, this.viewModelProvider).build();
            // Cached, so each injection through this component shares the same ViewModelFactory.
            this.viewModelFactoryProvider = DoubleCheck.provider(ViewModelFactory_Factory.create(this.viewModelMapProvider));
        }

        /**
         * Injects the factory before the view model and returns the same fragment it was given.
         */
        private FavouriteJourneysFragment injectMembers(FavouriteJourneysFragment instance) {
            ViewModelFragmentMembersInjector.injectViewModelFactory(instance, (ViewModelFactory)this.viewModelFactoryProvider.get());
            FavouriteJourneysMembersInjector.injectViewModel(instance, this.journeysPresenter());
            return instance;
        }

        public void injectFragment(FavouriteJourneysFragment fragment) {
            injectMembers(fragment);
        }

        @Override
        public void inject(Object instance) {
            // Casts its argument, so passing anything but a FavouriteJourneysFragment throws
            // ClassCastException before any field is set.
            this.injectFragment((FavouriteJourneysFragment)instance);
        }

        /**
         * Reads the context from the core on each get without caching; the DoubleCheck around the
         * DAOs limits that to one read per DAO.
         */
        private static final class ContextProvider implements Provider<Context> {
            private final CoreComponent coreComponent;

            ContextProvider(CoreComponent coreComponent) {
                this.coreComponent = coreComponent;
            }

            @Override
            public Context get() {
                return (Context) Preconditions.checkNotNullFromComponent(this.coreComponent.context());
            }
        }

        /**
         * Queried on every get; a null result from the core throws NullPointerException.
         */
        private static final class ResourceUtilProvider implements Provider<ResourceUtil> {
            private final CoreComponent coreComponent;

            ResourceUtilProvider(CoreComponent coreComponent) {
                this.coreComponent = coreComponent;
            }

            @Override
            public ResourceUtil get() {
                return (ResourceUtil) Preconditions.checkNotNullFromComponent(this.coreComponent.resourceUtil());
            }
        }

        /**
         * Serves the favourites contract, the search route contract, the app config contract and
         * the zone provider.
         */
        private static final class RestApiProvider implements Provider<RestApi> {
            private final CoreComponent coreComponent;

            RestApiProvider(CoreComponent coreComponent) {
                this.coreComponent = coreComponent;
            }

            @Override
            public RestApi get() {
                return (RestApi) Preconditions.checkNotNullFromComponent(this.coreComponent.provideRestApi());
            }
        }

        /**
         * Gson is used only by the search route contract in this component.
         */
        private static final class GsonProvider implements Provider<Gson> {
            private final CoreComponent coreComponent;

            GsonProvider(CoreComponent coreComponent) {
                this.coreComponent = coreComponent;
            }

            @Override
            public Gson get() {
                return (Gson) Preconditions.checkNotNullFromComponent(this.coreComponent.provideGson());
            }
        }
    }
}
