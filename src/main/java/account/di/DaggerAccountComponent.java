/*
 * Builds the account fragment's dependency graph and injects an AccountViewModel into the
 * fragment. The builder checks its four required inputs, creates new instances of every other
 * module, and hands them to AccountComponentImpl. That constructor stores the modules and calls
 * initialize to wire the Provider fields. Injection runs fillAccountFragment, then
 * getAccountViewModel, then getAccountViewModelFactory, which rebuilds the session manager, use
 * cases and mappers on each call. The sign-in, sign-up, guest, fare, ticket and DAO providers are
 * wrapped in DoubleCheck, so each yields one instance per component. The parent
 * AccountViewModelProvider creates the user contract, the view-model factory and the view model
 * itself.
 */
package account.di;

import android.content.Context;

import com.obvovik.core.appconfig.contract.AppConfigContract;
import com.obvovik.core.appconfig.data.mapper.ApiAppConfigMapper;
import com.obvovik.core.appconfig.data.mapper.ApiAppConfigMapper_Factory;
import com.obvovik.core.appconfig.di.AppConfigModule;
import com.obvovik.core.appconfig.di.AppConfigModule_ProvidesAppConfigProviderFactory;
import com.obvovik.core.appconfig.usecase.AppConfigUseCase;
import com.obvovik.core.appconfig.usecase.AppConfigUseCase_Factory;
import com.obvovik.core.data.api.RestApi;
import com.obvovik.core.data.mapper.ApiPriceMapper;
import com.obvovik.core.data.mapper.ApiPriceMapper_Factory;
import com.obvovik.core.di.component.CoreComponent;
import com.obvovik.core.di.module.DataModule;
import com.obvovik.core.di.module.DataModule_ProvideFareDaoFactory;
import com.obvovik.core.di.module.DataModule_ProvidePurchaseDaoFactory;
import com.obvovik.core.di.module.DataModule_ProvideTicketDaoFactory;
import com.obvovik.core.di.module.DataModule_ProvideUserDaoFactory;
import com.obvovik.core.di.module.SchedulerModule;
import com.obvovik.core.di.module.SchedulerModule_ProvidesDomainSchedulerFactory;
import com.obvovik.core.di.module.SchedulerModule_ProvidesNetworkSchedulerFactory;
import com.obvovik.core.di.module.SchedulerModule_ProvidesUiSchedulerFactory;
import com.obvovik.core.di.module.SharedPreferencesModule;
import com.obvovik.core.di.module.SharedPreferencesModule_ProvideEncryptionServicesFactory;
import com.obvovik.core.favourites.persistence.user.UserDao;
import com.obvovik.core.location.domain.usecase.SaveCurrentZoneUseCase;
import com.obvovik.core.purchase.data.mapper.ApiPurchaseDetailsMapper;
import com.obvovik.core.purchase.data.mapper.ApiPurchasesMapper;
import com.obvovik.core.purchase.data.mapper.PurchaseMapper;
import com.obvovik.core.purchase.data.mapper.PurchaseTicketMapper;
import com.obvovik.core.purchase.data.provider.PurchasesProvider;
import com.obvovik.core.purchase.persistance.purchase.PurchaseDao;
import com.obvovik.core.qr.data.mapper.ClientKeyMapper;
import com.obvovik.core.regions.data.mapper.ApiRegionsDataMapper;
import com.obvovik.core.regions.di.module.ZoneModule;
import com.obvovik.core.regions.di.module.ZoneModule_ProvidesZoneProviderFactory;
import com.obvovik.core.regions.domain.contract.ZoneContract;
import com.obvovik.core.tickets.data.mapper.ApiTicketMapper;
import com.obvovik.core.tickets.data.mapper.ApiTicketMapper_Factory;
import com.obvovik.core.tickets.data.mapper.FareRepositoryMapper_Factory;
import com.obvovik.core.tickets.domain.contract.FaresContract;
import com.obvovik.core.tickets.domain.contract.TicketContract;
import com.obvovik.core.user.data.mapper.ApiClientTokenMapper;
import com.obvovik.core.user.data.mapper.ApiGuestUserMapper_Factory;
import com.obvovik.core.user.data.mapper.ApiPasswordDataMapper;
import com.obvovik.core.user.data.mapper.ApiUserDetailsMapper;
import com.obvovik.core.user.data.mapper.ApiUserDetailsMapper_Factory;
import com.obvovik.core.user.data.mapper.ApiUserInfoMapper;
import com.obvovik.core.user.data.mapper.ApiUserTokenMapper_Factory;
import com.obvovik.core.user.data.repository.UserRepository;
import com.obvovik.core.user.data.repository.UserRepository_Factory;
import com.obvovik.core.user.di.module.AuthenticationModule;
import com.obvovik.core.user.di.module.AuthenticationModule_ProvideGuestUserProviderFactory;
import com.obvovik.core.user.di.module.AuthenticationModule_ProvidesUserSignInProviderFactory;
import com.obvovik.core.user.di.module.AuthenticationModule_ProvidesUserSignUpProviderFactory;
import com.obvovik.core.user.di.module.FaresModule;
import com.obvovik.core.user.di.module.FaresModule_ProvideFareProviderFactory;
import com.obvovik.core.user.di.module.TicketsModule;
import com.obvovik.core.user.di.module.TicketsModule_ProvideFareProviderFactory;
import com.obvovik.core.user.domain.contract.GuestUserContract;
import com.obvovik.core.user.domain.contract.UserContract;
import com.obvovik.core.user.domain.contract.UserSignInContract;
import com.obvovik.core.user.domain.contract.UserSignUpContract;
import com.obvovik.core.util.DateTimeUtil;
import com.obvovik.core.util.ResourceUtil;
import com.obvovik.core.util.TimeWrapper;
import com.obvovik.user.accountflow.AccountFragment;
import com.google.gson.Gson;

