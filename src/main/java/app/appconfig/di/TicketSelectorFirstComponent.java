/*
 * Builds the dependency graph that injects a ViewModelFactory into TicketSelectorFirstFragment.
 * builder() hands out a Builder that collects the fragment, a CoreComponent and an optional
 * AppConfigFactory. build() then creates FragmentComponentImpl, whose constructor wires every
 * Provider once in initialize. The graph takes RestApi, Context and ResourceUtil from the
 * CoreComponent through small adapter providers, layers schedulers, mappers and fare data sources
 * on top, and ends in a one-entry map from JalviTorViewModel to its provider. inject() resolves
 * the cached ViewModelFactory and sets it on the fragment.
 */
package app.appconfig.di;

import app.fares.BuyTicketFactory;
import app.fares.FaresFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.journey.nav.JalviTorViewModel;
import app.journey.nav.JalviTorViewModelFactory;
import providers.DefaultProvider;
import providers.ResourceWrapperProvider;

import android.content.Context;

import com.obvovik.core.appconfig.data.mapper.ApiAppConfigMapper_Factory;
import com.obvovik.core.appconfig.usecase.AppConfigUseCase_Factory;
import com.obvovik.core.base.InjectableBaseFragment_MembersInjector;
import com.obvovik.core.base.ViewModelFactory;
import com.obvovik.core.base.ViewModelFactory_Factory;
import com.obvovik.core.data.api.RestApi;
import com.obvovik.core.data.mapper.ApiPriceMapper_Factory;
import com.obvovik.core.di.component.CoreComponent;
import com.obvovik.core.di.module.DataModule;
import com.obvovik.core.di.module.DataModule_ProvideFareDaoFactory;
import com.obvovik.core.di.module.SchedulerModule;
import com.obvovik.core.di.module.SchedulerModule_ProvidesDomainSchedulerFactory;
import com.obvovik.core.di.module.SchedulerModule_ProvidesNetworkSchedulerFactory;
import com.obvovik.core.di.module.SchedulerModule_ProvidesUiSchedulerFactory;
import com.obvovik.core.di.module.SharedPreferencesModule;
import com.obvovik.core.regions.data.mapper.ApiPassengerTypeDataMapper_Factory;
import com.obvovik.core.regions.data.mapper.ApiRegionsDataMapper_Factory;
import com.obvovik.core.regions.di.module.FareDataModule;
import com.obvovik.core.regions.di.module.FareDataModule_ProvidesBuyTicketProviderFactory;
import com.obvovik.core.regions.di.module.FareDataModule_ProvidesRegionProviderFactory;
import com.obvovik.core.regions.di.module.FareDataModule_ProvidesZoneProviderFactory;
import com.obvovik.core.tickets.data.mapper.ApiFaresDataMapper_Factory;
import com.obvovik.core.tickets.data.mapper.FareRepositoryMapper_Factory;
import com.obvovik.core.user.di.module.FaresModule;
import com.obvovik.core.user.di.module.FaresModule_ProvideFareProviderFactory;
import com.obvovik.core.util.ResourceUtil;
import com.obvovik.tickets.order.ui.ticketselector.first.TicketSelectorFirstFragment;

public abstract class TicketSelectorFirstComponent {
    /**
     * Each call returns a new, empty Builder, so components built from separate calls share no
     * builder state.
     */
    public static FragmentComponent.Builder builder() {
        return new Builder();
    }

    private static final class Builder implements FragmentComponent.Builder {
        private TicketSelectorFirstFragment fragment;
        private CoreComponent coreComponent;
        private AppConfigFactory appConfigModule;

        @Override
        public FragmentComponent build() {
            // Throws IllegalStateException when fragment() or coreComponent() was never called,
            // since both are required.
            Preconditions.checkBuilderRequirement(fragment, TicketSelectorFirstFragment.class);
            Preconditions.checkBuilderRequirement(coreComponent, CoreComponent.class);
            // The app-config module is optional: without appConfigModule() a default
            // AppConfigFactory is used.
            if (appConfigModule == null) {
                appConfigModule = new AppConfigFactory();
            }
            // The scheduler, data, fare-data and fares modules cannot be supplied through the
            // builder and are created new for every component.
            return new FragmentComponentImpl(appConfigModule, new SchedulerModule(), new DataModule(),
                    new FareDataModule(), new FaresModule(), coreComponent, fragment);
        }

        @Override
        public Builder coreComponent(CoreComponent coreComponent) {
            // Null is rejected at set time with NullPointerException rather than later at build().
            this.coreComponent = (CoreComponent) Preconditions.checkNotNull(coreComponent);
            return this;
        }

        @Override
        public Builder sharedPreferencesModule(SharedPreferencesModule sharedPreferencesModule) {
            Preconditions.checkNotNull(sharedPreferencesModule);
            return this;
        }

