/*
 * Builds the object graph behind a WalletFragment and injects it. A Builder collects the fragment,
 * a CoreComponent and a WalletModule, checks that all three are set, and creates
 * WalletComponentImpl, adding fresh SchedulerModule, DataModule, FareDataModule, FaresModule and
 * TicketsModule instances. The implementation wires its Provider fields once at construction;
 * those wrapped in DoubleCheck give one shared instance per component, while the create methods
 * build new objects on every call. Injection asks the WalletModule for a WalletViewModel, built
 * through a chain of repositories, contracts and use cases, then sets it and the core app executor
 * on the fragment.
 */
package app.wallet.di2;

import app.fares.BasketManager;
import app.fares.FaresRepository;
import app.tickets.TicketViewModelFactory;
import app.tickets.WalletFragmentInjector;
import app.tickets.WalletViewModel;
import app.tickets.mapping.TicketViewDataMapper;
import app.tickets2.TicketRepository;

import android.content.Context;

import com.obvovik.core.appconfig.contract.AppConfigContract;
import com.obvovik.core.appconfig.data.mapper.ApiAppConfigMapper;
import com.obvovik.core.appconfig.data.mapper.ApiAppConfigMapper_Factory;
import com.obvovik.core.appconfig.usecase.AppConfigUseCase;
import com.obvovik.core.appconfig.usecase.AppConfigUseCase_Factory;
import com.obvovik.core.data.api.RestApi;
import com.obvovik.core.data.mapper.ApiPriceMapper;
import com.obvovik.core.data.mapper.ApiPriceMapper_Factory;
import com.obvovik.core.di.component.CoreComponent;
import com.obvovik.core.di.module.DataModule;
import com.obvovik.core.di.module.DataModule_ProvideFareDaoFactory;
import com.obvovik.core.di.module.DataModule_ProvideTicketDaoFactory;
import com.obvovik.core.di.module.SchedulerModule;
import com.obvovik.core.di.module.SchedulerModule_ProvidesDomainSchedulerFactory;
import com.obvovik.core.di.module.SchedulerModule_ProvidesNetworkSchedulerFactory;
import com.obvovik.core.di.module.SchedulerModule_ProvidesUiSchedulerFactory;
import com.obvovik.core.location.domain.usecase.SaveCurrentZoneUseCase;
import com.obvovik.core.regions.data.mapper.ApiPassengerTypeDataMapper;
import com.obvovik.core.regions.data.mapper.ApiRegionsDataMapper;
import com.obvovik.core.regions.di.module.FareDataModule;
import com.obvovik.core.regions.di.module.FareDataModule_ProvidesBuyTicketProviderFactory;
import com.obvovik.core.regions.di.module.FareDataModule_ProvidesRegionProviderFactory;
import com.obvovik.core.regions.di.module.FareDataModule_ProvidesZoneProviderFactory;
import com.obvovik.core.regions.domain.contract.BuyTicketContract;
import com.obvovik.core.regions.domain.contract.RegionContract;
import com.obvovik.core.regions.domain.contract.ZoneContract;
import com.obvovik.core.tickets.data.mapper.ApiFaresDataMapper;
import com.obvovik.core.tickets.data.mapper.ApiTicketMapper_Factory;
import com.obvovik.core.tickets.data.mapper.FareRepositoryMapper_Factory;
import com.obvovik.core.tickets.domain.contract.FaresContract;
import com.obvovik.core.tickets.domain.contract.TicketContract;
import com.obvovik.core.user.di.module.FaresModule;
import com.obvovik.core.user.di.module.FaresModule_ProvideFareProviderFactory;
import com.obvovik.core.user.di.module.TicketsModule;
import com.obvovik.core.user.di.module.TicketsModule_ProvideFareProviderFactory;
import com.obvovik.core.util.DateTimeUtil;
import com.obvovik.core.util.TimeWrapper;
import com.obvovik.wallet.walletflow.WalletFragment;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import io.reactivex.Scheduler;

public abstract class DaggerWalletComponent {
    /**
     * Each call returns a new, empty Builder, so state set on one builder never leaks into another
     * component.
     */
    public static WalletFragmentComponent.Builder builder() {
        return new Builder();
    }

    private static final class Builder implements WalletFragmentComponent.Builder {
        private CoreComponent component;