import app.account.AccountFragmentInjector;
import app.account.AccountViewModel;
import app.account.AccountViewModelFactory;
import app.session.UserSessionManager;
import app.di.user.UserUseCase;

import mapper.ClientTokenMapper;
import mapper.UserMapper;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Callers reach the component only through builder(); this abstract outer class keeps no state of
 * its own.
 */
public abstract class DaggerAccountComponent {

    /**
     * Returns a new builder on each call, so separate builders share no fields. All four setters
     * must be called on a builder before its build().
     */
    public static AccountComponent.AccountComponentBuilder builder() {
        return new DaggerAccountComponentBuilder();
    }

    /**
     * Graph for injecting account fragments. The final module fields serve the get* methods, which
     * call the static module methods directly each time. The Provider fields hold lazily evaluated
     * chains, and the DoubleCheck-wrapped ones give one memoized instance per component.
     */
    private static final class AccountComponentImpl implements AccountComponent {
        private final AccountComponentImpl self = this;

        /**
         * The Provider fields are assigned only in initialize. Every get* method that reads them
         * depends on the constructor having run initialize first.
         */
        private Provider providesNetworkSchedulerProvider;

        private Provider providesDomainSchedulerProvider;

        private Provider provideRestApiProvider;

        private Provider provideGsonProvider;

        private Provider provideEncryptionServicesProvider;

        private Provider contextProvider;

        /**
         * Memoized in initialize, so every session manager built by this component receives the
         * same sign-in contract.
         */
        private Provider providesUserSignInProvider;

        private Provider providesUserSignUpProvider;

        /**
         * Memoized guest-user contract, shared by all session managers from this component.
         */
        private Provider provideGuestUserProvider;

        private Provider provideFareDaoProvider;

        /**
         * This app-config chain is not memoized and only feeds appConfigUseCaseProvider.
         * getAppConfigUseCase builds its own contract with new objects instead of reading this.
         */
        private Provider providesAppConfigProvider;

        /**
         * Feeds provideFareProvider only. The AppConfigUseCase given to the view-model factory is
         * a separate object created in getAppConfigUseCase.
         */
        private Provider appConfigUseCaseProvider;

        /**
         * Fares contract passed to UserSessionManager. Its chain needs the fare DAO and the
         * app-config use case providers.
         */
        private Provider provideFareProvider;