        @Override
        public Builder appConfigModule(AppConfigFactory appConfigModule) {
            this.appConfigModule = (AppConfigFactory) Preconditions.checkNotNull(appConfigModule);
            return this;
        }

        @Override
        public Builder fragment(TicketSelectorFirstFragment fragment) {
            this.fragment = (TicketSelectorFirstFragment) Preconditions.checkNotNull(fragment);
            return this;
        }
    }

    private static final class FragmentComponentImpl implements FragmentComponent {
        /**
         * Raw Provider fields form the graph; each is assigned once in initialize, and later
         * factories hold references to earlier ones.
         */
        private Provider uiSchedulerProvider;
        private Provider networkSchedulerProvider;
        private Provider domainSchedulerProvider;
        private Provider apiFaresDataMapperProvider;
        private Provider restApiProvider;
        private Provider appConfigContractProvider;
        private Provider appConfigUseCaseProvider;
        private Provider providesBuyTicketProvider;
        private Provider providesZoneProvider;
        private Provider providesRegionProvider;
        private Provider buyTicketProvider;
        private Provider contextProvider;
        private Provider provideFareDaoProvider;
        private Provider provideFareProvider;
        private Provider faresProvider;
        private Provider resourceUtilProvider;
        private Provider resourceWrapperProvider;
        private Provider fareBasketViewModelProvider;
        private Provider viewModelMapProvider;
        private Provider viewModelFactoryProvider;
        private final FragmentComponentImpl fragmentComponentImpl = this;

        /**
         * Assignment order matters: every factory captures the Provider objects passed to it at
         * create time, so a dependency must be assigned before the factory that uses it, or that
         * factory would hold null and fail on get().
         */
        private void initialize(AppConfigFactory appConfigModule, SchedulerModule schedulerModule,
                DataModule dataModule, FareDataModule fareDataModule, FaresModule faresModule,
                CoreComponent coreComponent, TicketSelectorFirstFragment fragment) {
            uiSchedulerProvider = SchedulerModule_ProvidesUiSchedulerFactory.create(schedulerModule);
            networkSchedulerProvider = SchedulerModule_ProvidesNetworkSchedulerFactory.create(schedulerModule);
            domainSchedulerProvider = SchedulerModule_ProvidesDomainSchedulerFactory.create(schedulerModule);
            // Neither mapper factory is wrapped in DoubleCheck, so each get() yields a new fares
            // data mapper with its own price mapper.
            apiFaresDataMapperProvider = ApiFaresDataMapper_Factory.create(ApiPriceMapper_Factory.create());
            // RestApi comes from the CoreComponent on every get(), not from a module in this
            // graph.
            restApiProvider = new RestApiProvider(coreComponent);
            // The same factory instance is stored in appConfigContractProvider and also handed to
            // the use-case factory, so both paths build contracts in the same way.
            AppConfigContractProvider appConfigProvider = AppConfigContractProvider.create(appConfigModule,
                    networkSchedulerProvider, ApiAppConfigMapper_Factory.create(), restApiProvider);
            appConfigContractProvider = appConfigProvider;
            appConfigUseCaseProvider = AppConfigUseCase_Factory.create(networkSchedulerProvider, appConfigProvider);
            // The buy-ticket, zone and region sources all take the network and domain schedulers,
            // the region mapper and RestApi; only the buy-ticket source also gets the fares
            // mapper, the passenger-type mapper and the app-config use case.
            providesBuyTicketProvider = FareDataModule_ProvidesBuyTicketProviderFactory.create(fareDataModule,
                    networkSchedulerProvider, domainSchedulerProvider, ApiRegionsDataMapper_Factory.create(),
                    apiFaresDataMapperProvider, ApiPassengerTypeDataMapper_Factory.create(), restApiProvider,
                    appConfigUseCaseProvider);
            providesZoneProvider = FareDataModule_ProvidesZoneProviderFactory.create(fareDataModule,
                    networkSchedulerProvider, domainSchedulerProvider, ApiRegionsDataMapper_Factory.create(),
                    restApiProvider);
            FareDataModule_ProvidesRegionProviderFactory regionProviderFactory = FareDataModule_ProvidesRegionProviderFactory
                    .create(fareDataModule, networkSchedulerProvider, domainSchedulerProvider,
                            ApiRegionsDataMapper_Factory.create(), restApiProvider);
            providesRegionProvider = regionProviderFactory;
            // Combines the three data sources; regionProviderFactory is the same object stored in
            // providesRegionProvider.
            buyTicketProvider = BuyTicketFactory.create(networkSchedulerProvider, domainSchedulerProvider,
                    providesBuyTicketProvider, providesZoneProvider, regionProviderFactory);
            contextProvider = new ContextProvider(coreComponent);
            // DoubleCheck memoizes per component, so the fare DAO is created at most once and then
            // shared by every later get(), including the one made through provideFareProvider.
            provideFareDaoProvider = DoubleCheck.provider(
                    DataModule_ProvideFareDaoFactory.create(dataModule, contextProvider));
            // Also memoized, so faresProvider and every view model built from it share one fare
            // provider per component.
            provideFareProvider = DoubleCheck.provider(FaresModule_ProvideFareProviderFactory.create(faresModule,
                    networkSchedulerProvider, provideFareDaoProvider, FareRepositoryMapper_Factory.create(),
                    appConfigUseCaseProvider));
            // Unlike the buy-ticket path, this takes the app-config contract provider directly
            // rather than the use case.
            faresProvider = FaresFactory.create(networkSchedulerProvider, provideFareProvider,
                    appConfigContractProvider);
            resourceUtilProvider = new ResourceUtilProvider(coreComponent);
            // The view model receives both the raw ResourceUtil provider and this wrapper around
            // it.
            resourceWrapperProvider = ResourceWrapperProvider.create(resourceUtilProvider);
            // Not memoized: each get() builds a new JalviTorViewModel with fresh unscoped
            // dependencies, while the fare DAO and fare provider stay shared.
            fareBasketViewModelProvider = JalviTorViewModelFactory.create(uiSchedulerProvider,
                    buyTicketProvider, faresProvider, DefaultProvider.create(), resourceUtilProvider,
                    resourceWrapperProvider, providesZoneProvider, appConfigUseCaseProvider);
            // A map with exactly one entry, keyed by JalviTorViewModel.class, which is the only
            // view model handed to ViewModelFactory_Factory in this graph.
            viewModelMapProvider = MapProviderFactory.builder(1)
                    .put(JalviTorViewModel.class, fareBasketViewModelProvider)
                    .build();
            // Memoized, so every fragment injected through this component receives the same
            // ViewModelFactory instance.
            viewModelFactoryProvider = DoubleCheck.provider(ViewModelFactory_Factory.create(viewModelMapProvider));
        }

