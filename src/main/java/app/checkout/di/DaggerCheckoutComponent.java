/*
 * Builds the object graph for the checkout screen and injects a checkout view model into a
 * CheckoutActivity. A builder collects the activity, location module, shared-preferences module
 * and core component, refuses to build while any of them is missing, and creates the remaining six
 * modules itself. The component's initialize step creates memoized providers once for the user,
 * fare, ticket and alert DAOs and for the sign-in, sign-up, guest, fares and ticket contracts.
 * Every other dependency is rebuilt by a private method on each call. Context, RestApi, Gson and
 * ResourceUtil are fetched from CoreComponent on demand and null-checked each time.
 */
package app.checkout.di;

import android.content.Context;

import com.obvovik.core.alerts.data.mapper.AlertMapper;
import com.obvovik.core.alerts.data.provider.AlertProvider;
import com.obvovik.core.alerts.domain.usecase.AlertUseCase;
import com.obvovik.core.alerts.persistance.AlertDao;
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
import com.obvovik.core.di.module.DataModule_ProvidePurchaseDaoFactory;
import com.obvovik.core.di.module.DataModule_ProvideTicketDaoFactory;
import com.obvovik.core.di.module.DataModule_ProvideUserDaoFactory;
import com.obvovik.core.di.module.DataModule_ProvidesAlertsDaoFactory;
import com.obvovik.core.di.module.SchedulerModule;
import com.obvovik.core.di.module.SchedulerModule_ProvidesDomainSchedulerFactory;
import com.obvovik.core.di.module.SchedulerModule_ProvidesNetworkSchedulerFactory;
import com.obvovik.core.di.module.SchedulerModule_ProvidesUiSchedulerFactory;
import com.obvovik.core.di.module.SharedPreferencesModule;
import com.obvovik.core.di.module.SharedPreferencesModule_ProvideEncryptionServicesFactory;
import com.obvovik.core.favourites.persistence.user.UserDao;
import com.obvovik.core.location.di.LocationModule;
import com.obvovik.core.location.di.LocationModule_ProvideCurrentLocationProviderFactory;
import com.obvovik.core.location.domain.contract.CurrentLocationContract;
import com.obvovik.core.location.domain.usecase.SaveCurrentZoneUseCase;
import com.obvovik.core.payment.data.mapper.ApiTicketOrderMapper;
import com.obvovik.core.payment.domain.contract.PaymentContract;
import com.obvovik.core.promocode.data.mapper.ApiPromoCodeMapper;
import com.obvovik.core.promocode.data.provider.PromoCodeProvider;
import com.obvovik.core.purchase.data.mapper.ApiPurchaseDetailsMapper;
import com.obvovik.core.purchase.data.mapper.ApiPurchasesMapper;
import com.obvovik.core.purchase.data.mapper.PurchaseMapper;
import com.obvovik.core.purchase.data.mapper.PurchaseTicketMapper;
import com.obvovik.core.purchase.data.provider.PurchasesProvider;
import com.obvovik.core.purchase.persistance.purchase.PurchaseDao;
import com.obvovik.core.qr.data.mapper.ClientKeyMapper;
import com.obvovik.core.regions.data.mapper.ApiRegionsDataMapper;
import com.obvovik.core.regions.di.module.FareDataModule;
import com.obvovik.core.regions.di.module.FareDataModule_ProvidesZoneProviderFactory;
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
import com.obvovik.payment.checkoutflow.ui.CheckoutActivity;
import com.google.gson.Gson;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.session.UserSessionManager;
import app.di.user.UserUseCase;
import app.di.user.GuestUserUseCase;
import app.fares.BasketManager;
import fares.mapping.FareMapper;
import app.checkout.usecase.CheckoutUseCase;
import app.checkout.usecase.PromoCodeUseCase;
import app.auth3.CheckoutViewModel;
import checkout.CheckoutViewModelFactory;
import app.auth3.CheckoutActivityInjector;
import mapper.ClientTokenMapper;