        /**
         * DoubleCheck makes every getUserContract call hand the parent the same UserDao instance.
         */
        private Provider provideUserDaoProvider;

        private Provider ticketMapperProvider;

        private Provider provideTicketDaoProvider;

        /**
         * Built from TicketsModule and cast to TicketContract in getUserSessionManager.
         */
        private Provider provideFareProvider2;

        /**
         * Set once by the constructor and read by the get* methods. These are the same module
         * objects passed to initialize, so the direct calls and the Provider chains use one
         * instance of each module.
         */
        private final SchedulerModule schedulerModule;

        private final CoreComponent coreComponent;

        private final SharedPreferencesModule sharedPreferencesModule;

        private final DataModule dataModule;

        private final ZoneModule zoneModule;

        private final AppConfigModule appConfigModule;

        /**
         * Parent that actually creates the user contract, the view-model factory and the view
         * model, through UserContractProvider, AppConfigUseCaseProvider and
         * AccountUseCaseProvider.
         */
        private final AccountViewModelProvider parentComponent;

        /**
         * Only seven of the parameters are kept in fields. The authentication, fares and tickets
         * modules reach the graph only through the providers that initialize builds from them.
         */
        private AccountComponentImpl(AccountViewModelProvider parentComponentParam,
                SchedulerModule schedulerModuleParam, SharedPreferencesModule sharedPreferencesModuleParam,
                DataModule dataModuleParam, AuthenticationModule authenticationModuleParam,
                FaresModule faresModuleParam, TicketsModule ticketsModuleParam,
                AppConfigModule appConfigModuleParam, ZoneModule zoneModuleParam,
                CoreComponent coreComponentParam, AccountFragment accountFragmentParam) {
            this.parentComponent = parentComponentParam;
            this.schedulerModule = schedulerModuleParam;
            this.coreComponent = coreComponentParam;
            this.sharedPreferencesModule = sharedPreferencesModuleParam;
            this.dataModule = dataModuleParam;
            this.zoneModule = zoneModuleParam;
            this.appConfigModule = appConfigModuleParam;

            // Runs after the fields are set. Inside it, each provider is built from providers
            // assigned earlier, so the order of its statements matters too.
            initialize(parentComponentParam, schedulerModuleParam, sharedPreferencesModuleParam, dataModuleParam, authenticationModuleParam, faresModuleParam, ticketsModuleParam, appConfigModuleParam, zoneModuleParam, coreComponentParam, accountFragmentParam);
        }

        /**
         * Builds a new session manager on each call. The schedulers come from the module, the
         * resource util comes from the core component and is checked non-null, and the five
         * contracts come from memoized providers. The user contract and purchases provider are
         * rebuilt through their getters, so this call alone constructs a new UserRepository,
         * mappers and PurchasesProvider.
         */
        private UserSessionManager getUserSessionManager() {
            return new UserSessionManager(
                    SchedulerModule_ProvidesNetworkSchedulerFactory.providesNetworkScheduler(schedulerModule),
                    SchedulerModule_ProvidesDomainSchedulerFactory.providesDomainScheduler(schedulerModule),
                    (ResourceUtil) Preconditions.checkNotNullFromComponent(coreComponent.resourceUtil()),
                    (UserSignInContract) providesUserSignInProvider.get(),
                    (UserSignUpContract) providesUserSignUpProvider.get(),
                    (GuestUserContract) provideGuestUserProvider.get(),
                    (FaresContract) provideFareProvider.get(),
                    getUserContract(),
                    getPurchasesProvider(),
                    (TicketContract) provideFareProvider2.get()
            );
        }

        /**
         * Calls getUserContract again. During one injection, the user use case and the session
         * manager therefore receive separate getUserContract calls, and they share an object only
         * if the parent returns the same one twice.
         */
        private UserUseCase getUserUseCase() {
            return new UserUseCase(
                    SchedulerModule_ProvidesNetworkSchedulerFactory.providesNetworkScheduler(schedulerModule),
                    SchedulerModule_ProvidesDomainSchedulerFactory.providesDomainScheduler(schedulerModule),
                    getUserContract()
            );
        }

