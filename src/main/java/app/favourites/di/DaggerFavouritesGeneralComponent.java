/*
 * Builds the object graph that injects a FavouritesGeneralManageFragment. The builder collects the
 * fragment, a GeneralManageModule and a CoreComponent, then creates its own scheduler, favourites,
 * data and fare modules and passes all of them to the component implementation. The
 * implementation's constructor runs initialize, which wires a chain of providers; context, REST
 * API, resource util and Gson are fetched on demand from the CoreComponent. On inject, the
 * fragment receives a ViewModelFactory from that chain and a FavouritesViewModel built directly
 * from the general-manage module, the UI scheduler and a newly made FavouritesUseCase.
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
import com.obvovik.user.favouritelocationflow.ui.general.FavouritesGeneralManageFragment;
import com.google.gson.Gson;

import app.locationsearch.FavouriteLocationViewModel;
import app.locationsearch.ViewModelFactoryProvider;
import app.locationsearch.ViewModelFragmentMembersInjector;
import favourites.viewmodel.FavouritesGeneralMembersInjector;
import favourites.viewmodel.FavouritesViewModel;
import favourites.viewmodel.FavouritesViewModelFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.route.usecase.LocationUseCaseFactory;

/**
 * Not instantiable because it is abstract; the static builder() is its only public member and the
 * way to get a component.
 */
public abstract class DaggerFavouritesGeneralComponent {
    /**
     * Each call returns a new, empty Builder, so separate fragments end up with separate
     * components and separate DoubleCheck-cached objects.
     */
    public static FavouritesGeneralManageComponent.Builder builder() {
        return new Builder();
    }

    /**
     * Holds the three required inputs until build. Each setter rejects null at once with a
     * NullPointerException, while a setter that was never called only shows up at build time as an
     * IllegalStateException.
     */
    private static final class Builder implements FavouritesGeneralManageComponent.Builder {
        private GeneralManageModule dependencies;
        private CoreComponent coreComponent;
        private FavouritesGeneralManageFragment fragment;

        @Override
        public FavouritesGeneralManageComponent build() {
            // The checks run fragment, module, core in that order, so only the first missing input
            // is reported; with both fragment and core unset, the error names
            // FavouritesGeneralManageFragment.
            Preconditions.checkBuilderRequirement(this.fragment, FavouritesGeneralManageFragment.class);
            Preconditions.checkBuilderRequirement(this.dependencies, GeneralManageModule.class);
            Preconditions.checkBuilderRequirement(this.coreComponent, CoreComponent.class);
            // The scheduler, favourites, data and fare modules are not supplied by callers but
            // created here, so every build gets its own module instances.
            return new FavouritesGeneralComponentImpl(this.dependencies, new SchedulerModule(), new FavouritesModule(), new DataModule(), new FareDataModule(), this.coreComponent, this.fragment);
        }

        @Override
        public Builder setCoreComponent(CoreComponent coreComponent) {
            // Calling this again replaces the earlier core, so the last value set before build is
            // the one used.
            this.coreComponent = (CoreComponent) Preconditions.checkNotNull(coreComponent);
            return this;
        }

        // The module is not needed by this component; it is only checked for null.
        @Override
        public Builder sharedPreferencesModule(SharedPreferencesModule sharedPreferencesModule) {
            Preconditions.checkNotNull(sharedPreferencesModule);
            return this;
        }

        @Override
        public Builder setFragment(FavouritesGeneralManageFragment favouritesGeneralManageFragment) {
            // Stored only to satisfy the build check and to be handed to initialize.
            this.fragment = (FavouritesGeneralManageFragment) Preconditions.checkNotNull(favouritesGeneralManageFragment);
            return this;
        }

        @Override
        public Builder setDependencies(GeneralManageModule generalManageModule) {
            // This module later feeds uiPresenter and managePresenter, which build the fragment's
            // FavouritesViewModel.
            this.dependencies = (GeneralManageModule) Preconditions.checkNotNull(generalManageModule);
            return this;
        }

    }

    /**
     * One component per fragment. The Provider fields hold the chain built in initialize, and the
     * final module and core fields are kept for the helper methods that build objects directly.
     */
    private static final class FavouritesGeneralComponentImpl implements FavouritesGeneralManageComponent {
        private final FavouritesGeneralComponentImpl favouritesGeneralComponentImpl = this;
        /**
         * The Provider fields are assigned only in initialize, so they stay null until the
         * constructor has called it.
         */
        private Provider restApiProvider;
        private Provider favouritesUseCaseProvider;
        private Provider journeysUseCaseProvider;
        private Provider appConfigUseCaseProvider;
        private Provider saveCurrentZoneFactory;
        private Provider viewModelProvider;
        private Provider networkSchedulerProvider;
        private Provider viewModelFactoryProvider;
        private Provider uiSchedulerProvider;
        private Provider domainSchedulerProvider;
        private Provider contextProvider;
        private Provider favouriteLocationDaoProvider;
        private Provider favouriteJourneyDaoProvider;
        private Provider resourceUtilProvider;
        private Provider favouritesContractProvider;
        private Provider dateTimeUtilProvider;
        private Provider apiRouteMapperProvider;
        private Provider gsonProvider;
        private Provider journeysContractProvider;
        private Provider appConfigContractProvider;
        private Provider zoneProvider;
        private Provider viewModelMapProvider;
        private final GeneralManageModule generalManageModule;
        private final SchedulerModule schedulerModule;
        private final CoreComponent coreComponent;
        private final FavouritesModule favouritesModule;

