/*
 * Wires the login screen's object graph. The builder collects the activity, the core component and
 * a shared-preferences module, and build() creates the other six modules itself. The constructor
 * stores what the per-injection methods read, then initialize() sets up a provider chain in which
 * the sign-in, sign-up, guest-user, fares, tickets and DAO providers each build their object once
 * per component. Each inject call builds a new presenter chain (view model, interactor, session
 * manager, user contract, purchases provider and mappers) that reuses those cached objects. No
 * core-component value is requested at build time; each is fetched when first needed and
 * null-checked.
 */
package app.login.di;

import app.login.LoginActivityMembersInjector;
import app.login.LoginViewModel;
import app.login.LoginViewModelFactory;
import com.obvovik.user.loginflow.login.ui.LoginActivity;
import app.login2.UserLoginFactory;
import app.session.UserSessionManager;
import com.obvovik.core.appconfig.data.mapper.ApiAppConfigMapper_Factory;
import com.obvovik.core.appconfig.di.AppConfigModule;
import com.obvovik.core.appconfig.di.AppConfigModule_ProvidesAppConfigProviderFactory;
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
import com.obvovik.core.purchase.data.mapper.ApiPurchaseDetailsMapper;
import com.obvovik.core.purchase.data.mapper.ApiPurchasesMapper;
import com.obvovik.core.purchase.data.mapper.PurchaseMapper;
import com.obvovik.core.purchase.data.mapper.PurchaseTicketMapper;
import com.obvovik.core.purchase.data.provider.PurchasesProvider;
import com.obvovik.core.purchase.persistance.purchase.PurchaseDao;
import com.obvovik.core.qr.data.mapper.ClientKeyMapper;
import com.obvovik.core.security.authentication.EncryptionServices;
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
import com.obvovik.core.util.TimeWrapper;
import com.google.gson.Gson;
import android.content.Context;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public abstract class DaggerLoginComponent {
  // Entry point for the component. The returned builder must receive all three inputs before
  // build(), or build() throws.
  public static LoginActivityComponent.Builder builder() {
    return new Builder();
  }

  // Holds only the three inputs supplied from outside. The builder interface has no setters for
  // the other modules, so callers cannot replace the defaults created in build().
  private static final class Builder implements LoginActivityComponent.Builder {
    private SharedPreferencesModule sharedPreferencesModule;

    private CoreComponent coreComponent;

    private LoginActivity loginActivity;

    @Override
    public Builder setLoginActivity(LoginActivity loginActivity) {
      // A null argument fails here with NullPointerException, so a null never reaches build().
      this.loginActivity = Preconditions.checkNotNull(loginActivity);
      return this;
    }

    @Override
    public Builder setCoreComponent(CoreComponent coreComponent) {
      this.coreComponent = Preconditions.checkNotNull(coreComponent);
      return this;
    }

    @Override
    public LoginActivityComponent build() {
      // Each check throws IllegalStateException naming the class if its setter was never called.
      // sharedPreferencesModule is required too, because unlike the modules on the next line it
      // gets no default here.
      Preconditions.checkBuilderRequirement(loginActivity, LoginActivity.class);
      Preconditions.checkBuilderRequirement(coreComponent, CoreComponent.class);
      Preconditions.checkBuilderRequirement(sharedPreferencesModule, SharedPreferencesModule.class);
      // A fresh set of SchedulerModule, DataModule and the other defaults is made on every
      // build(), so two components never share module instances.
      return new LoginComponentImpl(new SchedulerModule(), sharedPreferencesModule, new DataModule(), new AuthenticationModule(), new FaresModule(), new TicketsModule(), new AppConfigModule(), coreComponent, loginActivity);
    }

    @Override
    public Builder sharedPreferencesModule(SharedPreferencesModule sharedPreferencesModule) {
      this.sharedPreferencesModule = Preconditions.checkNotNull(sharedPreferencesModule);
      return this;
    }
  }

  // Created once per build(). The cached providers live in its fields, so objects such as the
  // sign-in contract are shared only between injections made through the same instance.
  private static final class LoginComponentImpl implements LoginActivityComponent {
    private final LoginComponentImpl loginComponent = this;

    private final SharedPreferencesModule sharedPreferencesModule;

    private final DataModule dataModule;

    private final SchedulerModule schedulerModule;

    private final CoreComponent coreComponent;

    private final LoginActivity loginActivity;

    private Provider networkSchedulerProvider;

    private Provider domainSchedulerProvider;

    private Provider<RestApi> provideRestApiProvider;

    private Provider<Gson> provideGsonProvider;

    private Provider<EncryptionServices> provideEncryptionServicesProvider;

    private Provider<Context> contextProvider;

    private Provider<UserSignInContract> providesUserSignInProvider;

    private Provider<UserSignUpContract> providesUserSignUpProvider;

    private Provider<GuestUserContract> provideGuestUserProvider;

    private Provider provideFareDaoProvider;

    private Provider providesAppConfigProvider;

    private Provider appConfigUseCaseProvider;

    private Provider<FaresContract> provideFareProvider;

    private Provider<UserDao> provideUserDaoProvider;

    private Provider<ApiTicketMapper> apiTicketMapperProvider;

    private Provider provideTicketDaoProvider;

    private Provider<TicketContract> provideFareProvider2;

    /**
     * Built anew on every call and not cached. It fetches RestApi straight from the core
     * component, asks the module for the network scheduler, and gets a fresh PurchaseDao and fresh
     * mappers.
     */
    private PurchasesProvider purchasesProvider() {
      return new PurchasesProvider(Preconditions.checkNotNullFromComponent(coreComponent.provideRestApi()), SchedulerModule_ProvidesNetworkSchedulerFactory.providesNetworkScheduler(schedulerModule), purchasesMapper(), purchaseDao(), purchaseMapper(), new PurchaseTicketMapper(), purchaseDetailsMapper());
    }

    /**
     * Called by purchaseDetailsMapper. Each call yields a new mapper wrapping a new price mapper.
     */
    private ApiTicketMapper ticketMapper() {
      return new ApiTicketMapper(new ApiPriceMapper());
    }

    private ApiPurchasesMapper purchasesMapper() {
      return new ApiPurchasesMapper(new ApiPriceMapper(), dateTimeUtil());
    }

    /**
     * One purchasesProvider() build calls this three times, through purchasesMapper,
     * purchaseMapper and purchaseDetailsMapper, so each of those mappers gets its own DateTimeUtil
     * and TimeWrapper.
     */
    private DateTimeUtil dateTimeUtil() {
      return new DateTimeUtil(new TimeWrapper());
    }

    /**
     * Not cached, unlike the fare, user and ticket DAOs. Each call goes through the DataModule
     * factory method with the core component's context, and that context must not be null.
     */
    private PurchaseDao purchaseDao() {
      return DataModule_ProvidePurchaseDaoFactory.providePurchaseDao(dataModule, Preconditions.checkNotNullFromComponent(coreComponent.context()));
    }

    private PurchaseMapper purchaseMapper() {
      return new PurchaseMapper(new PurchaseTicketMapper(), dateTimeUtil());
    }

    private ApiPurchaseDetailsMapper purchaseDetailsMapper() {
      return new ApiPurchaseDetailsMapper(new ApiPriceMapper(), dateTimeUtil(), ticketMapper());
    }

    /**
     * Mixes fresh objects (repository and mappers) with the cached UserDao from
     * provideUserDaoProvider. Encryption services are requested from the module directly rather
     * than through provideEncryptionServicesProvider.
     */
    private UserContract userContract() {
      return UserContractFactory.provideUserContract(SchedulerModule_ProvidesNetworkSchedulerFactory.providesNetworkScheduler(schedulerModule), SchedulerModule_ProvidesDomainSchedulerFactory.providesDomainScheduler(schedulerModule), new UserRepository(), Preconditions.checkNotNullFromComponent(coreComponent.provideRestApi()), new ApiClientTokenMapper(), new ApiUserDetailsMapper(), new ApiUserInfoMapper(), new ApiPasswordDataMapper(), provideUserDaoProvider.get(), Preconditions.checkNotNullFromComponent(coreComponent.provideGson()), new ClientKeyMapper(), SharedPreferencesModule_ProvideEncryptionServicesFactory.provideEncryptionServices(sharedPreferencesModule));
    }

    /**
     * The central assembly point. The five contracts taken from DoubleCheck providers are the same
     * objects across injections, while userContract() and purchasesProvider() are built afresh for
     * each session manager. provideFareProvider supplies the FaresContract and
     * provideFareProvider2 the TicketContract, in the constructor's parameter order.
     */
    private UserSessionManager authenticationUseCase() {
      return new UserSessionManager(SchedulerModule_ProvidesNetworkSchedulerFactory.providesNetworkScheduler(schedulerModule), SchedulerModule_ProvidesDomainSchedulerFactory.providesDomainScheduler(schedulerModule), Preconditions.checkNotNullFromComponent(coreComponent.resourceUtil()), providesUserSignInProvider.get(), providesUserSignUpProvider.get(), provideGuestUserProvider.get(), provideFareProvider.get(), userContract(), purchasesProvider(), provideFareProvider2.get());
    }

    /**
     * Takes the UI scheduler, while the layers below receive the network and domain schedulers.
     */
    private LoginViewModelFactory loginInteractor() {
      return LoginInteractorFactory.provideInteractor(SchedulerModule_ProvidesUiSchedulerFactory.providesUiScheduler(schedulerModule), authenticationUseCase(), new UserLoginFactory(), Preconditions.checkNotNullFromComponent(coreComponent.resourceUtil()));
    }

    /**
     * The view model is tied to the activity given to the builder, not to the instance passed to
     * injectActivity. The two are the same object only if the caller keeps them so.
     */
    private LoginViewModel loginPresenter() {
      return LoginPresenterFactory.providePresenter(loginInteractor(), loginActivity);
    }

    /**
     * Each call builds a new interactor, session manager, user contract and purchases provider.
     * These share only the DoubleCheck-cached objects.
     */
    private LoginActivity injectLoginActivity(LoginActivity instance) {
      LoginActivityMembersInjector.injectPresenter(instance, loginPresenter());
      return instance;
    }

    /**
     * Order matters. Each provider must be assigned before a later line passes it as an argument:
     * contextProvider before the three DAO providers, and providesAppConfigProvider before
     * appConfigUseCaseProvider, which in turn feeds provideFareProvider. Otherwise the dependent
     * factory would hold null.
     */
    private void initialize(final SchedulerModule schedulerModuleParam,
        final SharedPreferencesModule sharedPreferencesModuleParam,
        final DataModule dataModuleParam, final AuthenticationModule authenticationModuleParam,
        final FaresModule faresModuleParam, final TicketsModule ticketsModuleParam,
        final AppConfigModule appConfigModuleParam, final CoreComponent coreComponentParam,
        final LoginActivity loginActivityParam) {
      this.networkSchedulerProvider = SchedulerModule_ProvidesNetworkSchedulerFactory.create(schedulerModuleParam);
      this.domainSchedulerProvider = SchedulerModule_ProvidesDomainSchedulerFactory.create(schedulerModuleParam);
      this.provideRestApiProvider = new RestApiProvider(coreComponentParam);
      this.provideGsonProvider = new GsonProvider(coreComponentParam);
      this.provideEncryptionServicesProvider = SharedPreferencesModule_ProvideEncryptionServicesFactory.create(sharedPreferencesModuleParam);
      this.contextProvider = new ContextProvider(coreComponentParam);
      // DoubleCheck.provider memoizes with double-checked locking. The first get() builds the
      // contract, and every later get() on this component returns that same instance.
      this.providesUserSignInProvider = DoubleCheck.provider(AuthenticationModule_ProvidesUserSignInProviderFactory.create(authenticationModuleParam, networkSchedulerProvider, domainSchedulerProvider, UserRepository_Factory.create(), provideRestApiProvider, ApiUserTokenMapper_Factory.create(), provideGsonProvider, provideEncryptionServicesProvider, contextProvider));
      this.providesUserSignUpProvider = DoubleCheck.provider(AuthenticationModule_ProvidesUserSignUpProviderFactory.create(authenticationModuleParam, networkSchedulerProvider, domainSchedulerProvider, UserRepository_Factory.create(), provideRestApiProvider, ApiUserTokenMapper_Factory.create(), ApiUserDetailsMapper_Factory.create(), provideGsonProvider, provideEncryptionServicesProvider));
      this.provideGuestUserProvider = DoubleCheck.provider(AuthenticationModule_ProvideGuestUserProviderFactory.create(authenticationModuleParam, networkSchedulerProvider, provideRestApiProvider, ApiGuestUserMapper_Factory.create(), UserRepository_Factory.create()));
      this.provideFareDaoProvider = DoubleCheck.provider(DataModule_ProvideFareDaoFactory.create(dataModuleParam, contextProvider));
      // Left unwrapped, so each get() yields a new instance. Here only the cached FaresContract
      // consumes it.
      this.providesAppConfigProvider = AppConfigModule_ProvidesAppConfigProviderFactory.create(appConfigModuleParam, networkSchedulerProvider, ApiAppConfigMapper_Factory.create(), provideRestApiProvider);
      this.appConfigUseCaseProvider = AppConfigUseCase_Factory.create(networkSchedulerProvider, providesAppConfigProvider);
      this.provideFareProvider = DoubleCheck.provider(FaresModule_ProvideFareProviderFactory.create(faresModuleParam, networkSchedulerProvider, provideFareDaoProvider, FareRepositoryMapper_Factory.create(), appConfigUseCaseProvider));
      this.provideUserDaoProvider = DoubleCheck.provider(DataModule_ProvideUserDaoFactory.create(dataModuleParam, contextProvider));
      // Unwrapped, so the mapper chain is rebuilt whenever the tickets factory asks for it.
      this.apiTicketMapperProvider = ApiTicketMapper_Factory.create(ApiPriceMapper_Factory.create());
      this.provideTicketDaoProvider = DoubleCheck.provider(DataModule_ProvideTicketDaoFactory.create(dataModuleParam, contextProvider));
      // Supplies the TicketContract that authenticationUseCase() receives, built from the tickets
      // module and the ticket DAO.
      this.provideFareProvider2 = DoubleCheck.provider(TicketsModule_ProvideFareProviderFactory.create(ticketsModuleParam, networkSchedulerProvider, apiTicketMapperProvider, provideRestApiProvider, provideTicketDaoProvider));
    }

    public void injectActivity(LoginActivity activity) {
      injectLoginActivity(activity);
    }

    @Override
    public void inject(Object activity) {
      // An argument that is not a LoginActivity fails here with ClassCastException before any
      // object is built.
      injectActivity((LoginActivity) activity);
    }

    private LoginComponentImpl(SchedulerModule schedulerModuleParam,
        SharedPreferencesModule sharedPreferencesModuleParam, DataModule dataModuleParam,
        AuthenticationModule authenticationModuleParam, FaresModule faresModuleParam,
        TicketsModule ticketsModuleParam, AppConfigModule appConfigModuleParam,
        CoreComponent coreComponentParam, LoginActivity loginActivityParam) {
      // These fields serve the per-injection builder methods. initialize() reads only its
      // parameters, so it does not depend on this assignment order.
      this.schedulerModule = schedulerModuleParam;
      this.coreComponent = coreComponentParam;
      this.sharedPreferencesModule = sharedPreferencesModuleParam;
      this.dataModule = dataModuleParam;
      this.loginActivity = loginActivityParam;
      initialize(schedulerModuleParam, sharedPreferencesModuleParam, dataModuleParam, authenticationModuleParam, faresModuleParam, ticketsModuleParam, appConfigModuleParam, coreComponentParam, loginActivityParam);
    }

    /**
     * Does no caching. Each get() asks the core component again, and a null result throws
     * NullPointerException.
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
     * Same pattern as RestApiProvider. Each get() asks the core component again, with no caching.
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

    /**
     * Same pattern again. It feeds the DAO providers and the sign-in contract.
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
  }
}