        private WalletModule dependencies;

        private WalletFragment fragment;

        @Override
        public WalletFragmentComponent build() {
            // checkBuilderRequirement throws IllegalStateException naming the missing class, so
            // build fails at once when any of the three setters was never called.
            Preconditions.checkBuilderRequirement(fragment, WalletFragment.class);
            Preconditions.checkBuilderRequirement(component, CoreComponent.class);
            Preconditions.checkBuilderRequirement(dependencies, WalletModule.class);
            // The five modules come from their no-argument constructors here, so callers cannot
            // supply them; only WalletModule, CoreComponent and the fragment come from outside.
            return new WalletComponentImpl(dependencies, new SchedulerModule(), new DataModule(), new FareDataModule(), new FaresModule(), new TicketsModule(), component, fragment);
        }

        @Override
        public Builder component(CoreComponent component) {
            // Null is rejected when it is set, with a NullPointerException, so the checks in build
            // only catch setters that were skipped; each setter returns this for chaining.
            this.component = Preconditions.checkNotNull(component);
            return this;
        }

        @Override
        public Builder fragment(WalletFragment fragment) {
            this.fragment = Preconditions.checkNotNull(fragment);
            return this;
        }

        @Override
        public Builder dependencies(WalletModule dependencies) {
            this.dependencies = Preconditions.checkNotNull(dependencies);
            return this;
        }
    }

    private static final class WalletComponentImpl implements WalletFragmentComponent {
        /**
         * These four are kept for the create methods, which run on every injection and read them
         * instead of the constructor parameters.
         */
        private final WalletModule dependencies;

        private final CoreComponent coreComponent;

        private final SchedulerModule schedulerModule;

        private final FareDataModule fareDataModule;

        private final WalletComponentImpl self = this;

        /**
         * Assigned once in initialize; DoubleCheck-wrapped ones cache their first value for the
         * life of this component, the rest build or fetch anew on each get.
         */
        private Provider<Scheduler> networkSchedulerProvider;

        private Provider ticketMapperProvider;

        private Provider<RestApi> restApiProvider;

        private Provider<Context> contextProvider;

        private Provider ticketDaoProvider;

        private Provider<TicketContract> ticketFareProvider;

        private Provider fareDaoProvider;

        private Provider<AppConfigContract> appConfigContractProvider;

        private Provider<AppConfigUseCase> appConfigUseCaseProvider;

        private Provider<FaresContract> faresProvider;

        private WalletComponentImpl(WalletModule dependencies, SchedulerModule schedulerModule,
                DataModule dataModule, FareDataModule fareDataModule, FaresModule faresModule,
                TicketsModule ticketsModule, CoreComponent component, WalletFragment fragment) {
            this.dependencies = dependencies;
            this.schedulerModule = schedulerModule;
            this.coreComponent = component;
            this.fareDataModule = fareDataModule;
            // Providers are wired after the fields above are stored, so the component is fully set
            // up before any inject call can use them.
            initialize(dependencies, schedulerModule, dataModule, fareDataModule, faresModule, ticketsModule, component, fragment);
        }

