/*
 * Builds the object graph that injects a ViewModelFactory into a FavouriteAddFragment. A caller
 * gets a Builder from builder() and sets the fragment and the CoreComponent, both required. It may
 * also set a SearchServiceProvider, then calls build. The component assigns every provider once in
 * initialize, during construction. Values from CoreComponent are read lazily through small adapter
 * providers, and the chain of schedulers, DAOs, mappers and use cases ends in a
 * FavouriteLocationViewModel provider held in a one-entry map. inject then fetches the cached
 * ViewModelFactory and hands it to FragmentInjector.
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
import com.obvovik.user.favouritelocationflow.ui.add.FavouriteAddFragment;
import com.google.gson.Gson;

import dagger.internal.DoubleCheck;
import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import app.route.usecase.LocationUseCaseFactory;
import app.injection.FragmentInjector;
import app.locationsearch.FavouriteLocationViewModel;
import app.locationsearch.ViewModelFactoryProvider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public abstract class DaggerFavouriteAddComponent {

    // Returns a new Builder on each call, exposed only through the FavouriteAddComponent2.Builder
    // interface, so separate builds never share builder state.
    public static FavouriteAddComponent2.Builder builder() {
        return new Builder();
    }

    private static final class Builder implements FavouriteAddComponent2.Builder {
        /**
         * Each field stays null until its setter runs; build decides which of them are required.
         */
        private FavouriteAddFragment fragment;
        private SearchServiceProvider favouriteAddModule;
        private CoreComponent coreComponent;

        @Override
        public FavouriteAddComponent2 build() {
            // checkBuilderRequirement throws an IllegalStateException naming FavouriteAddFragment
            // when setFragment was never called.
            Preconditions.checkBuilderRequirement(fragment, FavouriteAddFragment.class);
            // The module is optional: without setModule a default SearchServiceProvider is created
            // here.
            if (favouriteAddModule == null) {
                favouriteAddModule = new SearchServiceProvider();
            }
            Preconditions.checkBuilderRequirement(coreComponent, CoreComponent.class);
            // SchedulerModule, FavouritesModule, DataModule and FareDataModule cannot be set
            // through the builder, so each build creates new instances of them.
            return new FavouriteAddComponentImpl(favouriteAddModule, new SchedulerModule(), new FavouritesModule(),
                    new DataModule(), new FareDataModule(), coreComponent, fragment);
        }

        @Override
        public Builder setCoreComponent(CoreComponent coreComponent) {
            // Null is rejected at set time with a NullPointerException, so build only has to
            // detect a setter that was never called.
            this.coreComponent = Preconditions.checkNotNull(coreComponent);
            return this;
        }

        @Override
        public Builder setFragment(FavouriteAddFragment fragment) {
            this.fragment = Preconditions.checkNotNull(fragment);
            return this;
        }

        @Override
        public Builder setModule(SearchServiceProvider module) {
            this.favouriteAddModule = Preconditions.checkNotNull(module);
            return this;
        }

        // The module is only checked, the component does not keep it.
        @Override
        public Builder sharedPreferencesModule(SharedPreferencesModule module) {
            Preconditions.checkNotNull(module);
            return this;
        }
    }

    // Holds one Provider per binding. The fields are raw Provider types, which is why values taken
    // from them need casts, as in injectFavouriteAddFragment.
    private static final class FavouriteAddComponentImpl implements FavouriteAddComponent2 {
        private Provider uiSchedulerProvider;
        private Provider networkSchedulerProvider;
        private Provider domainSchedulerProvider;
        private Provider contextProvider;
        private Provider favouriteLocationDaoProvider;
        private Provider favouriteJourneyDaoProvider;
        private Provider resourceUtilProvider;
        private Provider restApiProvider;
        private Provider favouritesProvider;
        private Provider favouritesUseCaseProvider;
        private Provider dateTimeUtilProvider;
        private Provider apiRouteMapperProvider;
        private Provider gsonProvider;
        private Provider searchRouteContractProvider;
        private Provider locationUseCaseProvider;
        private Provider appConfigContractProvider;
        private Provider appConfigUseCaseProvider;
        private Provider zoneProvider;
        private Provider saveCurrentZoneUseCaseProvider;
        private Provider favouriteLocationViewModelProvider;
        private Provider viewModelMapProvider;
        private Provider viewModelFactoryProvider;
        private final FavouriteAddComponentImpl favouriteAddComponentImpl = this;

        /**
         * Assignment order matters: each create call receives the current value of the fields
         * passed to it, so a field used before its own assignment would hand over null. The
         * fragment argument is accepted but not read here.
         */
        private void initialize(SearchServiceProvider favouriteAddModule, SchedulerModule schedulerModule,
                FavouritesModule favouritesModule, DataModule dataModule, FareDataModule fareDataModule,
                CoreComponent coreComponent, FavouriteAddFragment fragment) {
            // The three scheduler providers are not wrapped in DoubleCheck, so each get goes back
            // to SchedulerModule.
            uiSchedulerProvider = SchedulerModule_ProvidesUiSchedulerFactory.create(schedulerModule);
            networkSchedulerProvider = SchedulerModule_ProvidesNetworkSchedulerFactory.create(schedulerModule);
            domainSchedulerProvider = SchedulerModule_ProvidesDomainSchedulerFactory.create(schedulerModule);
            // CoreComponent values are read by adapter providers on each get rather than captured
            // now, so nothing is requested from CoreComponent until a dependent object is built.
            contextProvider = new ContextProvider(coreComponent);
            // DoubleCheck keeps the first DAO returned, so each DAO is created at most once per
            // component and shared by every favourites provider built from it.
            favouriteLocationDaoProvider = DoubleCheck.provider(
                    DataModule_ProvideFavouriteLocationDaoFactory.create(dataModule, contextProvider));
            favouriteJourneyDaoProvider = DoubleCheck.provider(
                    DataModule_ProvideFavouriteJourneyDaoFactory.create(dataModule, contextProvider));
            resourceUtilProvider = new ResourceUtilProvider(coreComponent);
            restApiProvider = new RestApiProvider(coreComponent);
            // Only the network scheduler goes to the favourites provider, while the use case below
            // gets the network and then the domain scheduler, in that order.
            favouritesProvider = FavouritesModule_ProvideFavouritesProviderFactory.create(favouritesModule,
                    networkSchedulerProvider, favouriteLocationDaoProvider, favouriteJourneyDaoProvider,
                    resourceUtilProvider, restApiProvider);
            favouritesUseCaseProvider = FavouritesUseCase_Factory.create(networkSchedulerProvider,
                    domainSchedulerProvider, favouritesProvider);
            // One DateTimeUtil provider feeds both the route mapper and the search contract below.
            dateTimeUtilProvider = DateTimeUtil_Factory.create(TimeWrapper_Factory.create());
            apiRouteMapperProvider = ApiRouteMapper_Factory.create(dateTimeUtilProvider,
                    ApiPriceMapper_Factory.create());
            // Gson, like RestApi and ResourceUtil, comes from CoreComponent through an adapter
            // provider.
            gsonProvider = new GsonProvider(coreComponent);
            // The search contract comes from SearchServiceProvider, so supplying a different module
            // through setModule changes the contract that is built.
            searchRouteContractProvider = SearchRouteContractFactory.create(favouriteAddModule,
                    networkSchedulerProvider, domainSchedulerProvider, restApiProvider,
                    ApiLocationDataMapper_Factory.create(), ApiTravelTimeMapper_Factory.create(),
                    apiRouteMapperProvider, dateTimeUtilProvider, resourceUtilProvider, gsonProvider);
            // The location use case needs the search contract provider, so it must be assigned
            // after searchRouteContractProvider.
            locationUseCaseProvider = LocationUseCaseFactory.create(networkSchedulerProvider, domainSchedulerProvider,
                    searchRouteContractProvider);
            // The app config contract also comes from favouriteAddModule and gets the network
            // scheduler with a new mapper factory.
            appConfigContractProvider = AppConfigContractFactory.create(favouriteAddModule,
                    networkSchedulerProvider, ApiAppConfigMapper_Factory.create(), restApiProvider);
            appConfigUseCaseProvider = AppConfigUseCase_Factory.create(networkSchedulerProvider,
                    appConfigContractProvider);
            // The zone provider comes from FareDataModule and feeds the save-current-zone use case
            // right after it.
            zoneProvider = FareDataModule_ProvidesZoneProviderFactory.create(fareDataModule,
                    networkSchedulerProvider, domainSchedulerProvider, ApiRegionsDataMapper_Factory.create(),
                    restApiProvider);
            saveCurrentZoneUseCaseProvider = SaveCurrentZoneUseCase_Factory.create(networkSchedulerProvider,
                    zoneProvider);
            // The view model provider is wrapped in DoubleCheck, so this component returns one
            // FavouriteLocationViewModel for its lifetime, built from the UI scheduler and four
            // use case providers.
            favouriteLocationViewModelProvider = DoubleCheck.provider(ViewModelFactoryProvider.create(
                    uiSchedulerProvider, favouritesUseCaseProvider, locationUseCaseProvider,
                    appConfigUseCaseProvider, saveCurrentZoneUseCaseProvider));
            // builder(1) matches the single entry put here, keyed by the view model class that
            // ViewModelFactory looks up.
            viewModelMapProvider = MapProviderFactory.builder(1)
                    .put(FavouriteLocationViewModel.class, favouriteLocationViewModelProvider).build();
            // The ViewModelFactory is cached too, so every fragment injected by this component
            // receives the same factory.
            viewModelFactoryProvider = DoubleCheck.provider(ViewModelFactory_Factory.create(viewModelMapProvider));
        }

        private FavouriteAddFragment injectFavouriteAddFragment(FavouriteAddFragment fragment) {
            // The cast is needed because the field is a raw Provider; the first call creates and
            // caches the ViewModelFactory.
            FragmentInjector.injectViewModelFactory(fragment, (ViewModelFactory) viewModelFactoryProvider.get());
            return fragment;
        }

        public void inject(FavouriteAddFragment fragment) {
            injectFavouriteAddFragment(fragment);
        }

        @Override
        public void inject(Object o) {
            // Generic entry point from the interface; an argument that is not a
            // FavouriteAddFragment throws a ClassCastException.
            inject((FavouriteAddFragment) o);
        }

        private FavouriteAddComponentImpl(SearchServiceProvider favouriteAddModule, SchedulerModule schedulerModule,
                FavouritesModule favouritesModule, DataModule dataModule, FareDataModule fareDataModule,
                CoreComponent coreComponent, FavouriteAddFragment fragment) {
            // Every provider is assigned during construction, so inject can never see an
            // unassigned field.
            initialize(favouriteAddModule, schedulerModule, favouritesModule, dataModule, fareDataModule,
                    coreComponent, fragment);
        }

        /**
         * Adapter that asks coreComponent for its Context on every get; checkNotNullFromComponent
         * throws if the core component returns null.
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
         * Same adapter pattern for ResourceUtil: no caching, with a null check on each get.
         */
        private static final class ResourceUtilProvider implements Provider<ResourceUtil> {
            private final CoreComponent coreComponent;

            ResourceUtilProvider(CoreComponent coreComponent) {
                this.coreComponent = coreComponent;
            }

            @Override
            public ResourceUtil get() {
                return Preconditions.checkNotNullFromComponent(coreComponent.resourceUtil());
            }
        }

        /**
         * Same adapter pattern for RestApi, read from provideRestApi on each get.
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
         * Same adapter pattern for Gson, read from provideGson on each get.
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