        /**
         * Gets only the network scheduler. getZoneContract gives both schedulers to the zone
         * provider itself.
         */
        private SaveCurrentZoneUseCase getSaveCurrentZoneUseCase() {
            return new SaveCurrentZoneUseCase(
                    SchedulerModule_ProvidesNetworkSchedulerFactory.providesNetworkScheduler(schedulerModule),
                    getZoneContract()
            );
        }

        /**
         * Creates a new AppConfigUseCase around a new AppConfigContract on each call, apart from
         * appConfigUseCaseProvider.
         */
        private AppConfigUseCase getAppConfigUseCase() {
            return new AppConfigUseCase(
                    SchedulerModule_ProvidesNetworkSchedulerFactory.providesNetworkScheduler(schedulerModule),
                    getAppConfigContract()
            );
        }

        /**
         * A new ApiAppConfigMapper, the network scheduler and the core component's RestApi go to
         * the module's static method. The RestApi is checked non-null first, so a null aborts
         * before the module runs.
         */
        private AppConfigContract getAppConfigContract() {
            return AppConfigModule_ProvidesAppConfigProviderFactory.providesAppConfigProvider(appConfigModule,
                    SchedulerModule_ProvidesNetworkSchedulerFactory.providesNetworkScheduler(schedulerModule),
                    new ApiAppConfigMapper(),
                    (RestApi) Preconditions.checkNotNullFromComponent(coreComponent.provideRestApi())
            );
        }

        /**
         * Same pattern as the app-config contract, but the zone provider also takes the domain
         * scheduler and a new ApiRegionsDataMapper.
         */
        private ZoneContract getZoneContract() {
            return ZoneModule_ProvidesZoneProviderFactory.providesZoneProvider(
                    zoneModule,
                    SchedulerModule_ProvidesNetworkSchedulerFactory.providesNetworkScheduler(schedulerModule),
                    SchedulerModule_ProvidesDomainSchedulerFactory.providesDomainScheduler(schedulerModule),
                    new ApiRegionsDataMapper(),
                    (RestApi) Preconditions.checkNotNullFromComponent(coreComponent.provideRestApi())
            );
        }

        /**
         * Every mapper getter builds new objects. This details mapper gets its own ApiPriceMapper,
         * DateTimeUtil and ApiTicketMapper, and that ticket mapper holds another ApiPriceMapper.
         * One purchases provider therefore ends up with four separate price mappers: one in
         * ApiPurchasesMapper and three here.
         */
        private ApiPurchaseDetailsMapper getApiPurchaseDetailsMapper() {
            return new ApiPurchaseDetailsMapper(new ApiPriceMapper(), getDateTimeUtil(), getTicketMapper());
        }

        private ApiPurchasesMapper getApiPurchasesMapper() {
            return new ApiPurchasesMapper(new ApiPriceMapper(), getDateTimeUtil());
        }

        /**
         * A fresh TimeWrapper for each DateTimeUtil, so no two mappers share a time source object.
         */
        private DateTimeUtil getDateTimeUtil() {
            return new DateTimeUtil(new TimeWrapper());
        }

        private ApiTicketMapper getTicketMapper() {
            return new ApiTicketMapper(new ApiPriceMapper());
        }

        /**
         * Unlike the fare, user and ticket DAOs, this DAO does not go through DoubleCheck.provider and is
         * fetched anew on each call.
         */
        private PurchaseDao getPurchaseDao() {
            // The context comes from the core component and is checked non-null before the data
            // module builds the DAO.
            return DataModule_ProvidePurchaseDaoFactory.providePurchaseDao(dataModule, (Context) Preconditions.checkNotNullFromComponent(coreComponent.context()));
        }

        private PurchaseMapper getPurchaseMapper() {
            return new PurchaseMapper(new PurchaseTicketMapper(), getDateTimeUtil());
        }