/**
 * Cannot be instantiated because it is abstract, so builder() is the only way in.
 */
public abstract class DaggerCheckoutComponent {
    /**
     * Returns a new Builder on each call, so separate builds never share inputs or memoized
     * providers.
     */
    public static CheckoutComponent.CheckoutComponentBuilder builder() {
        return new Builder();
    }


    /**
     * Holds only the four inputs a caller must supply; scheduler, data, authentication, fares,
     * tickets and fare-data modules are created with no-argument constructors in build(), so
     * callers cannot substitute them.
     */
    private static final class Builder implements CheckoutComponent.CheckoutComponentBuilder {
        /**
         * Each of these four fields stays null until its setter runs; calling a setter again
         * replaces the earlier value.
         */
        private LocationModule locationModule;

        private SharedPreferencesModule sharedPreferencesModule;

        private CoreComponent coreComponent;

        private CheckoutActivity activity;

        @Override
        public Builder locationModule(LocationModule locationModule) {
            // checkNotNull throws NullPointerException right away on a null argument, so a bad
            // value fails here rather than later at build(); the other setters behave the same
            // way.
            this.locationModule = Preconditions.checkNotNull(locationModule);
            return this;
        }

        @Override
        public Builder sharedPreferencesModule(SharedPreferencesModule sharedPreferencesModule) {
            this.sharedPreferencesModule = Preconditions.checkNotNull(sharedPreferencesModule);
            return this;
        }

        @Override
        public Builder setCoreComponent(CoreComponent coreComponent) {
            this.coreComponent = Preconditions.checkNotNull(coreComponent);
            return this;
        }

        /**
         * The activity stored here is the one later passed to provideCheckoutViewModel, which need
         * not be the same instance that inject() receives.
         */
        @Override
        public Builder setActivity(CheckoutActivity activity) {
            this.activity = Preconditions.checkNotNull(activity);
            return this;
        }

        @Override
        public CheckoutComponent build() {
            // checkBuilderRequirement throws IllegalStateException naming the class when an input
            // was never set; because of this order, the activity is reported first when several
            // inputs are missing.
            Preconditions.checkBuilderRequirement(activity, CheckoutActivity.class);
            Preconditions.checkBuilderRequirement(locationModule, LocationModule.class);
            Preconditions.checkBuilderRequirement(sharedPreferencesModule, SharedPreferencesModule.class);
            Preconditions.checkBuilderRequirement(coreComponent, CoreComponent.class);
            // Arguments must follow the constructor's parameter order; the six modules created
            // here are new for each build, so two components never share module instances.
            return new CheckoutComponentImpl(
                    new SchedulerModule(),
                    sharedPreferencesModule,
                    new DataModule(),
                    new AuthenticationModule(),
                    new FaresModule(),
                    new TicketsModule(),
                    new FareDataModule(),
                    locationModule,
                    coreComponent,
                    activity);
        }
    }

    /**
     * Wires every checkout dependency; only the providers assigned in initialize keep state
     * between calls, and all other objects are constructed again on each request.
     */
    private static final class CheckoutComponentImpl implements CheckoutComponent {
        private final CheckoutComponentImpl checkoutComponentImpl = this;

        /**
         * All these providers are assigned once in initialize; the ones declared as raw Provider
         * (schedulers, fare and ticket DAOs) return Object from get() here.
         */
        private Provider<UserDao> userDaoProvider;

        private Provider provideDomainSchedulerProvider;

        private Provider provideNetworkSchedulerProvider;

        private Provider<Context> provideContextProvider;

        private Provider<UserSignInContract> providesUserSignInProvider;

        private Provider<UserSignUpContract> providesUserSignUpProvider;

        private Provider<GuestUserContract> provideGuestUserProvider;

        private Provider providesFareDaoProvider;

        private Provider<FaresContract> provideFareProvider;

        private Provider<ApiTicketMapper> provideFareMapperProvider;

