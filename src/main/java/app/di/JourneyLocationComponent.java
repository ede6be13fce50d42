/*
 * Builds the object graph that gives a JourneyLocationSearchFragment its ViewModelFactory. The
 * builder collects the fragment, a CoreComponent and an optional ServiceProvidersModule, then
 * creates the component with fresh scheduler, favourites, data and fare modules. The component's
 * initialize method wires providers in dependency order: schedulers, adapters over CoreComponent,
 * DAOs, repositories and use cases. It ends with a one-entry map keyed by
 * FavouriteLocationViewModel and a cached ViewModelFactory. Injection casts the target to the
 * fragment type and passes that factory to FragmentInjector.
 */
package app.di;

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
import com.obvovik.journey.journeylandingflow.JourneyLocationSearchFragment;
import com.google.gson.Gson;

import app.home.FragmentInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;
import app.locationsearch.FavouriteLocationViewModel;
import app.locationsearch.ViewModelFactoryProvider;
import javax.inject.Provider;
import app.route.usecase.LocationUseCaseFactory;

public abstract class JourneyLocationComponent {

    /**
     * Callers get the interface type, so the concrete builder and component stay private to this
     * class.
     */
    public static JourneyLocationSearchComponent.Builder builder() {
        return new Builder();
    }

    private static final class Builder implements JourneyLocationSearchComponent.Builder {

        /**
         * Left null when setSearchModule is never called; build then creates a default instance.
         */
        private ServiceProvidersModule module;

        private CoreComponent coreComponent;

        private JourneyLocationSearchFragment fragment;

        @Override
        public Builder setSearchModule(ServiceProvidersModule serviceProvidersModule) {
            this.module = Preconditions.checkNotNull(serviceProvidersModule);
            return this;
        }

        @Override
        public Builder setCoreComponent(CoreComponent component) {
            this.coreComponent = Preconditions.checkNotNull(component);
            return this;
        }

        @Override
        public Builder setFragment(JourneyLocationSearchFragment fragment) {
            this.fragment = Preconditions.checkNotNull(fragment);
            return this;
        }

        @Override
        public JourneyLocationSearchComponent build() {
            // The fragment and core component are both required; building without either throws
            // IllegalStateException.
            Preconditions.checkBuilderRequirement(fragment, JourneyLocationSearchFragment.class);
            Preconditions.checkBuilderRequirement(coreComponent, CoreComponent.class);
            if (module == null) {
                module = new ServiceProvidersModule();
            }
            // Only the service-providers module can be supplied from outside; the other four
            // modules are always created here with no-arg constructors.
            return new JourneyLocationComponentImpl(module, new SchedulerModule(), new FavouritesModule(), new DataModule(), new FareDataModule(), coreComponent, fragment);
        }
    }

    private static final class JourneyLocationComponentImpl implements JourneyLocationSearchComponent {
        private final JourneyLocationComponentImpl self = this;
        private Provider uiSchedulerProvider;
        private Provider networkSchedulerProvider;
        private Provider providesDomainSchedulerProvider;
        private Provider providesContextProvider;
        private Provider favouriteLocationDaoProvider;
        private Provider favouriteJourneyDaoProvider;
        private Provider providesResourceUtilsProvider;
        private Provider restApiProvider;
        private Provider provideFavouriteLocationProvider;
        private Provider favouritesUseCaseProvider;
        private Provider provideSearchRepositoryProvider;
        private Provider gsonProvider;
        private Provider dateTimeUtilProvider;
        private Provider provideRouteMapperProvider;
        private Provider provideSearchUseCaseProvider;
        private Provider appConfigRepositoryProvider;
        private Provider appConfigUseCaseProvider;
        private Provider zoneProvider;
        private Provider saveCurrentZoneUseCaseProvider;
        private Provider viewModelFactoryProvider;
        private Provider myMapBuilderProvider;
        private Provider fragmentInjectorFactoryProvider;

        private JourneyLocationComponentImpl(ServiceProvidersModule serviceProvidersModule, SchedulerModule schedulerModule, FavouritesModule favouritesModule, DataModule dataModule, FareDataModule fareDataModule, CoreComponent coreComponent, JourneyLocationSearchFragment fragment) {

            initialize(serviceProvidersModule, schedulerModule, favouritesModule, dataModule, fareDataModule, coreComponent, fragment);
        }