        /**
         * Puts together purchase data access from the rest API, the network scheduler, three
         * mappers, a PurchaseTicketMapper and the purchase DAO. The argument order follows the
         * PurchasesProvider constructor, and all seven arguments are created or fetched again on
         * each call.
         */
        private PurchasesProvider getPurchasesProvider() {
            return new PurchasesProvider(
                    (RestApi) Preconditions.checkNotNullFromComponent(coreComponent.provideRestApi()),
                    SchedulerModule_ProvidesNetworkSchedulerFactory.providesNetworkScheduler(schedulerModule),
                    getApiPurchasesMapper(),
                    getPurchaseDao(),
                    getPurchaseMapper(),
                    new PurchaseTicketMapper(),
                    getApiPurchaseDetailsMapper()
            );
        }

        /**
         * Passes everything through UserContractProvider to the parent. The UserDao is the only
         * argument from a memoized provider; the rest are new or looked up again, including a new
         * UserRepository. Arguments are evaluated left to right, so a null rest API or Gson from
         * the core component throws before the parent is asked for anything.
         */
        private UserContract getUserContract() {
            return UserContractProvider.provideUserContract(
                    parentComponent,
                    SchedulerModule_ProvidesNetworkSchedulerFactory.providesNetworkScheduler(schedulerModule),
                    SchedulerModule_ProvidesDomainSchedulerFactory.providesDomainScheduler(schedulerModule),
                    new UserRepository(),
                    (RestApi) Preconditions.checkNotNullFromComponent(coreComponent.provideRestApi()),
                    new ApiClientTokenMapper(),
                    new ApiUserDetailsMapper(),
                    new ApiUserInfoMapper(),
                    new ApiPasswordDataMapper(),
                    (UserDao) provideUserDaoProvider.get(),
                    (Gson) Preconditions.checkNotNullFromComponent(coreComponent.provideGson()),
                    new ClientKeyMapper(),
                    SharedPreferencesModule_ProvideEncryptionServicesFactory.provideEncryptionServices(sharedPreferencesModule)
            );
        }

        /**
         * Builds a view-model factory first, then lets the parent turn it into the view model. A
         * null from the parent throws inside AccountUseCaseProvider.
         */
        private AccountViewModel getAccountViewModel() {

            return AccountUseCaseProvider.provideUseCase(parentComponent, getAccountViewModelFactory());
        }

        /**
         * Each call builds the whole tree again: UI scheduler, session manager, user use case, the
         * user and client-token mappers, and the zone and app-config use cases. One injection
         * therefore evaluates getUserContract twice, once for the session manager and once for the
         * user use case, and getAppConfigContract once.
         */
        private AccountViewModelFactory getAccountViewModelFactory() {
            return AppConfigUseCaseProvider.provideAppConfigUseCase(parentComponent, SchedulerModule_ProvidesUiSchedulerFactory.providesUiScheduler(schedulerModule), getUserSessionManager(), getUserUseCase(), new UserMapper(), new ClientTokenMapper(), getSaveCurrentZoneUseCase(), getAppConfigUseCase());
        }

        /**
         * Writes the view model into the fragment through AccountFragmentInjector and returns the
         * same fragment it received.
         */
        private AccountFragment fillAccountFragment(AccountFragment accountFragmentParam) {
            AccountFragmentInjector.injectViewModel(accountFragmentParam, getAccountViewModel());

            return accountFragmentParam;
        }

        /**
         * Casts without checking, so any element that is not an AccountFragment throws
         * ClassCastException before any dependency is built.
         */
        @Override
        public void inject(Object element) {
            injectFragment((AccountFragment) element);
        }