        private Provider providesTicketDaoProvider;

        private Provider<TicketContract> provideFareProvider2;

        private Provider<AlertDao> providesAlertsDaoProvider;

        /**
         * Final references the per-call factory methods below need after construction; the
         * authentication, fares and tickets modules are not kept, so they are reachable only
         * through the providers initialize builds.
         */
        private final DataModule dataModule;

        private final CoreComponent coreComponent;

        private final CheckoutActivity checkoutActivity;

        private final LocationModule locationModule;

        private final FareDataModule fareDataModule;

        private final SharedPreferencesModule sharedPreferencesModule;

        private final SchedulerModule schedulerModule;

        private CheckoutComponentImpl(SchedulerModule schedulerModuleParam,
                                      SharedPreferencesModule sharedPreferencesModuleParam,
                                      DataModule dataModuleParam,
                                      AuthenticationModule authenticationModuleParam,
                                      FaresModule faresModuleParam,
                                      TicketsModule ticketsModuleParam,
                                      FareDataModule fareDataModuleParam,
                                      LocationModule locationModuleParam,
                                      CoreComponent coreComponentParam,
                                      CheckoutActivity checkoutActivityParam) {
            // initialize reads its parameters, not these fields, so it does not depend on the
            // assignments above it.
            this.schedulerModule = schedulerModuleParam;
            this.coreComponent = coreComponentParam;
            this.sharedPreferencesModule = sharedPreferencesModuleParam;
            this.dataModule = dataModuleParam;
            this.locationModule = locationModuleParam;
            this.fareDataModule = fareDataModuleParam;
            this.checkoutActivity = checkoutActivityParam;

            initialize(schedulerModuleParam, sharedPreferencesModuleParam, dataModuleParam, authenticationModuleParam, faresModuleParam, ticketsModuleParam, fareDataModuleParam, locationModuleParam, coreComponentParam, checkoutActivityParam);

        }

        /**
         * Each call builds a new AppConfigUseCase on top of a new AppConfigContract from
         * appConfigContract().
         */
        private AppConfigUseCase appConfigUseCase() {
            return new AppConfigUseCase(SchedulerModule_ProvidesNetworkSchedulerFactory.providesNetworkScheduler(schedulerModule), appConfigContract());
        }

        /**
         * One call creates three DateTimeUtil instances, one each through purchasesMapper(),
         * purchaseMapper() and purchaseDetailsMapper(), plus a new DAO through purchaseDao(),
         * because none of these is memoized.
         */
        private PurchasesProvider purchasesProvider() {
            return new PurchasesProvider((RestApi) Preconditions.checkNotNullFromComponent(coreComponent.provideRestApi()), SchedulerModule_ProvidesNetworkSchedulerFactory.providesNetworkScheduler(schedulerModule), purchasesMapper(), purchaseDao(), purchaseMapper(), new PurchaseTicketMapper(), purchaseDetailsMapper());
        }

        /**
         * Each call builds a new price mapper for the order mapper.
         */
        private ApiTicketOrderMapper ticketOrderMapper() {
            return new ApiTicketOrderMapper(new ApiPriceMapper());
        }

        /**
         * Each call builds a new PromoCodeProvider and with it a new promo-code mapper.
         */
        private PromoCodeUseCase promoCodeUseCase() {
            return new PromoCodeUseCase(promoCodeProvider());
        }

        /**
         * Gets both the network and the domain scheduler from the module, plus a new
         * PaymentContract from paymentContract().
         */
        private CheckoutUseCase paymentUseCase() {
            return new CheckoutUseCase(SchedulerModule_ProvidesNetworkSchedulerFactory.providesNetworkScheduler(schedulerModule), SchedulerModule_ProvidesDomainSchedulerFactory.providesDomainScheduler(schedulerModule), paymentContract());
        }

        /**
         * Shares neither its ticket mapper nor its DateTimeUtil with purchasesProvider's other
         * mappers.
         */
        private PurchaseMapper purchaseMapper() {
            return new PurchaseMapper(new PurchaseTicketMapper(), dateTimeUtil());
        }

