/*
 * Builds the application's dependency graph and uses it to inject a BusApplication. builder()
 * returns a DaggerBuilder that collects the application, a CoreComponent and a
 * SharedPreferencesModule. build() checks all three and creates a ComponentImpl, whose constructor
 * stores the modules and calls initialize to wire the Provider chains. Gson, RestApi and Context
 * are pulled from the CoreComponent on demand. The sign-in, sign-up, guest-user, fare, DAO and
 * ticket providers are wrapped in DoubleCheck. inject assembles a fresh UserSessionManager from
 * these pieces and hands it, with the application, to ApplicationInjector.injectServices.
 */
package app.di3;

import android.content.Context;

import com.obvovik.base.BusApplication;
import com.obvovik.core.appconfig.data.mapper.ApiAppConfigMapper_Factory;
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
import com.obvovik.core.di.module.SharedPreferencesModule;
import com.obvovik.core.di.module.SharedPreferencesModule_ProvideEncryptionServicesFactory;
import com.obvovik.core.favourites.persistence.user.UserDao;
import com.obvovik.core.purchase.data.mapper.ApiPurchaseDetailsMapper;
import com.obvovik.core.purchase.data.mapper.ApiPurchasesMapper;
import com.obvovik.core.purchase.data.mapper.PurchaseMapper;
import com.obvovik.core.purchase.data.mapper.PurchaseTicketMapper;
import com.obvovik.core.purchase.data.provider.PurchasesProvider;
import com.obvovik.core.purchase.persistance.purchase.PurchaseDao;
import com.obvovik.core.qr.data.mapper.ClientKeyMapper;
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
import com.google.gson.Gson;