        @SuppressWarnings("unchecked")
        private void initialize(final WalletModule dependencies,
                final SchedulerModule schedulerModule, final DataModule dataModule,
                final FareDataModule fareDataModule, final FaresModule faresModule,
                final TicketsModule ticketsModule, final CoreComponent component,
                final WalletFragment fragment) {
            // Each factory keeps the provider references as they are at the moment it is created,
            // so every provider a line passes must already be assigned above it; moving a line up
            // would hand a factory a null provider.
            this.networkSchedulerProvider = SchedulerModule_ProvidesNetworkSchedulerFactory.create(schedulerModule);
            this.ticketMapperProvider = ApiTicketMapper_Factory.create(ApiPriceMapper_Factory.create());
            // Both wrappers ask CoreComponent on each get instead of holding a value, so the core
            // graph decides whether RestApi and Context are shared.
            this.restApiProvider = new RestApiProvider(component);
            this.contextProvider = new ContextProvider(component);
            // DoubleCheck makes the ticket DAO one per component: the first get builds it from the
            // context, and later gets return that same object.
            this.ticketDaoProvider = DoubleCheck.provider(DataModule_ProvideTicketDaoFactory.create(dataModule, contextProvider));
            // Also one per component; it is built from the network scheduler, ticket mapper,
            // RestApi and the shared ticket DAO wired just above.
            this.ticketFareProvider = DoubleCheck.provider(TicketsModule_ProvideFareProviderFactory.create(ticketsModule, networkSchedulerProvider, ticketMapperProvider, restApiProvider, ticketDaoProvider));
            this.fareDaoProvider = DoubleCheck.provider(DataModule_ProvideFareDaoFactory.create(dataModule, contextProvider));
            // Not wrapped in DoubleCheck, so each get creates a new AppConfigContract; its only
            // reader in this class is appConfigUseCaseProvider, which in turn feeds the fares
            // provider.
            this.appConfigContractProvider = AppConfigContractFactory.create(dependencies, networkSchedulerProvider, ApiAppConfigMapper_Factory.create(), restApiProvider);
            this.appConfigUseCaseProvider = AppConfigUseCase_Factory.create(networkSchedulerProvider, appConfigContractProvider);
            // The shared FaresContract; createFaresUseCase reads it, so every BasketManager built
            // by this component gets the same instance.
            this.faresProvider = DoubleCheck.provider(FaresModule_ProvideFareProviderFactory.create(faresModule, networkSchedulerProvider, fareDaoProvider, FareRepositoryMapper_Factory.create(), appConfigUseCaseProvider));
        }

        @Override
        public void inject(Object instance) {
            // The cast is unchecked at compile time: passing anything other than a WalletFragment
            // throws ClassCastException.
            injectFragment((WalletFragment) instance);
        }

        public void injectFragment(WalletFragment fragment) {
            injectWalletFragment(fragment);
        }

        private ApiFaresDataMapper createApiFaresDataMapper() {
            return new ApiFaresDataMapper(new ApiPriceMapper());
        }

        private AppConfigContract createAppConfigContract() {
            // Builds a new AppConfigContract on each call instead of going through
            // appConfigContractProvider; the RestApi is taken directly from CoreComponent, and a
            // null one throws NullPointerException.
            return AppConfigContractFactory.provideAppConfigContract(dependencies, SchedulerModule_ProvidesNetworkSchedulerFactory
                    .providesNetworkScheduler(schedulerModule), new ApiAppConfigMapper(), Preconditions.checkNotNullFromComponent(coreComponent.provideRestApi()));
        }

        private AppConfigUseCase createAppConfigUseCase() {
            return new AppConfigUseCase(SchedulerModule_ProvidesNetworkSchedulerFactory.providesNetworkScheduler(schedulerModule), createAppConfigContract());
        }

        private BuyTicketContract createBuyTicketContract() {
            // Combines the network and domain schedulers, three mappers, the RestApi and a new
            // AppConfigUseCase, so each BuyTicketContract carries its own AppConfigContract.
            return FareDataModule_ProvidesBuyTicketProviderFactory.providesBuyTicketProvider(fareDataModule, SchedulerModule_ProvidesNetworkSchedulerFactory
                    .providesNetworkScheduler(schedulerModule), SchedulerModule_ProvidesDomainSchedulerFactory
                    .providesDomainScheduler(schedulerModule), new ApiRegionsDataMapper(), createApiFaresDataMapper(), new ApiPassengerTypeDataMapper(), Preconditions.checkNotNullFromComponent(coreComponent.provideRestApi()), createAppConfigUseCase());
        }

        private FaresRepository createTicketUseCase() {
            // Each FaresRepository receives its own BuyTicketContract, ZoneContract and
            // RegionContract, each built by the methods in this class.
            return new FaresRepository(SchedulerModule_ProvidesNetworkSchedulerFactory.providesNetworkScheduler(schedulerModule), SchedulerModule_ProvidesDomainSchedulerFactory.providesDomainScheduler(schedulerModule), createBuyTicketContract(), createZoneContract(), createRegionContract());
        }

        private DateTimeUtil createDateTimeUtil() {
            return new DateTimeUtil(new TimeWrapper());
        }

        private BasketManager createFaresUseCase() {
            // Mixes scopes: the FaresContract is the per-component instance from faresProvider,
            // while the AppConfigContract is newly built.
            return new BasketManager(SchedulerModule_ProvidesNetworkSchedulerFactory.providesNetworkScheduler(schedulerModule), faresProvider.get(), createAppConfigContract());
        }