        private TicketSelectorFirstFragment injectTicketSelectorFirstFragment(TicketSelectorFirstFragment fragment) {
            // Only the ViewModelFactory member is injected here.
            InjectableBaseFragment_MembersInjector.injectViewModelFactory(fragment,
                    (ViewModelFactory) viewModelFactoryProvider.get());
            return fragment;
        }

        public void injectFragment(TicketSelectorFirstFragment fragment) {
            injectTicketSelectorFirstFragment(fragment);
        }

        @Override
        public void inject(Object o) {
            // An argument that is not a TicketSelectorFirstFragment throws ClassCastException.
            injectFragment((TicketSelectorFirstFragment) o);
        }

        private FragmentComponentImpl(AppConfigFactory appConfigModule, SchedulerModule schedulerModule,
                DataModule dataModule, FareDataModule fareDataModule, FaresModule faresModule,
                CoreComponent coreComponent, TicketSelectorFirstFragment fragment) {
            // All providers are wired before the constructor returns, so inject() can be called
            // right after build().
            initialize(appConfigModule, schedulerModule, dataModule, fareDataModule, faresModule, coreComponent,
                    fragment);
        }

        /**
         * Adapts CoreComponent.provideRestApi() to Provider; each get() asks the core component
         * again and throws NullPointerException if it returns null.
         */
        private static final class RestApiProvider implements Provider<RestApi> {
            private final CoreComponent coreComponent;

            RestApiProvider(CoreComponent coreComponent) {
                this.coreComponent = coreComponent;
            }

            @Override
            public RestApi get() {
                return (RestApi) Preconditions.checkNotNullFromComponent(coreComponent.provideRestApi());
            }
        }

        /**
         * Uses the same adapter pattern for the Context, which only the fare DAO factory consumes.
         */
        private static final class ContextProvider implements Provider<Context> {
            private final CoreComponent coreComponent;

            ContextProvider(CoreComponent coreComponent) {
                this.coreComponent = coreComponent;
            }

            @Override
            public Context get() {
                return (Context) Preconditions.checkNotNullFromComponent(coreComponent.context());
            }
        }

        /**
         * Uses the same adapter pattern for ResourceUtil, and nothing is cached here either.
         */
        private static final class ResourceUtilProvider implements Provider<ResourceUtil> {
            private final CoreComponent coreComponent;

            ResourceUtilProvider(CoreComponent coreComponent) {
                this.coreComponent = coreComponent;
            }

            @Override
            public ResourceUtil get() {
                return (ResourceUtil) Preconditions.checkNotNullFromComponent(coreComponent.resourceUtil());
            }
        }
    }
}