        /**
         * Assignment order is required because each provider captures the fields above it. For
         * example, provideFareProvider uses provideFareDaoProvider and appConfigUseCaseProvider,
         * and provideFareProvider2 uses ticketMapperProvider and provideTicketDaoProvider. Moving
         * a line above the ones it reads would pass a null Provider into the chain.
         */
        private void initialize(final AccountViewModelProvider parentComponentParam,
                final SchedulerModule schedulerModuleParam,
                final SharedPreferencesModule sharedPreferencesModuleParam,
                final DataModule dataModuleParam,
                final AuthenticationModule authenticationModuleParam,
                final FaresModule faresModuleParam,
                final TicketsModule ticketsModuleParam,
                final AppConfigModule appConfigModuleParam,
                final ZoneModule zoneModuleParam,
                final CoreComponent coreComponentParam,
                final AccountFragment accountFragmentParam) {
            // The scheduler providers are not wrapped in DoubleCheck, and the getters call the
            // module's static methods directly instead of using them.
            this.providesNetworkSchedulerProvider = SchedulerModule_ProvidesNetworkSchedulerFactory.create(schedulerModuleParam);
            this.providesDomainSchedulerProvider = SchedulerModule_ProvidesDomainSchedulerFactory.create(schedulerModuleParam);
            // These three adapters query the core component lazily, on each get, not at this
            // point.
            this.provideRestApiProvider = new RestApiProvider(coreComponentParam);
            this.provideGsonProvider = new GsonProvider(coreComponentParam);
            this.provideEncryptionServicesProvider = SharedPreferencesModule_ProvideEncryptionServicesFactory.create(sharedPreferencesModuleParam);
            this.contextProvider = new ContextProvider(coreComponentParam);
            // DoubleCheck keeps one sign-in contract per component. Its UserRepository and token
            // mapper come from their own factories, so they are different objects from the
            // UserRepository that getUserContract creates with new.
            this.providesUserSignInProvider = DoubleCheck.provider(AuthenticationModule_ProvidesUserSignInProviderFactory.create(authenticationModuleParam, this.providesNetworkSchedulerProvider, this.providesDomainSchedulerProvider, UserRepository_Factory.create(), this.provideRestApiProvider, ApiUserTokenMapper_Factory.create(), this.provideGsonProvider, this.provideEncryptionServicesProvider, this.contextProvider));
            this.providesUserSignUpProvider = DoubleCheck.provider(AuthenticationModule_ProvidesUserSignUpProviderFactory.create(authenticationModuleParam, this.providesNetworkSchedulerProvider, this.providesDomainSchedulerProvider, UserRepository_Factory.create(), this.provideRestApiProvider, ApiUserTokenMapper_Factory.create(), ApiUserDetailsMapper_Factory.create(), this.provideGsonProvider, this.provideEncryptionServicesProvider));
            this.provideGuestUserProvider = DoubleCheck.provider(AuthenticationModule_ProvideGuestUserProviderFactory.create(authenticationModuleParam, this.providesNetworkSchedulerProvider, this.provideRestApiProvider, ApiGuestUserMapper_Factory.create(), UserRepository_Factory.create()));
            // The fare DAO is memoized, unlike the purchase DAO, which getPurchaseDao fetches from
            // the module on each call.
            this.provideFareDaoProvider = DoubleCheck.provider(DataModule_ProvideFareDaoFactory.create(dataModuleParam, this.contextProvider));
            this.providesAppConfigProvider = AppConfigModule_ProvidesAppConfigProviderFactory.create(appConfigModuleParam, this.providesNetworkSchedulerProvider, ApiAppConfigMapper_Factory.create(), this.provideRestApiProvider);
            this.appConfigUseCaseProvider = AppConfigUseCase_Factory.create(this.providesNetworkSchedulerProvider, this.providesAppConfigProvider);
            // Memoized fares contract built on the fare DAO, a fare repository mapper and the
            // unmemoized app-config use case chain.
            this.provideFareProvider = DoubleCheck.provider(FaresModule_ProvideFareProviderFactory.create(faresModuleParam, this.providesNetworkSchedulerProvider, this.provideFareDaoProvider, FareRepositoryMapper_Factory.create(), this.appConfigUseCaseProvider));
            this.provideUserDaoProvider = DoubleCheck.provider(DataModule_ProvideUserDaoFactory.create(dataModuleParam, this.contextProvider));
            // Ticket mapper chain over a price mapper factory, passed only to the tickets provider
            // below.
            this.ticketMapperProvider = ApiTicketMapper_Factory.create(ApiPriceMapper_Factory.create());
            this.provideTicketDaoProvider = DoubleCheck.provider(DataModule_ProvideTicketDaoFactory.create(dataModuleParam, this.contextProvider));
            this.provideFareProvider2 = DoubleCheck.provider(TicketsModule_ProvideFareProviderFactory.create(ticketsModuleParam, this.providesNetworkSchedulerProvider, this.ticketMapperProvider, this.provideRestApiProvider, this.provideTicketDaoProvider));
        }