        /**
         * The module and core fields are stored before initialize runs, but initialize reads its
         * inputs from its parameters, not from these fields.
         */
        private FavouritesGeneralComponentImpl(GeneralManageModule generalManageModule, SchedulerModule schedulerModule, FavouritesModule favouritesModule, DataModule dataModule, FareDataModule fareDataModule, CoreComponent coreComponent, FavouritesGeneralManageFragment favouritesGeneralManageFragment) {
            this.generalManageModule = generalManageModule;
            this.schedulerModule = schedulerModule;
            this.favouritesModule = favouritesModule;
            this.coreComponent = coreComponent;
            initialize(generalManageModule, schedulerModule, favouritesModule, dataModule, fareDataModule, coreComponent, favouritesGeneralManageFragment);
        }

        /**
         * Builds a new FavouritesContract on every call. The DAOs come from DoubleCheck providers,
         * so repeated calls share one DAO of each kind within this component. The REST API and
         * resource util are fetched from the core again each time, and a null from the core throws
         * NullPointerException.
         */
        private FavouritesContract favouritesProvider() {
            return FavouritesModule_ProvideFavouritesProviderFactory.provideFavouritesProvider(this.favouritesModule,
                    SchedulerModule_ProvidesNetworkSchedulerFactory.providesNetworkScheduler(this.schedulerModule),
                    (FavouriteLocationDao) this.favouriteLocationDaoProvider.get(),
                    (FavouriteJourneyDao) this.favouriteJourneyDaoProvider.get(),
                    Preconditions.checkNotNullFromComponent(this.coreComponent.resourceUtil()),
                    Preconditions.checkNotNullFromComponent(this.coreComponent.provideRestApi()));
        }

        /**
         * Each call produces a new FavouritesViewModelFactory around a new FavouritesUseCase, so
         * the whole chain of uiPresenter, favouritesUseCase and favouritesProvider runs again per
         * call.
         */
        private FavouritesViewModelFactory uiPresenter() {
            return FavouritesGeneralManagePresenterFactory.providePresenter(this.generalManageModule, SchedulerModule_ProvidesUiSchedulerFactory.providesUiScheduler(this.schedulerModule), favouritesUseCase());

        }


        /**
         * Passes the network scheduler, then the domain scheduler; FavouritesUseCase_Factory in
         * initialize gets the same argument order.
         */
        private FavouritesUseCase favouritesUseCase() {
            return new FavouritesUseCase(SchedulerModule_ProvidesNetworkSchedulerFactory.providesNetworkScheduler(this.schedulerModule), SchedulerModule_ProvidesDomainSchedulerFactory.providesDomainScheduler(this.schedulerModule), favouritesProvider());
        }