        /**
         * Field order matters: each create call stores the provider references it is given, so a
         * field read before it is assigned would be wired in as null.
         */
        private void initialize(final ServiceProvidersModule serviceProvidersModule, final SchedulerModule schedulerModule, final FavouritesModule favouritesModule, final DataModule dataModule, final FareDataModule fareDataModule, final CoreComponent coreComponent, final JourneyLocationSearchFragment fragment) {
            // Plain factories without DoubleCheck are not cached here, so each get call on them
            // goes back to the module or factory.
            this.uiSchedulerProvider = SchedulerModule_ProvidesUiSchedulerFactory.create(schedulerModule);
            this.networkSchedulerProvider = SchedulerModule_ProvidesNetworkSchedulerFactory.create(schedulerModule);
            this.providesDomainSchedulerProvider = SchedulerModule_ProvidesDomainSchedulerFactory.create(schedulerModule);
            // Context, resources, RestApi and Gson come from the core component through the
            // adapter classes below, which call it on every get.
            this.providesContextProvider = new ContextProvider(coreComponent);
            // DoubleCheck caches the first DAO returned, so every consumer within this component
            // instance shares one DAO.
            this.favouriteLocationDaoProvider = DoubleCheck.provider(DataModule_ProvideFavouriteLocationDaoFactory.create(dataModule, providesContextProvider));
            this.favouriteJourneyDaoProvider = DoubleCheck.provider(DataModule_ProvideFavouriteJourneyDaoFactory.create(dataModule, providesContextProvider));
            this.providesResourceUtilsProvider = new ResourceUtilProvider(coreComponent);
            this.restApiProvider = new RestApiProvider(coreComponent);
            // The favourites provider takes both DAOs plus network scheduler, resources and
            // RestApi; the use case on the next line adds the domain scheduler on top of it.
            this.provideFavouriteLocationProvider = FavouritesModule_ProvideFavouritesProviderFactory.create(favouritesModule, networkSchedulerProvider, favouriteLocationDaoProvider, favouriteJourneyDaoProvider, providesResourceUtilsProvider, restApiProvider);
            this.favouritesUseCaseProvider = FavouritesUseCase_Factory.create(networkSchedulerProvider, providesDomainSchedulerProvider, provideFavouriteLocationProvider);
            // DateTimeUtil is wrapped around a TimeWrapper factory and then shared by the route
            // mapper and the search repository below.
            this.dateTimeUtilProvider = DateTimeUtil_Factory.create(TimeWrapper_Factory.create());
            this.provideRouteMapperProvider = ApiRouteMapper_Factory.create(dateTimeUtilProvider, ApiPriceMapper_Factory.create());
            this.gsonProvider = new GsonProvider(coreComponent);
            // The search repository is built from the service-providers module, which is why a
            // default module is created in build when none was set.
            this.provideSearchRepositoryProvider = SearchRouteContractFactory.create(serviceProvidersModule, networkSchedulerProvider, providesDomainSchedulerProvider, restApiProvider, ApiLocationDataMapper_Factory.create(), ApiTravelTimeMapper_Factory.create(), provideRouteMapperProvider, dateTimeUtilProvider, providesResourceUtilsProvider, gsonProvider);
            this.provideSearchUseCaseProvider = LocationUseCaseFactory.create(networkSchedulerProvider, providesDomainSchedulerProvider, provideSearchRepositoryProvider);
            this.appConfigRepositoryProvider = AppConfigContractFactory.create(serviceProvidersModule, networkSchedulerProvider, ApiAppConfigMapper_Factory.create(), restApiProvider);
            this.appConfigUseCaseProvider = AppConfigUseCase_Factory.create(networkSchedulerProvider, appConfigRepositoryProvider);
            this.zoneProvider = FareDataModule_ProvidesZoneProviderFactory.create(fareDataModule, networkSchedulerProvider, providesDomainSchedulerProvider, ApiRegionsDataMapper_Factory.create(), restApiProvider);
            this.saveCurrentZoneUseCaseProvider = SaveCurrentZoneUseCase_Factory.create(networkSchedulerProvider, zoneProvider);
            // Cached, so the four use cases are resolved at most once per component and the map
            // below hands out the same result each time.
            this.viewModelFactoryProvider = DoubleCheck.provider(ViewModelFactoryProvider.create(uiSchedulerProvider, favouritesUseCaseProvider, provideSearchUseCaseProvider, appConfigUseCaseProvider, saveCurrentZoneUseCaseProvider));
            // The map has capacity 1 and one entry; a ViewModelFactory lookup for any other view
            // model class finds no provider in it.
            this.myMapBuilderProvider = MapProviderFactory.builder(1).put(FavouriteLocationViewModel.class, viewModelFactoryProvider).build();
            // Cached as well, so every fragment injected through this component receives the same
            // ViewModelFactory instance.
            this.fragmentInjectorFactoryProvider = DoubleCheck.provider(ViewModelFactory_Factory.create(myMapBuilderProvider));
        }

        public void injectFragment(JourneyLocationSearchFragment fragment) {
            injectFragmentMembers(fragment);
        }

        private JourneyLocationSearchFragment injectFragmentMembers(JourneyLocationSearchFragment instance) {
            // The cast relies on the cached provider above yielding a ViewModelFactory, as built
            // from ViewModelFactory_Factory.
            FragmentInjector.injectFragment(instance, (ViewModelFactory) fragmentInjectorFactoryProvider.get());
            return instance;
        }

        @Override
        public void inject(Object fragment) {
            // Any object that is not a JourneyLocationSearchFragment makes this cast throw
            // ClassCastException.
            injectFragment((JourneyLocationSearchFragment) fragment);
        }

        /**
         * The four nested providers adapt one CoreComponent accessor each to the Provider
         * interface and hold no cache.
         */
        private static final class ContextProvider implements Provider {

            private final CoreComponent coreComponent;

            ContextProvider(CoreComponent coreComponent) {
                this.coreComponent = coreComponent;
            }

            @Override
            public Context get() {
                // A null from the core component raises NullPointerException here instead of
                // passing null into the graph.
                return Preconditions.checkNotNullFromComponent(coreComponent.context());
            }
        }

        private static final class ResourceUtilProvider implements Provider {

            private final CoreComponent coreComponent;

            ResourceUtilProvider(CoreComponent coreComponent) {
                this.coreComponent = coreComponent;
            }

            @Override
            public ResourceUtil get() {
                return Preconditions.checkNotNullFromComponent(coreComponent.resourceUtil());
            }
        }

        private static final class RestApiProvider implements Provider {

            private final CoreComponent coreComponent;

            RestApiProvider(CoreComponent coreComponent) {
                this.coreComponent = coreComponent;
            }

            @Override
            public RestApi get() {
                return Preconditions.checkNotNullFromComponent(coreComponent.provideRestApi());
            }
        }

        private static final class GsonProvider implements Provider {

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
