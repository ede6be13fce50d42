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

/**
 * Entry point: callers get a builder and must set the four inputs before build().
 */
public abstract class DaggerAccountComponent {

    public static AccountComponent.AccountComponentBuilder builder() {
        return new DaggerAccountComponentBuilder();
    }

    private static final class AccountComponentImpl implements AccountComponent {
        private final AccountComponentImpl self = this;

        /**
         * The T8.a fields are assigned only in initialize. Every get* method that reads them
         * depends on the constructor having run initialize first.
         */
        private T8.a providesNetworkSchedulerProvider;

        private T8.a providesDomainSchedulerProvider;

        private T8.a provideRestApiProvider;

        private T8.a provideGsonProvider;

        private T8.a provideEncryptionServicesProvider;

        private T8.a contextProvider;

        private T8.a providesUserSignInProvider;

        private T8.a providesUserSignUpProvider;

        private T8.a provideGuestUserProvider;

        private T8.a provideFareDaoProvider;

        private T8.a providesAppConfigProvider;

        private T8.a appConfigUseCaseProvider;

        private T8.a provideFareProvider;

        private T8.a provideUserDaoProvider;

        private T8.a ticketMapperProvider;

        private T8.a provideTicketDaoProvider;

        private T8.a provideFareProvider2;

        /**
         * Module and component references are kept for the get* methods, which build their objects
         * on every call.
         */
        private final SchedulerModule schedulerModule;

        private final CoreComponent coreComponent;

        private final SharedPreferencesModule sharedPreferencesModule;

        private final DataModule dataModule;

        private final ZoneModule zoneModule;

        private final AppConfigModule appConfigModule;

        private final AccountViewModelProvider parentComponent;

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

            // Fields are assigned before initialize, but initialize reads its parameters instead.
            // The fragment itself is never stored.
            initialize(parentComponentParam, schedulerModuleParam, sharedPreferencesModuleParam, dataModuleParam, authenticationModuleParam, faresModuleParam, ticketsModuleParam, appConfigModuleParam, zoneModuleParam, coreComponentParam, accountFragmentParam);
        }