        /**
         * Order matters. Each factory keeps the provider field value it receives at creation, so
         * every provider must be assigned before the lines that pass it on. Moving the DAO lines
         * above contextProvider, for example, would hand them null, which fails on the first get.
         */
        private void initialize(final GeneralManageModule generalManageModule, final SchedulerModule schedulerModule, final FavouritesModule favouritesModule, final DataModule dataModule, final FareDataModule fareDataModule, final CoreComponent coreComponent, final FavouritesGeneralManageFragment favouritesGeneralManageFragment) {
            this.uiSchedulerProvider = SchedulerModule_ProvidesUiSchedulerFactory.create(schedulerModule);
            this.networkSchedulerProvider = SchedulerModule_ProvidesNetworkSchedulerFactory.create(schedulerModule);
            this.domainSchedulerProvider = SchedulerModule_ProvidesDomainSchedulerFactory.create(schedulerModule);
            this.contextProvider = new ContextProvider(coreComponent);
            // DoubleCheck caches the result: the first get creates the DAO and later gets in this
            // component return that same instance, including across threads.
            this.favouriteLocationDaoProvider = DoubleCheck.provider(DataModule_ProvideFavouriteLocationDaoFactory.create(dataModule, this.contextProvider));
            this.favouriteJourneyDaoProvider = DoubleCheck.provider(DataModule_ProvideFavouriteJourneyDaoFactory.create(dataModule, this.contextProvider));
            this.resourceUtilProvider = new ResourceUtilProvider(coreComponent);
            this.restApiProvider = new RestApiProvider(coreComponent);
            this.favouritesContractProvider = FavouritesModule_ProvideFavouritesProviderFactory.create(favouritesModule, this.networkSchedulerProvider, this.favouriteLocationDaoProvider, this.favouriteJourneyDaoProvider, this.resourceUtilProvider, this.restApiProvider);
            this.favouritesUseCaseProvider = FavouritesUseCase_Factory.create(this.networkSchedulerProvider, this.domainSchedulerProvider, this.favouritesContractProvider);
            // Not cached, so each get makes a new DateTimeUtil with a new TimeWrapper. Both the
            // route mapper and the journeys contract receive this same provider.
            this.dateTimeUtilProvider = DateTimeUtil_Factory.create(TimeWrapper_Factory.create());
            this.apiRouteMapperProvider = ApiRouteMapper_Factory.create(this.dateTimeUtilProvider, ApiPriceMapper_Factory.create());
            this.gsonProvider = new GsonProvider(coreComponent);
            // A new SearchServiceProvider is created here and another on the app config line, so
            // the two contracts do not share one.
            this.journeysContractProvider = SearchRouteContractFactory.create(new SearchServiceProvider(), this.networkSchedulerProvider, this.domainSchedulerProvider, this.restApiProvider, ApiLocationDataMapper_Factory.create(), ApiTravelTimeMapper_Factory.create(), this.apiRouteMapperProvider, this.dateTimeUtilProvider, this.resourceUtilProvider, this.gsonProvider);
            this.journeysUseCaseProvider = LocationUseCaseFactory.create(this.networkSchedulerProvider, this.domainSchedulerProvider, this.journeysContractProvider);
            this.appConfigContractProvider = AppConfigContractFactory.create(new SearchServiceProvider(), this.networkSchedulerProvider, ApiAppConfigMapper_Factory.create(), this.restApiProvider);
            this.appConfigUseCaseProvider = AppConfigUseCase_Factory.create(this.networkSchedulerProvider, this.appConfigContractProvider);
            this.zoneProvider = FareDataModule_ProvidesZoneProviderFactory.create(fareDataModule, this.networkSchedulerProvider, this.domainSchedulerProvider, ApiRegionsDataMapper_Factory.create(), this.restApiProvider);
            this.saveCurrentZoneFactory = SaveCurrentZoneUseCase_Factory.create(this.networkSchedulerProvider, this.zoneProvider);
            // Cached, so the object mapped to FavouriteLocationViewModel.class below is created
            // once per component and reused on every lookup.
            this.viewModelProvider = DoubleCheck.provider(ViewModelFactoryProvider.create(this.uiSchedulerProvider, this.favouritesUseCaseProvider, this.journeysUseCaseProvider, this.appConfigUseCaseProvider, this.saveCurrentZoneFactory));
            // The map has a single entry; a lookup under any other view model class finds nothing
            // in it.
            this.viewModelMapProvider = MapProviderFactory.builder(1).put(FavouriteLocationViewModel.class, this.viewModelProvider).build();
            // Cached, so the fragment and any later injection through this component receive the
            // same ViewModelFactory.
            this.viewModelFactoryProvider = DoubleCheck.provider(ViewModelFactory_Factory.create(this.viewModelMapProvider));
        }

        /**
         * Wraps a freshly built uiPresenter in the view supplied by the general module. No
         * provider field is involved, so each call yields new objects.
         */
        private FavouritesViewModel managePresenter() {
            return FavouritesGeneralManageViewFactory.provideView(this.generalManageModule, uiPresenter());

        }


        /**
         * Sets the ViewModelFactory first, then the view model, and returns the same instance it
         * received.
         */
        private FavouritesGeneralManageFragment injectMembers(FavouritesGeneralManageFragment instance) {
            ViewModelFragmentMembersInjector.injectViewModelFactory(instance, (ViewModelFactory) this.viewModelFactoryProvider.get());
            FavouritesGeneralMembersInjector.injectViewModel(instance, managePresenter());
            return instance;
        }

        public void injectFragment(FavouritesGeneralManageFragment fragment) {
            injectMembers(fragment);
        }
        @Override
        public void inject(Object instance) {
            // Takes any Object but casts it, so anything other than a
            // FavouritesGeneralManageFragment throws ClassCastException before any injection
            // happens.
            this.injectFragment((FavouritesGeneralManageFragment) instance);
        }

        /**
         * Asks the core on every get and keeps nothing. Because the DAO factories are wrapped in
         * DoubleCheck, the context is read only when each DAO is first made.
         */
        private static final class ContextProvider implements Provider<Context> {
            private final CoreComponent coreComponent;

            ContextProvider(CoreComponent coreComponent) {
                this.coreComponent = coreComponent;
            }

            @Override
            public Context get() {
                return Preconditions.checkNotNullFromComponent(this.coreComponent.context());
            }
        }

        /**
         * Asks the core again on every get; a null result throws NullPointerException.
         */
        private static final class RestApiProvider implements Provider<RestApi> {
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
         * Feeds the favourites contract, the journeys contract and nothing else in initialize.
         */
        private static final class ResourceUtilProvider implements Provider<ResourceUtil> {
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
         * Gson reaches only the journeys contract in this component.
         */
        private static final class GsonProvider implements Provider<Gson> {
            private final CoreComponent coreComponent;

            GsonProvider(CoreComponent coreComponent) {
                this.coreComponent = coreComponent;
            }

            @Override
            public Gson get() {
                return Preconditions.checkNotNullFromComponent(this.coreComponent.provideGson());
            }
        }


    }
}