        /**
         * Building one AlertUseCase also builds a new location provider and a new zone contract
         * through alertProvider().
         */
        private AlertUseCase alertUseCase() {
            return new AlertUseCase(alertProvider());
        }

        /**
         * Called from both alertProvider() and saveCurrentZoneUseCase(); since checkoutPresenter()
         * reaches both of them, one presenter build creates two zone contracts.
         */
        private ZoneContract zoneContract() {
            return FareDataModule_ProvidesZoneProviderFactory.providesZoneProvider(fareDataModule, SchedulerModule_ProvidesNetworkSchedulerFactory.providesNetworkScheduler(schedulerModule), SchedulerModule_ProvidesDomainSchedulerFactory.providesDomainScheduler(schedulerModule), new ApiRegionsDataMapper(), (RestApi) Preconditions.checkNotNullFromComponent(coreComponent.provideRestApi()));
        }

        private SaveCurrentZoneUseCase saveCurrentZoneUseCase() {
            return new SaveCurrentZoneUseCase(SchedulerModule_ProvidesNetworkSchedulerFactory.providesNetworkScheduler(schedulerModule), zoneContract());
        }

        /**
         * checkNotNullFromComponent throws NullPointerException if the core component returns a
         * null Context.
         */
        private CurrentLocationContract currentLocationProvider() {
            return LocationModule_ProvideCurrentLocationProviderFactory.provideCurrentLocationProvider(locationModule, (Context) Preconditions.checkNotNullFromComponent(coreComponent.context()));
        }

        /**
         * Each call wraps a new TimeWrapper, so no two consumers share a DateTimeUtil.
         */
        private DateTimeUtil dateTimeUtil() {
            return new DateTimeUtil(new TimeWrapper());
        }

        /**
         * Gets its own price mapper and DateTimeUtil, separate from those in
         * purchaseDetailsMapper().
         */
        private ApiPurchasesMapper purchasesMapper() {
            return new ApiPurchasesMapper(new ApiPriceMapper(), dateTimeUtil());
        }

        /**
         * Passes thirteen arguments in the order createCheckoutFactory expects, and is the only
         * place the UI scheduler is requested. userContract() runs twice, once through
         * userSessionUseCase() and once through authViewModel(), giving two UserContract instances
         * that share the one memoized UserDao.
         */
        private CheckoutViewModelFactory checkoutPresenter() {
            return CheckoutDependencies.createCheckoutFactory(SchedulerModule_ProvidesUiSchedulerFactory.providesUiScheduler(schedulerModule), userSessionUseCase(), new ClientTokenMapper(), authViewModel(), fareUseCase(), displayFormatter(), paymentUseCase(), guestUserUseCase(), CheckoutDependencies.Companion.provideUserAuthenticationMapper(), alertUseCase(), appConfigUseCase(), saveCurrentZoneUseCase(), promoCodeUseCase());
        }

        /**
         * Builds a separate instance from provideFareMapperProvider, which supplies the ticket
         * mapper only to the TicketContract in initialize.
         */
        private ApiTicketMapper ticketMapper() {
            return new ApiTicketMapper(new ApiPriceMapper());
        }

        /**
         * Mixes a new repository and new mappers with userDaoProvider.get(), so every UserContract
         * built here uses the same DAO; the encryption services come from the module on each call.
         */
        private UserContract userContract() {
            return CheckoutDependencies.provideUserContract(SchedulerModule_ProvidesNetworkSchedulerFactory.providesNetworkScheduler(schedulerModule), SchedulerModule_ProvidesDomainSchedulerFactory.providesDomainScheduler(schedulerModule), new UserRepository(), (RestApi) Preconditions.checkNotNullFromComponent(coreComponent.provideRestApi()), new ApiClientTokenMapper(), new ApiUserDetailsMapper(), new ApiUserInfoMapper(), new ApiPasswordDataMapper(), userDaoProvider.get(), (Gson) Preconditions.checkNotNullFromComponent(coreComponent.provideGson()), new ClientKeyMapper(), SharedPreferencesModule_ProvideEncryptionServicesFactory.provideEncryptionServices(sharedPreferencesModule));
        }