        private RegionContract createRegionContract() {
            return FareDataModule_ProvidesRegionProviderFactory.providesRegionProvider(fareDataModule, SchedulerModule_ProvidesNetworkSchedulerFactory
                    .providesNetworkScheduler(schedulerModule), SchedulerModule_ProvidesDomainSchedulerFactory
                    .providesDomainScheduler(schedulerModule), new ApiRegionsDataMapper(), Preconditions.checkNotNullFromComponent(coreComponent.provideRestApi()));
        }

        private SaveCurrentZoneUseCase createSaveCurrentZoneUseCase() {
            return new SaveCurrentZoneUseCase(SchedulerModule_ProvidesNetworkSchedulerFactory.providesNetworkScheduler(schedulerModule), createZoneContract());
        }

        private TicketViewDataMapper createResourceUseCase() {
            return new TicketViewDataMapper(Preconditions.checkNotNullFromComponent(coreComponent.resourceUtil()), createDateTimeUtil());
        }

        private TicketRepository createTicketResourceUseCase() {
            // The TicketContract here is the shared one from ticketFareProvider, so every
            // TicketRepository sees the same ticket DAO.
            return new TicketRepository(SchedulerModule_ProvidesNetworkSchedulerFactory.providesNetworkScheduler(schedulerModule), ticketFareProvider.get());
        }

        private TicketViewModelFactory createWalletInteractor() {
            // Arguments must follow the parameter order of provideWalletInteractor. One call
            // builds many duplicates; for example, ZoneContract is created three times (inside
            // createTicketUseCase, inside createSaveCurrentZoneUseCase and directly),
            // AppConfigContract three times (basket, buy-ticket use case, direct use case) and
            // DateTimeUtil twice.
            return WalletInteractorFactory.provideWalletInteractor(dependencies, SchedulerModule_ProvidesUiSchedulerFactory
                    .providesUiScheduler(schedulerModule), createTicketResourceUseCase(), createResourceUseCase(), createFaresUseCase(), createTicketUseCase(), createAppConfigUseCase(), createSaveCurrentZoneUseCase(), createDateTimeUtil(), Preconditions.checkNotNullFromComponent(coreComponent.resourceUtil()), createZoneContract());
        }

        private WalletViewModel createWalletPresenter() {
            // WalletModule turns the TicketViewModelFactory into the WalletViewModel that the
            // fragment receives.
            return WalletPresenterFactory.providePresenter(dependencies, createWalletInteractor());
        }

        private ZoneContract createZoneContract() {
            return FareDataModule_ProvidesZoneProviderFactory.providesZoneProvider(fareDataModule, SchedulerModule_ProvidesNetworkSchedulerFactory
                    .providesNetworkScheduler(schedulerModule), SchedulerModule_ProvidesDomainSchedulerFactory
                    .providesDomainScheduler(schedulerModule), new ApiRegionsDataMapper(), Preconditions.checkNotNullFromComponent(coreComponent.provideRestApi()));
        }

        private WalletFragment injectWalletFragment(WalletFragment instance) {
            // A new view model and its graph of non-shared objects is built on every injection,
            // while the DoubleCheck-backed contracts stay the same across injections.
            WalletFragmentInjector.injectViewModel(instance, createWalletPresenter());
            // The executor comes from CoreComponent; a null one throws NullPointerException before
            // the fragment is returned.
            WalletFragmentInjector.injectAppExecutors(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideAppExecutor()));
            return instance;
        }

        /**
         * Defers the lookup: CoreComponent.context() is called on each get, not at construction,
         * and a null result throws NullPointerException.
         */
        private static final class ContextProvider implements Provider<Context> {
            private final CoreComponent component;

            ContextProvider(CoreComponent component) {
                this.component = component;
            }

            @Override
            public Context get() {
                return Preconditions.checkNotNullFromComponent(component.context());
            }
        }

        /**
         * Same pattern for RestApi: fetched from CoreComponent on every get, with a null result
         * rejected.
         */
        private static final class RestApiProvider implements Provider<RestApi> {
            private final CoreComponent component;

            RestApiProvider(CoreComponent component) {
                this.component = component;
            }

            @Override
            public RestApi get() {
                return Preconditions.checkNotNullFromComponent(component.provideRestApi());
            }
        }
    }
}