        /**
         * Public entry point doing the same work as inject, but it takes the fragment type
         * directly and so needs no cast.
         */
        public void injectFragment(AccountFragment accountFragment) {
            fillAccountFragment(accountFragment);
        }

        /**
         * Each get() reads the rest API from the core component again and passes it through
         * Preconditions.checkNotNullFromComponent before the cast.
         */
        private static final class RestApiProvider implements Provider {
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
         * Same pattern as RestApiProvider, for Gson: the core component is consulted again on each
         * get, and a null return throws.
         */
        private static final class GsonProvider implements Provider {
            private final CoreComponent coreComponent;

            GsonProvider(CoreComponent coreComponent) {
                this.coreComponent = coreComponent;
            }

            @Override
            public Gson get() {
                return (Gson) Preconditions.checkNotNullFromComponent(coreComponent.provideGson());
            }
        }

        /**
         * Context adapter for the DAO and sign-in providers. It reads the core component on each
         * get and throws on a null context.
         */
        private static final class ContextProvider implements Provider {
            private final CoreComponent coreComponent;

            ContextProvider(CoreComponent coreComponent) {
                this.coreComponent = coreComponent;
            }

            @Override
            public Context get() {
                return (Context) Preconditions.checkNotNullFromComponent(coreComponent.context());
            }
        }
    }

    /**
     * Collects the four inputs supplied from outside. Each setter rejects null at once through
     * Preconditions.checkNotNull and returns the same builder for chaining.
     */
    private static final class DaggerAccountComponentBuilder implements AccountComponent.AccountComponentBuilder {
        private AccountFragment accountFragment;

        private CoreComponent coreComponent;

        private SharedPreferencesModule sharedPreferencesModule;

        private AccountViewModelProvider parentComponent;

        @Override
        public DaggerAccountComponentBuilder accountFragment(AccountFragment accountFragment) {
            this.accountFragment = (AccountFragment) Preconditions.checkNotNull(accountFragment);
            return this;
        }

        @Override
        public DaggerAccountComponentBuilder parentComponent(AccountViewModelProvider component) {
            this.parentComponent = (AccountViewModelProvider) Preconditions.checkNotNull(component);
            return this;
        }

        @Override
        public DaggerAccountComponentBuilder coreComponent(CoreComponent coreComponent) {
            this.coreComponent = (CoreComponent) Preconditions.checkNotNull(coreComponent);
            return this;
        }

        @Override
        public DaggerAccountComponentBuilder sharedPreferencesModule(SharedPreferencesModule sharedPreferencesModule) {
            this.sharedPreferencesModule = (SharedPreferencesModule) Preconditions.checkNotNull(sharedPreferencesModule);
            return this;
        }

        @Override
        public AccountComponent build() {
            // checkBuilderRequirement throws IllegalStateException for an input whose setter was
            // never called. The order of these checks decides which missing input is reported
            // first.
            Preconditions.checkBuilderRequirement(this.accountFragment, AccountFragment.class);
            Preconditions.checkBuilderRequirement(this.coreComponent, CoreComponent.class);
            Preconditions.checkBuilderRequirement(this.sharedPreferencesModule, SharedPreferencesModule.class);
            Preconditions.checkBuilderRequirement(this.parentComponent, AccountViewModelProvider.class);
            // Every other module is created new here. Two components from separate builders
            // therefore share only what the caller passes in: the core component, the
            // shared-preferences module, the parent and the fragment.
            return new AccountComponentImpl(this.parentComponent, new SchedulerModule(), this.sharedPreferencesModule, new DataModule(), new AuthenticationModule(), new FaresModule(), new TicketsModule(), new AppConfigModule(), new ZoneModule(), this.coreComponent, this.accountFragment);
        }
    }
}