        /**
         * Uses the memoized FaresContract, so it shares that instance with authViewModel(); its
         * AppConfigContract is new on each call.
         */
        private BasketManager fareUseCase() {
            return new BasketManager(SchedulerModule_ProvidesNetworkSchedulerFactory.providesNetworkScheduler(schedulerModule), provideFareProvider.get(), appConfigContract());
        }

        /**
         * Five arguments come from memoized providers (sign-in, sign-up, guest, fares and
         * provideFareProvider2), so they are shared within the component; userContract() and
         * purchasesProvider() are built fresh.
         */
        private UserSessionManager authViewModel() {
            return new UserSessionManager(SchedulerModule_ProvidesNetworkSchedulerFactory.providesNetworkScheduler(schedulerModule), SchedulerModule_ProvidesDomainSchedulerFactory.providesDomainScheduler(schedulerModule), (ResourceUtil) Preconditions.checkNotNullFromComponent(coreComponent.resourceUtil()), providesUserSignInProvider.get(), providesUserSignUpProvider.get(), provideGuestUserProvider.get(), provideFareProvider.get(), userContract(), purchasesProvider(), this.provideFareProvider2.get());
        }

        /**
         * Only the alerts DAO is shared; the mapper, location provider and zone contract are
         * created per call.
         */
        private AlertProvider alertProvider() {
            return new AlertProvider(SchedulerModule_ProvidesNetworkSchedulerFactory.providesNetworkScheduler(schedulerModule), (RestApi) Preconditions.checkNotNullFromComponent(coreComponent.provideRestApi()), providesAlertsDaoProvider.get(), new AlertMapper(), currentLocationProvider(), zoneContract());
        }

        /**
         * Shares the user DAO with authViewModel() through userContract(), even though the
         * contract objects differ.
         */
        private UserUseCase userSessionUseCase() {
            return new UserUseCase(SchedulerModule_ProvidesNetworkSchedulerFactory.providesNetworkScheduler(schedulerModule), SchedulerModule_ProvidesDomainSchedulerFactory.providesDomainScheduler(schedulerModule), userContract());
        }

        /**
         * Fetches RestApi directly each call, unlike the copy built in initialize, which reads it
         * through RestApiProvider.
         */
        private AppConfigContract appConfigContract() {
            return AppConfigContractFactory.provideAppConfigContract(SchedulerModule_ProvidesNetworkSchedulerFactory.providesNetworkScheduler(schedulerModule), new ApiAppConfigMapper(), (RestApi) Preconditions.checkNotNullFromComponent(coreComponent.provideRestApi()));
        }

        /**
         * Gets a price mapper of its own and a second one through ticketMapper(), so one call
         * builds two ApiPriceMapper instances.
         */
        private ApiPurchaseDetailsMapper purchaseDetailsMapper() {
            return new ApiPurchaseDetailsMapper(new ApiPriceMapper(), dateTimeUtil(), ticketMapper());
        }

        /**
         * Each call builds its own DateTimeUtil and ticket order mapper and fetches RestApi again.
         */
        private PaymentContract paymentContract() {
            return CheckoutDependencies.providePaymentContract(SchedulerModule_ProvidesNetworkSchedulerFactory.providesNetworkScheduler(schedulerModule), SchedulerModule_ProvidesDomainSchedulerFactory.providesDomainScheduler(schedulerModule), dateTimeUtil(), ticketOrderMapper(), (RestApi) Preconditions.checkNotNullFromComponent(coreComponent.provideRestApi()));
        }