import app.checkout.di.AppConfigContractFactory;
import app.injection.UserProviders;
import app.lifecycle.ApplicationInjector;
import app.session.UserSessionManager;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public abstract class DaggerApplicationComponent {
    /**
     * Each call returns a new, empty builder, so nothing is shared between builders.
     */
    public static ApplicationComponent.Builder builder() {
        return new DaggerBuilder();
    }

    /**
     * Holds the three externally supplied inputs until build(). The setters may be called in any
     * order, and a later call to the same setter replaces the earlier value.
     */
    private static final class DaggerBuilder implements ApplicationComponent.Builder {
        private BusApplication application;
        private CoreComponent coreComponent;
        private SharedPreferencesModule sharedPreferencesModule;

        @Override // app.di3.ApplicationComponent.Builder
        public ApplicationComponent build() {
            // The checks run in this order, so when several inputs are missing the failure names
            // BusApplication first. Dagger's checkBuilderRequirement throws IllegalStateException
            // for a null field.
            Preconditions.checkBuilderRequirement(this.application, BusApplication.class);
            Preconditions.checkBuilderRequirement(this.coreComponent, CoreComponent.class);
            Preconditions.checkBuilderRequirement(this.sharedPreferencesModule, SharedPreferencesModule.class);
            // The scheduler, data, authentication, fares and tickets modules cannot be supplied
            // through the builder; each build() creates fresh instances with their no-argument
            // constructors.
            return new ComponentImpl(new SchedulerModule(), this.sharedPreferencesModule, new DataModule(), new AuthenticationModule(), new FaresModule(), new TicketsModule(), this.coreComponent, this.application);
        }

        @Override // app.di3.ApplicationComponent.Builder
        public DaggerBuilder coreComponent(CoreComponent coreComponent) {
            // A null argument fails here with NullPointerException instead of waiting for build().
            this.coreComponent = (CoreComponent) Preconditions.checkNotNull(coreComponent);
            return this;
        }

        @Override // app.di3.ApplicationComponent.Builder
        public DaggerBuilder sharedPreferencesModule(SharedPreferencesModule sharedPreferencesModule) {
            this.sharedPreferencesModule = (SharedPreferencesModule) Preconditions.checkNotNull(sharedPreferencesModule);
            return this;
        }

        @Override // app.di3.ApplicationComponent.Builder
        public DaggerBuilder application(BusApplication busApplication) {
            // Returns this, so the three setters and build() can be chained in one expression.
            this.application = (BusApplication) Preconditions.checkNotNull(busApplication);
            return this;
        }
    }

    /**
     * The Provider fields are created once in initialize and reused on every injection. The private
     * factory methods below instead build new objects on every call.
     */
    private static final class ComponentImpl implements ApplicationComponent {
        private Provider appConfigProvider;
        private Provider appConfigUseCase;
        /**
         * The modules and the CoreComponent are kept as fields because the per-call factory
         * methods below read them long after initialize has run.
         */
        private final SchedulerModule schedulerModule;
        private final CoreComponent coreComponent;
        private final DataModule dataModule;
        private Provider encryptionServicesProvider;
        private Provider fareDaoProvider;
        private Provider fareProvider;
        private Provider gsonProvider;
        private Provider guestUserProvider;
        private Provider contextProvider;
        private Provider restApiProvider;
        private final ComponentImpl self;
        private final SharedPreferencesModule sharedPreferencesModule;
        private Provider ticketDaoProvider;
        private Provider ticketFareProvider;
        private Provider ticketMapper;
        private Provider userDaoProvider;
        private Provider userSignInProvider;
        private Provider userSignUpProvider;
        /**
         * The scheduler providers are not wrapped in DoubleCheck, so every get() asks
         * SchedulerModule again. dataFacade and userContract bypass them and call the module's
         * static provides methods directly.
         */
        private Provider domainScheduler;
        private Provider networkScheduler;

        /**
         * Each mapper gets its own ApiPriceMapper, DateTimeUtil and ApiTicketMapper, so none of
         * these is shared with purchasesMapper or purchaseMapper.
         */
        private ApiPurchaseDetailsMapper purchaseDetailsMapper() {
            return new ApiPurchaseDetailsMapper(new ApiPriceMapper(), dateTimeUtil(), apiTicketMapper());
        }

        private ApiPurchasesMapper purchasesMapper() {
            return new ApiPurchasesMapper(new ApiPriceMapper(), dateTimeUtil());
        }

        private ApiTicketMapper apiTicketMapper() {
            return new ApiTicketMapper(new ApiPriceMapper());
        }

        /**
         * Every call yields a new DateTimeUtil that wraps a new TimeWrapper. One dataFacade call
         * creates three of them, through purchasesMapper, purchaseMapper and
         * purchaseDetailsMapper.
         */
        private DateTimeUtil dateTimeUtil() {
            return new DateTimeUtil(new TimeWrapper());
        }

        /**
         * The order matters because each factory receives the current value of the fields it is
         * given. The scheduler, RestApi, Gson, encryption and Context providers must be assigned
         * before the factories below read them, or those factories would capture null.
         */
        private void initialize(final SchedulerModule schedulerModule, final SharedPreferencesModule sharedPreferencesModule, final DataModule dataModule, final AuthenticationModule authenticationModule, final FaresModule faresModule, final TicketsModule ticketsModule, final CoreComponent coreComponent, final BusApplication busApplication) {
            this.networkScheduler = SchedulerModule_ProvidesNetworkSchedulerFactory.create(schedulerModule);
            this.domainScheduler = SchedulerModule_ProvidesDomainSchedulerFactory.create(schedulerModule);
            this.restApiProvider = new RestApiProvider(coreComponent);
            this.gsonProvider = new GsonProvider(coreComponent);
            this.encryptionServicesProvider = SharedPreferencesModule_ProvideEncryptionServicesFactory.create(sharedPreferencesModule);
            this.contextProvider = new ContextProvider(coreComponent);
            // DoubleCheck caches the result of the first get(), so every injection shares one
            // sign-in contract. The same holds for the sign-up, guest-user, fare, DAO and ticket
            // providers below.
            Provider userSignIn = DoubleCheck.provider(AuthenticationModule_ProvidesUserSignInProviderFactory.create(authenticationModule, this.networkScheduler, this.domainScheduler, UserRepository_Factory.create(), this.restApiProvider, ApiUserTokenMapper_Factory.create(), this.gsonProvider, this.encryptionServicesProvider, this.contextProvider));
            this.userSignInProvider = userSignIn;
            this.userSignUpProvider = DoubleCheck.provider(AuthenticationModule_ProvidesUserSignUpProviderFactory.create(authenticationModule, this.networkScheduler, this.domainScheduler, UserRepository_Factory.create(), this.restApiProvider, ApiUserTokenMapper_Factory.create(), ApiUserDetailsMapper_Factory.create(), this.gsonProvider, this.encryptionServicesProvider));
            this.guestUserProvider = DoubleCheck.provider(AuthenticationModule_ProvideGuestUserProviderFactory.create(authenticationModule, this.networkScheduler, this.restApiProvider, ApiGuestUserMapper_Factory.create(), UserRepository_Factory.create()));
            // The fare DAO is built from the Context provider on its first get() and kept
            // afterwards.
            this.fareDaoProvider = DoubleCheck.provider(DataModule_ProvideFareDaoFactory.create(dataModule, this.contextProvider));
            // The app-config contract and use case stay unscoped. Because fareProvider is cached,
            // its factory reads them only on its own first get().
            AppConfigContractFactory appConfigContract = AppConfigContractFactory.create(this.networkScheduler, ApiAppConfigMapper_Factory.create(), this.restApiProvider);
            this.appConfigProvider = appConfigContract;
            AppConfigUseCase_Factory create = AppConfigUseCase_Factory.create(this.networkScheduler, appConfigContract);
            this.appConfigUseCase = create;
            this.fareProvider = DoubleCheck.provider(FaresModule_ProvideFareProviderFactory.create(faresModule, this.networkScheduler, this.fareDaoProvider, FareRepositoryMapper_Factory.create(), create));
            this.userDaoProvider = DoubleCheck.provider(DataModule_ProvideUserDaoFactory.create(dataModule, this.contextProvider));
            // This provider is unscoped, but it feeds only the cached ticketFareProvider, so in
            // practice one ApiTicketMapper is built.
            this.ticketMapper = ApiTicketMapper_Factory.create(ApiPriceMapper_Factory.create());
            // Kept in a local so that the same DoubleCheck instance is both stored and passed to
            // the ticket fare provider.
            Provider ticketDao = DoubleCheck.provider(DataModule_ProvideTicketDaoFactory.create(dataModule, this.contextProvider));
            this.ticketDaoProvider = ticketDao;
            this.ticketFareProvider = DoubleCheck.provider(TicketsModule_ProvideFareProviderFactory.create(ticketsModule, this.networkScheduler, this.ticketMapper, this.restApiProvider, ticketDao));
        }

        /**
         * Each call builds a new UserSessionManager and returns the same application it was given.
         */
        private BusApplication injectFields(BusApplication busApplication) {
            ApplicationInjector.injectServices(busApplication, dataFacade());
            return busApplication;
        }

        /**
         * Unlike the fare, user and ticket DAOs, the purchase DAO is not cached. Each
         * purchasesProvider call asks DataModule again, using the Context from CoreComponent
         * directly.
         */
        private PurchaseDao purchaseDao() {
            return DataModule_ProvidePurchaseDaoFactory.providePurchaseDao(this.dataModule, (Context) Preconditions.checkNotNullFromComponent(this.coreComponent.context()));
        }

        /**
         * Creates one PurchaseTicketMapper here. purchasesProvider adds a second, separate one, so
         * each PurchasesProvider holds two distinct instances.
         */
        private PurchaseMapper purchaseMapper() {
            return new PurchaseMapper(new PurchaseTicketMapper(), dateTimeUtil());
        }

        /**
         * Fetches RestApi and the network scheduler afresh on each call. A null RestApi from
         * CoreComponent fails with NullPointerException before the provider is built.
         */
        private PurchasesProvider purchasesProvider() {
            return new PurchasesProvider((RestApi) Preconditions.checkNotNullFromComponent(this.coreComponent.provideRestApi()), SchedulerModule_ProvidesNetworkSchedulerFactory.providesNetworkScheduler(this.schedulerModule), purchasesMapper(), purchaseDao(), purchaseMapper(), new PurchaseTicketMapper(), purchaseDetailsMapper());
        }

        /**
         * Combines cached contracts (sign-in, sign-up, guest user, fares, tickets) with freshly
         * built ones (the user contract and the purchases provider). The first injection triggers
         * each cached provider's first get(), which creates the contract and any DAO behind it.
         */
        private UserSessionManager dataFacade() {
            return new UserSessionManager(SchedulerModule_ProvidesNetworkSchedulerFactory.providesNetworkScheduler(this.schedulerModule), SchedulerModule_ProvidesDomainSchedulerFactory.providesDomainScheduler(this.schedulerModule), (ResourceUtil) Preconditions.checkNotNullFromComponent(this.coreComponent.resourceUtil()), (UserSignInContract) this.userSignInProvider.get(), (UserSignUpContract) this.userSignUpProvider.get(), (GuestUserContract) this.guestUserProvider.get(), (FaresContract) this.fareProvider.get(), userContract(), purchasesProvider(), (TicketContract) this.ticketFareProvider.get());
        }

        /**
         * Builds the user contract through UserProviders with new mappers and a new UserRepository
         * each time. The UserDao comes from the cached provider, so repeated calls share one DAO.
         */
        private UserContract userContract() {
            return UserProviders.provideUserContract(SchedulerModule_ProvidesNetworkSchedulerFactory.providesNetworkScheduler(this.schedulerModule), SchedulerModule_ProvidesDomainSchedulerFactory.providesDomainScheduler(this.schedulerModule), new UserRepository(), (RestApi) Preconditions.checkNotNullFromComponent(this.coreComponent.provideRestApi()), new ApiClientTokenMapper(), new ApiUserDetailsMapper(), new ApiUserInfoMapper(), new ApiPasswordDataMapper(), (UserDao) this.userDaoProvider.get(), (Gson) Preconditions.checkNotNullFromComponent(this.coreComponent.provideGson()), new ClientKeyMapper(), SharedPreferencesModule_ProvideEncryptionServicesFactory.provideEncryptionServices(this.sharedPreferencesModule));
        }

        /**
         * Does the same as inject but is typed to BusApplication, so no cast is needed.
         */
        public void injectApplication(BusApplication busApplication) {
            injectFields(busApplication);
        }

        /**
         * Only BusApplication is accepted. Any other object fails the cast with a
         * ClassCastException.
         */
        @Override // com.obvovik.core.di.component.BaseComponent
        public void inject(Object obj) {
            injectApplication((BusApplication) obj);
        }

        /**
         * The fields used by the factory methods are set before initialize runs. initialize itself
         * reads only its parameters.
         */
        private ComponentImpl(SchedulerModule schedulerModule, SharedPreferencesModule sharedPreferencesModule, DataModule dataModule, AuthenticationModule authenticationModule, FaresModule faresModule, TicketsModule ticketsModule, CoreComponent coreComponent, BusApplication busApplication) {
            this.self = this;
            this.schedulerModule = schedulerModule;
            this.coreComponent = coreComponent;
            this.sharedPreferencesModule = sharedPreferencesModule;
            this.dataModule = dataModule;
            initialize(schedulerModule, sharedPreferencesModule, dataModule, authenticationModule, faresModule, ticketsModule, coreComponent, busApplication);
        }

        /**
         * Reads Gson from the CoreComponent on every get(), with no caching here; a null result
         * fails with NullPointerException.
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

        /**
         * Follows the same pattern as GsonProvider, for RestApi. Wrapping the call in a Provider
         * lets the factories in initialize ask for it lazily.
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
         * Supplies Context to the DAO and sign-in factories. Like the other two adapters, it
         * queries the CoreComponent again on each get().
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
    }
}