        /**
         * Builds a new session manager on each call, with its own user contract and purchases
         * provider. Scheduler order is network, then domain.
         */
        private UserSessionManager getUserSessionManager() {
            return new UserSessionManager(
                    SchedulerModule_ProvidesNetworkSchedulerFactory.providesNetworkScheduler(schedulerModule),
                    SchedulerModule_ProvidesDomainSchedulerFactory.providesDomainScheduler(schedulerModule),
                    (ResourceUtil) e8.g_2.e(coreComponent.resourceUtil()),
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
         * This use case gets a separate UserContract, so one getAccountViewModelFactory call
         * builds two contracts: one here and one inside the session manager.
         */
        private UserUseCase getUserUseCase() {
            return new UserUseCase(
                    SchedulerModule_ProvidesNetworkSchedulerFactory.providesNetworkScheduler(schedulerModule),
                    SchedulerModule_ProvidesDomainSchedulerFactory.providesDomainScheduler(schedulerModule),
                    getUserContract()
            );
        }

        private SaveCurrentZoneUseCase getSaveCurrentZoneUseCase() {
            return new SaveCurrentZoneUseCase(
                    SchedulerModule_ProvidesNetworkSchedulerFactory.providesNetworkScheduler(schedulerModule),
                    getZoneContract()
            );
        }

        private AppConfigUseCase getAppConfigUseCase() {
            return new AppConfigUseCase(
                    SchedulerModule_ProvidesNetworkSchedulerFactory.providesNetworkScheduler(schedulerModule),
                    getAppConfigContract()
            );
        }

        /**
         * Builds a new AppConfigContract per call, apart from providesAppConfigProvider, which
         * feeds the fare provider in initialize.
         */
        private AppConfigContract getAppConfigContract() {
            return AppConfigModule_ProvidesAppConfigProviderFactory.providesAppConfigProvider(appConfigModule,
                    SchedulerModule_ProvidesNetworkSchedulerFactory.providesNetworkScheduler(schedulerModule),
                    new ApiAppConfigMapper(),
                    (RestApi) e8.g_2.e(coreComponent.provideRestApi())
            );
        }

        private ZoneContract getZoneContract() {
            return ZoneModule_ProvidesZoneProviderFactory.providesZoneProvider(
                    zoneModule,
                    SchedulerModule_ProvidesNetworkSchedulerFactory.providesNetworkScheduler(schedulerModule),
                    SchedulerModule_ProvidesDomainSchedulerFactory.providesDomainScheduler(schedulerModule),
                    new ApiRegionsDataMapper(),
                    (RestApi) e8.g_2.e(coreComponent.provideRestApi())
            );
        }

        /**
         * Each purchases provider builds three DateTimeUtil and three ApiPriceMapper instances,
         * one each for the purchases, details and ticket mappers.
         */
        private ApiPurchaseDetailsMapper getApiPurchaseDetailsMapper() {
            return new ApiPurchaseDetailsMapper(new ApiPriceMapper(), getDateTimeUtil(), getTicketMapper());
        }

        private ApiPurchasesMapper getApiPurchasesMapper() {
            return new ApiPurchasesMapper(new ApiPriceMapper(), getDateTimeUtil());
        }

        private DateTimeUtil getDateTimeUtil() {
            return new DateTimeUtil(new TimeWrapper());
        }

        private ApiTicketMapper getTicketMapper() {
            return new ApiTicketMapper(new ApiPriceMapper());
        }

        /**
         * Unlike the fare, user and ticket DAOs, this DAO does not go through e8.c_2.a and is
         * fetched anew on each call.
         */
        private PurchaseDao getPurchaseDao() {
            return DataModule_ProvidePurchaseDaoFactory.providePurchaseDao(dataModule, (Context) e8.g_2.e(coreComponent.context()));
        }

        private PurchaseMapper getPurchaseMapper() {
            return new PurchaseMapper(new PurchaseTicketMapper(), getDateTimeUtil());
        }

        private PurchasesProvider getPurchasesProvider() {
            return new PurchasesProvider(
                    (RestApi) e8.g_2.e(coreComponent.provideRestApi()),
                    SchedulerModule_ProvidesNetworkSchedulerFactory.providesNetworkScheduler(schedulerModule),
                    getApiPurchasesMapper(),
                    getPurchaseDao(),
                    getPurchaseMapper(),
                    new PurchaseTicketMapper(),
                    getApiPurchaseDetailsMapper()
            );
        }

        /**
         * Uses a directly constructed UserRepository, while the authentication providers each get
         * theirs from UserRepository_Factory.create(). The UserDao comes from the provider set in
         * initialize.
         */
        private UserContract getUserContract() {
            return UserContractProvider.provideUserContract(
                    parentComponent,
                    SchedulerModule_ProvidesNetworkSchedulerFactory.providesNetworkScheduler(schedulerModule),
                    SchedulerModule_ProvidesDomainSchedulerFactory.providesDomainScheduler(schedulerModule),
                    new UserRepository(),
                    (RestApi) e8.g_2.e(coreComponent.provideRestApi()),
                    new ApiClientTokenMapper(),
                    new ApiUserDetailsMapper(),
                    new ApiUserInfoMapper(),
                    new ApiPasswordDataMapper(),
                    (UserDao) provideUserDaoProvider.get(),
                    (Gson) e8.g_2.e(coreComponent.provideGson()),
                    new ClientKeyMapper(),
                    SharedPreferencesModule_ProvideEncryptionServicesFactory.provideEncryptionServices(sharedPreferencesModule)
            );
        }

        private AccountViewModel getAccountViewModel() {

            return AccountUseCaseProvider.provideUseCase(parentComponent, getAccountViewModelFactory());
        }

        private AccountViewModelFactory getAccountViewModelFactory() {
            return AppConfigUseCaseProvider.provideAppConfigUseCase(parentComponent, SchedulerModule_ProvidesUiSchedulerFactory.providesUiScheduler(schedulerModule), getUserSessionManager(), getUserUseCase(), new UserMapper(), new ClientTokenMapper(), getSaveCurrentZoneUseCase(), getAppConfigUseCase());
        }

        /**
         * Only the view model is injected into the fragment. The same fragment object is returned.
         */
        private AccountFragment fillAccountFragment(AccountFragment accountFragmentParam) {
            AccountFragmentInjector.injectViewModel(accountFragmentParam, getAccountViewModel());

            return accountFragmentParam;
        }

        /**
         * The cast throws ClassCastException for anything that is not an AccountFragment.
         */
        @Override
        public void inject(Object element) {
            injectFragment((AccountFragment) element);
        }

        /**
         * Order matters. Each field is read by later lines, and a field read before it is assigned
         * passes null into the factory. contextProvider must precede the sign-in and DAO
         * providers. The app config provider, then its use case, must precede provideFareProvider.
         * The ticket mapper and ticket DAO must precede provideFareProvider2.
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
            this.providesNetworkSchedulerProvider = SchedulerModule_ProvidesNetworkSchedulerFactory.create(schedulerModuleParam);
            this.providesDomainSchedulerProvider = SchedulerModule_ProvidesDomainSchedulerFactory.create(schedulerModuleParam);
            // The three nested providers query the core component on every get(); nothing is held
            // between calls.
            this.provideRestApiProvider = new RestApiProvider(coreComponentParam);
            this.provideGsonProvider = new GsonProvider(coreComponentParam);
            this.provideEncryptionServicesProvider = SharedPreferencesModule_ProvideEncryptionServicesFactory.create(sharedPreferencesModuleParam);
            this.contextProvider = new ContextProvider(coreComponentParam);
            this.providesUserSignInProvider = e8.c_2.a(AuthenticationModule_ProvidesUserSignInProviderFactory.create(authenticationModuleParam, this.providesNetworkSchedulerProvider, this.providesDomainSchedulerProvider, UserRepository_Factory.create(), this.provideRestApiProvider, ApiUserTokenMapper_Factory.create(), this.provideGsonProvider, this.provideEncryptionServicesProvider, this.contextProvider));
            this.providesUserSignUpProvider = e8.c_2.a(AuthenticationModule_ProvidesUserSignUpProviderFactory.create(authenticationModuleParam, this.providesNetworkSchedulerProvider, this.providesDomainSchedulerProvider, UserRepository_Factory.create(), this.provideRestApiProvider, ApiUserTokenMapper_Factory.create(), ApiUserDetailsMapper_Factory.create(), this.provideGsonProvider, this.provideEncryptionServicesProvider));
            this.provideGuestUserProvider = e8.c_2.a(AuthenticationModule_ProvideGuestUserProviderFactory.create(authenticationModuleParam, this.providesNetworkSchedulerProvider, this.provideRestApiProvider, ApiGuestUserMapper_Factory.create(), UserRepository_Factory.create()));
            this.provideFareDaoProvider = e8.c_2.a(DataModule_ProvideFareDaoFactory.create(dataModuleParam, this.contextProvider));
            this.providesAppConfigProvider = AppConfigModule_ProvidesAppConfigProviderFactory.create(appConfigModuleParam, this.providesNetworkSchedulerProvider, ApiAppConfigMapper_Factory.create(), this.provideRestApiProvider);
            this.appConfigUseCaseProvider = AppConfigUseCase_Factory.create(this.providesNetworkSchedulerProvider, this.providesAppConfigProvider);
            // Fares depend on the app config use case built just above, which is why the config
            // pair is set up here.
            this.provideFareProvider = e8.c_2.a(FaresModule_ProvideFareProviderFactory.create(faresModuleParam, this.providesNetworkSchedulerProvider, this.provideFareDaoProvider, FareRepositoryMapper_Factory.create(), this.appConfigUseCaseProvider));
            this.provideUserDaoProvider = e8.c_2.a(DataModule_ProvideUserDaoFactory.create(dataModuleParam, this.contextProvider));
            this.ticketMapperProvider = ApiTicketMapper_Factory.create(ApiPriceMapper_Factory.create());
            this.provideTicketDaoProvider = e8.c_2.a(DataModule_ProvideTicketDaoFactory.create(dataModuleParam, this.contextProvider));
            // Despite its name, this supplies the TicketContract that the session manager casts.
            this.provideFareProvider2 = e8.c_2.a(TicketsModule_ProvideFareProviderFactory.create(ticketsModuleParam, this.providesNetworkSchedulerProvider, this.ticketMapperProvider, this.provideRestApiProvider, this.provideTicketDaoProvider));
        }

        public void injectFragment(AccountFragment accountFragment) {
            fillAccountFragment(accountFragment);
        }

        /**
         * Each get() reads the rest API from the core component again and passes it through
         * e8.g_2.e before the cast.
         */
        private static final class RestApiProvider implements T8.a {
            private final CoreComponent coreComponent;

            RestApiProvider(CoreComponent coreComponent) {
                this.coreComponent = coreComponent;
            }

            @Override
            public RestApi get() {
                return (RestApi) e8.g_2.e(coreComponent.provideRestApi());
            }
        }

        private static final class GsonProvider implements T8.a {
            private final CoreComponent coreComponent;

            GsonProvider(CoreComponent coreComponent) {
                this.coreComponent = coreComponent;
            }

            @Override
            public Gson get() {
                return (Gson) e8.g_2.e(coreComponent.provideGson());
            }
        }

        private static final class ContextProvider implements T8.a {
            private final CoreComponent coreComponent;

            ContextProvider(CoreComponent coreComponent) {
                this.coreComponent = coreComponent;
            }

            @Override
            public Context get() {
                return (Context) e8.g_2.e(coreComponent.context());
            }
        }
    }

    /**
     * Only four inputs come from callers. build() creates every other module with its default
     * constructor, so each component gets its own modules.
     */
    private static final class DaggerAccountComponentBuilder implements AccountComponent.AccountComponentBuilder {
        private AccountFragment accountFragment;

        private CoreComponent coreComponent;

        private SharedPreferencesModule sharedPreferencesModule;

        private AccountViewModelProvider parentComponent;

        @Override
        public DaggerAccountComponentBuilder accountFragment(AccountFragment accountFragment) {
            // Setters return this so calls can chain. Calling a setter twice keeps the last value.
            this.accountFragment = (AccountFragment) e8.g_2.b(accountFragment);
            return this;
        }

        @Override
        public DaggerAccountComponentBuilder parentComponent(AccountViewModelProvider component) {
            this.parentComponent = (AccountViewModelProvider) e8.g_2.b(component);
            return this;
        }

        @Override
        public DaggerAccountComponentBuilder coreComponent(CoreComponent coreComponent) {
            this.coreComponent = (CoreComponent) e8.g_2.b(coreComponent);
            return this;
        }

        @Override
        public DaggerAccountComponentBuilder sharedPreferencesModule(SharedPreferencesModule sharedPreferencesModule) {
            this.sharedPreferencesModule = (SharedPreferencesModule) e8.g_2.b(sharedPreferencesModule);
            return this;
        }

        @Override
        public AccountComponent build() {
            // Each required input is checked together with its class before anything is
            // constructed, so a missing one stops the build here.
            e8.g_2.a(this.accountFragment, AccountFragment.class);
            e8.g_2.a(this.coreComponent, CoreComponent.class);
            e8.g_2.a(this.sharedPreferencesModule, SharedPreferencesModule.class);
            e8.g_2.a(this.parentComponent, AccountViewModelProvider.class);
            // Arguments must follow the constructor's parameter order. Several share no type check
            // against position beyond their declared classes.
            return new AccountComponentImpl(this.parentComponent, new SchedulerModule(), this.sharedPreferencesModule, new DataModule(), new AuthenticationModule(), new FaresModule(), new TicketsModule(), new AppConfigModule(), new ZoneModule(), this.coreComponent, this.accountFragment);
        }
    }
}