        /**
         * Each call builds a new ApiPromoCodeMapper and fetches RestApi from the core component
         * again.
         */
        private PromoCodeProvider promoCodeProvider() {
            return new PromoCodeProvider(SchedulerModule_ProvidesNetworkSchedulerFactory.providesNetworkScheduler(schedulerModule), new ApiPromoCodeMapper(), (RestApi) Preconditions.checkNotNullFromComponent(coreComponent.provideRestApi()));
        }

        /**
         * Not memoized, unlike the user, fare, ticket and alert DAOs, so each call goes back to
         * the module with the core Context.
         */
        private PurchaseDao purchaseDao() {
            return DataModule_ProvidePurchaseDaoFactory.providePurchaseDao(dataModule, (Context) Preconditions.checkNotNullFromComponent(coreComponent.context()));
        }

        /**
         * Needs ResourceUtil from the core component, null-checked here, and a new DateTimeUtil.
         */
        private FareMapper displayFormatter() {
            return CheckoutDependencies.provideFareViewDataMapper((ResourceUtil) Preconditions.checkNotNullFromComponent(coreComponent.resourceUtil()), dateTimeUtil());
        }

        /**
         * Uses the same memoized guest provider that authViewModel() receives.
         */
        private GuestUserUseCase guestUserUseCase() {
            return new GuestUserUseCase(SchedulerModule_ProvidesNetworkSchedulerFactory.providesNetworkScheduler(schedulerModule), SchedulerModule_ProvidesDomainSchedulerFactory.providesDomainScheduler(schedulerModule), provideGuestUserProvider.get());
        }

        /**
         * Pairs a newly built factory with the activity supplied to the builder.
         */
        private CheckoutViewModel injectorFactory() {
            return CheckoutDependencies.provideCheckoutViewModel(checkoutPresenter(), checkoutActivity);
        }

        /**
         * Each call rebuilds checkoutPresenter() and everything beneath it; only objects from the
         * memoized providers are reused across injections.
         */
        private CheckoutActivity injectMembers(CheckoutActivity instance) {
            CheckoutActivityInjector.injectFlowState(instance, injectorFactory());
            return instance;
        }

        // Scoped bindings are wrapped in DoubleCheck so each is created once per component.
        private void initialize(final SchedulerModule schedulerModuleParam, final SharedPreferencesModule sharedPreferencesModuleParam, final DataModule dataModuleParam, final AuthenticationModule authenticationModuleParam, final FaresModule faresModuleParam, final TicketsModule ticketsModuleParam, final FareDataModule fareDataModuleParam, final LocationModule locationModuleParam, final CoreComponent coreComponentParam, final CheckoutActivity checkoutActivityParam) {
            // Runs first because several factories below take this provider; a provider field must
            // be assigned before any factory that uses it is created, since the factory captures
            // the field's current value, which would still be null.
            this.provideContextProvider = new ContextProvider(coreComponentParam);
            // DoubleCheck.provider makes get() create the DAO on first use and return that same
            // instance afterwards.
            this.userDaoProvider = DoubleCheck.provider(DataModule_ProvideUserDaoFactory.create(dataModuleParam, this.provideContextProvider));
            // The scheduler providers are not wrapped, so each get() calls the module method
            // again.
            this.provideNetworkSchedulerProvider = SchedulerModule_ProvidesNetworkSchedulerFactory.create(schedulerModuleParam);
            this.provideDomainSchedulerProvider = SchedulerModule_ProvidesDomainSchedulerFactory.create(schedulerModuleParam);
            // These three providers are local; they live on only inside the factories that capture
            // them below.
            RestApiProvider restApiProvider = new RestApiProvider(coreComponentParam);
            Provider<Gson> gsonProvider = new GsonProvider(coreComponentParam);
            Provider provideEncryptionServicesProvider = SharedPreferencesModule_ProvideEncryptionServicesFactory.create(sharedPreferencesModuleParam);
            // Sign-in receives the context provider and the user-token mapper; sign-up instead
            // takes an extra user-details mapper and no context.
            this.providesUserSignInProvider = DoubleCheck.provider(AuthenticationModule_ProvidesUserSignInProviderFactory.create(authenticationModuleParam, this.provideNetworkSchedulerProvider, this.provideDomainSchedulerProvider, UserRepository_Factory.create(), restApiProvider, ApiUserTokenMapper_Factory.create(), gsonProvider, provideEncryptionServicesProvider, this.provideContextProvider));
            this.providesUserSignUpProvider = DoubleCheck.provider(AuthenticationModule_ProvidesUserSignUpProviderFactory.create(authenticationModuleParam, this.provideNetworkSchedulerProvider, this.provideDomainSchedulerProvider, UserRepository_Factory.create(), restApiProvider, ApiUserTokenMapper_Factory.create(), ApiUserDetailsMapper_Factory.create(), gsonProvider, provideEncryptionServicesProvider));
            // The guest provider needs only the network scheduler, RestApi, a guest mapper and a
            // repository.
            this.provideGuestUserProvider = DoubleCheck.provider(AuthenticationModule_ProvideGuestUserProviderFactory.create(authenticationModuleParam, this.provideNetworkSchedulerProvider, restApiProvider, ApiGuestUserMapper_Factory.create(), UserRepository_Factory.create()));
            // Must exist before the fare provider on the next lines, which captures it.
            this.providesFareDaoProvider = DoubleCheck.provider(DataModule_ProvideFareDaoFactory.create(dataModuleParam, this.provideContextProvider));
            // Used only to feed the AppConfigUseCase given to the fare provider; it is separate
            // from appConfigContract(), which the per-call methods use.
            AppConfigContractFactory appConfigContractProvider = AppConfigContractFactory.create(this.provideNetworkSchedulerProvider, ApiAppConfigMapper_Factory.create(), restApiProvider);
            // The fare provider is memoized, but the AppConfigUseCase provider it receives is not
            // wrapped in DoubleCheck.
            this.provideFareProvider = DoubleCheck.provider(FaresModule_ProvideFareProviderFactory.create(faresModuleParam, this.provideNetworkSchedulerProvider, providesFareDaoProvider, FareRepositoryMapper_Factory.create(), AppConfigUseCase_Factory.create(provideNetworkSchedulerProvider, appConfigContractProvider)));
            // Not memoized; each get() yields a new ticket mapper, but only the memoized
            // TicketContract below calls it.
            this.provideFareMapperProvider = ApiTicketMapper_Factory.create(ApiPriceMapper_Factory.create());
            // The ticket DAO must be assigned before the TicketContract factory on the next line
            // captures it.
            this.providesTicketDaoProvider = DoubleCheck.provider(DataModule_ProvideTicketDaoFactory.create(dataModuleParam, this.provideContextProvider));
            this.provideFareProvider2 = DoubleCheck.provider(TicketsModule_ProvideFareProviderFactory.create(ticketsModuleParam, this.provideNetworkSchedulerProvider, this.provideFareMapperProvider, restApiProvider, this.providesTicketDaoProvider));
            // Memoized like the other DAOs; used only through alertProvider().
            this.providesAlertsDaoProvider = DoubleCheck.provider(DataModule_ProvidesAlertsDaoFactory.create(dataModuleParam, this.provideContextProvider));
        }

        @Override
        public void inject(Object arg0) {
            // Any argument that is not a CheckoutActivity fails with ClassCastException at this
            // cast.
            injectActivity((CheckoutActivity) arg0);
        }

        /**
         * Typed entry point; it builds the graph again on every call through injectMembers.
         */
        public void injectActivity(CheckoutActivity checkoutActivity) {
            injectMembers(checkoutActivity);
        }

        /**
         * Looks up the Context on every get() rather than caching it, and throws
         * NullPointerException if the core component returns null.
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
         * Looks up RestApi on every get(), with the same null check on the core component's
         * result.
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
         * Looks up Gson on every get(), with the same null check on the core component's result.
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
