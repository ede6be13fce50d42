/*
 * Builds the object graph for the account-not-verified activity and puts a UserAuthViewModel into
 * it. A builder collects the core component, the shared-preferences module and the activity, and
 * build() passes them with fresh module instances to the implementation, whose constructor sets up
 * every Provider once. Each inject call then assembles presenter, interactor, session manager,
 * user contract and purchases provider and hands the presenter to AccountNotVerifiedInjector.
 * Contracts and DAOs wrapped in DoubleCheck are shared across inject calls on one component, while
 * mappers and the other helper objects are rebuilt on every call. Calls must go builder(), the
 * three setters, build(), then inject.
 */
package app.user.di;

import android.content.Context;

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
import com.obvovik.user.loginflow.verify.ui.AccountNotVerifiedActivity;
import com.google.gson.Gson;

import javax.inject.Provider;

import app.session.UserSessionManager;
import app.userauth.AccountNotVerifiedInjector;
import app.userauth.UserAuthViewModel;
import app.userauth.UserAuthViewModelFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

/**
 * The provider fields are raw Provider types, so every get() result is cast at its use site; these
 * suppressions silence the warnings that causes.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public abstract class DaggerAccountNotVerifiedComponent {

  // Each call returns an independent builder, and components built from different builders share
  // no cached instances.
  public static AccountNotVerifiedComponent.Builder builder() {
    return new Builder();
  }

  // Setters may be called in any order; calling one again replaces the earlier value.
  private static final class Builder implements AccountNotVerifiedComponent.Builder {
    private CoreComponent coreComponent;

    private SharedPreferencesModule sharedPreferencesModule;

    private AccountNotVerifiedActivity activity;

    @Override
    public Builder coreComponent(CoreComponent coreComponent) {
      // checkNotNull throws NullPointerException at once on null, so a bad argument is reported at
      // the setter rather than later during build.
      this.coreComponent = Preconditions.checkNotNull(coreComponent);
      return this;
    }

    @Override
    public Builder sharedPreferencesModule(SharedPreferencesModule sharedPreferencesModule) {
      this.sharedPreferencesModule = Preconditions.checkNotNull(sharedPreferencesModule);
      return this;
    }

    @Override
    public Builder activity(AccountNotVerifiedActivity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public AccountNotVerifiedComponent build() {
      // Throws IllegalStateException if any of the three setters was never called, checking the
      // activity first, then the core component, then the preferences module.
      Preconditions.checkBuilderRequirement(activity, AccountNotVerifiedActivity.class);
      Preconditions.checkBuilderRequirement(coreComponent, CoreComponent.class);
      Preconditions.checkBuilderRequirement(sharedPreferencesModule, SharedPreferencesModule.class);
      // The other six modules are created here with no-argument constructors, so the caller can
      // supply only the SharedPreferencesModule instance, and each build gets its own module
      // objects.
      return new AccountNotVerifiedComponentImpl(new SchedulerModule(), sharedPreferencesModule, new DataModule(), new AuthenticationModule(), new FaresModule(), new TicketsModule(), new AppConfigModule(), coreComponent, activity);
    }
  }

  private static final class AccountNotVerifiedComponentImpl implements AccountNotVerifiedComponent {
    private final SchedulerModule schedulerModule;

    private final CoreComponent coreComponent;

    private final SharedPreferencesModule sharedPreferencesModule;

    private final DataModule dataModule;

    private final AccountNotVerifiedComponentImpl accountNotVerifiedComponentImpl = this;

    private final AccountNotVerifiedActivity activity;

    /**
     * These providers are assigned in initialize rather than in the constructor body, which is why
     * they are not final; they stay fixed for the life of the component.
     */
    private Provider networkSchedulerProvider;

    private Provider domainSchedulerProvider;

    private Provider restApiProvider;

    private Provider gsonProvider;

    private Provider encryptionServicesProvider;

    private Provider contextProvider;

    private Provider userSignInContractProvider;

    private Provider userSignUpContractProvider;

    private Provider guestUserContractProvider;

    private Provider provideFareDaoProvider;

    private Provider providesAppConfigProvider;

    private Provider appConfigUseCaseProvider;

    private Provider provideFareProvider;

    private Provider provideUserDaoProvider;

    private Provider apiTicketMapperProvider;

    private Provider provideTicketDaoProvider;

    /**
     * Comes from TicketsModule and is later read as the TicketContract passed to
     * UserSessionManager.
     */
    private Provider provideFareProvider2;

    private AccountNotVerifiedComponentImpl(SchedulerModule schedulerModuleParam,
        SharedPreferencesModule sharedPreferencesModuleParam, DataModule dataModuleParam,
        AuthenticationModule authenticationModuleParam, FaresModule faresModuleParam,
        TicketsModule ticketsModuleParam, AppConfigModule appConfigModuleParam,
        CoreComponent coreComponentParam, AccountNotVerifiedActivity activityParam) {
      this.schedulerModule = schedulerModuleParam;
      this.coreComponent = coreComponentParam;
      this.sharedPreferencesModule = sharedPreferencesModuleParam;
      this.dataModule = dataModuleParam;
      this.activity = activityParam;
      // Runs once per component, so the cached providers built inside live exactly as long as this
      // component instance.
      initialize(schedulerModuleParam, sharedPreferencesModuleParam, dataModuleParam, authenticationModuleParam, faresModuleParam, ticketsModuleParam, appConfigModuleParam, coreComponentParam, activityParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final SchedulerModule schedulerModuleParam,
        final SharedPreferencesModule sharedPreferencesModuleParam,
        final DataModule dataModuleParam, final AuthenticationModule authenticationModuleParam,
        final FaresModule faresModuleParam, final TicketsModule ticketsModuleParam,
        final AppConfigModule appConfigModuleParam, final CoreComponent coreComponentParam,
        final AccountNotVerifiedActivity activityParam) {
      // Line order here matters: each provider must be assigned before a later line passes it as a
      // dependency. For example, networkSchedulerProvider feeds seven later factories, and moving
      // it below one of them would hand that factory a null provider.
      this.networkSchedulerProvider = SchedulerModule_ProvidesNetworkSchedulerFactory.create(schedulerModuleParam);
      this.domainSchedulerProvider = SchedulerModule_ProvidesDomainSchedulerFactory.create(schedulerModuleParam);
      this.restApiProvider = new RestApiProvider(coreComponentParam);
      this.gsonProvider = new GsonProvider(coreComponentParam);
      this.encryptionServicesProvider = SharedPreferencesModule_ProvideEncryptionServicesFactory.create(sharedPreferencesModuleParam);
      this.contextProvider = new ContextProvider(coreComponentParam);
      // DoubleCheck.provider runs the module method on the first get() and returns that same
      // instance on later get() calls on this component. The repository and mapper factories
      // created inline here are not cached.
      this.userSignInContractProvider = DoubleCheck.provider(AuthenticationModule_ProvidesUserSignInProviderFactory.create(authenticationModuleParam, networkSchedulerProvider, domainSchedulerProvider, UserRepository_Factory.create(), restApiProvider, ApiUserTokenMapper_Factory.create(), gsonProvider, encryptionServicesProvider, contextProvider));
      this.userSignUpContractProvider = DoubleCheck.provider(AuthenticationModule_ProvidesUserSignUpProviderFactory.create(authenticationModuleParam, networkSchedulerProvider, domainSchedulerProvider, UserRepository_Factory.create(), restApiProvider, ApiUserTokenMapper_Factory.create(), ApiUserDetailsMapper_Factory.create(), gsonProvider, encryptionServicesProvider));
      this.guestUserContractProvider = DoubleCheck.provider(AuthenticationModule_ProvideGuestUserProviderFactory.create(authenticationModuleParam, networkSchedulerProvider, restApiProvider, ApiGuestUserMapper_Factory.create(), UserRepository_Factory.create()));
      this.provideFareDaoProvider = DoubleCheck.provider(DataModule_ProvideFareDaoFactory.create(dataModuleParam, contextProvider));
      // The app-config provider and use case are not wrapped in DoubleCheck, so each resolution
      // calls the factory again; in this component they are reached only through the cached fare
      // provider below.
      this.providesAppConfigProvider = AppConfigModule_ProvidesAppConfigProviderFactory.create(appConfigModuleParam, networkSchedulerProvider, ApiAppConfigMapper_Factory.create(), restApiProvider);
      this.appConfigUseCaseProvider = AppConfigUseCase_Factory.create(networkSchedulerProvider, providesAppConfigProvider);
      this.provideFareProvider = DoubleCheck.provider(FaresModule_ProvideFareProviderFactory.create(faresModuleParam, networkSchedulerProvider, provideFareDaoProvider, FareRepositoryMapper_Factory.create(), appConfigUseCaseProvider));
      this.provideUserDaoProvider = DoubleCheck.provider(DataModule_ProvideUserDaoFactory.create(dataModuleParam, contextProvider));
      // This ticket mapper provider is separate from ticketMapper() used on the purchase path;
      // neither is cached.
      this.apiTicketMapperProvider = ApiTicketMapper_Factory.create(ApiPriceMapper_Factory.create());
      this.provideTicketDaoProvider = DoubleCheck.provider(DataModule_ProvideTicketDaoFactory.create(dataModuleParam, contextProvider));
      this.provideFareProvider2 = DoubleCheck.provider(TicketsModule_ProvideFareProviderFactory.create(ticketsModuleParam, networkSchedulerProvider, apiTicketMapperProvider, restApiProvider, provideTicketDaoProvider));
    }

    @Override
    public void inject(Object activity) {
      // Any argument that is not an AccountNotVerifiedActivity makes this cast throw
      // ClassCastException.
      injectActivity((AccountNotVerifiedActivity) activity);
    }

    public void injectActivity(AccountNotVerifiedActivity activity) {
      injectAccountNotVerifiedActivity(activity);
    }

    private AccountNotVerifiedActivity injectAccountNotVerifiedActivity(
        AccountNotVerifiedActivity instance) {
      // Every injection builds the chain providePresenter, provideInteractor, userSessionManager,
      // userContract and purchasesProvider anew; only the DoubleCheck-backed contracts and DAOs
      // are reused between calls.
      AccountNotVerifiedInjector.injectComponent(instance, providePresenter());
      return instance;
    }

    private UserSessionManager userSessionManager() {
      // Both schedulers come from direct calls on the scheduler module rather than through
      // networkSchedulerProvider or domainSchedulerProvider. checkNotNullFromComponent throws
      // NullPointerException if the core component returns a null resource utility.
      return new UserSessionManager(SchedulerModule_ProvidesNetworkSchedulerFactory.providesNetworkScheduler(schedulerModule), SchedulerModule_ProvidesDomainSchedulerFactory.providesDomainScheduler(schedulerModule), Preconditions.checkNotNullFromComponent(coreComponent.resourceUtil()), (UserSignInContract) userSignInContractProvider.get(), (UserSignUpContract) userSignUpContractProvider.get(), (GuestUserContract) guestUserContractProvider.get(), (FaresContract) provideFareProvider.get(), userContract(), purchasesProvider(), (TicketContract) provideFareProvider2.get());
    }

    private PurchaseMapper purchaseMapper() {
      // A new DateTimeUtil with its own TimeWrapper is made on each call, so one
      // purchasesProvider() call creates three separate DateTimeUtil instances, one each for
      // purchasesMapper, purchaseMapper and purchaseDetailsMapper.
      return new PurchaseMapper(new PurchaseTicketMapper(), dateTimeUtil());
    }

    private ApiPurchasesMapper purchasesMapper() {
      return new ApiPurchasesMapper(new ApiPriceMapper(), dateTimeUtil());
    }

    private PurchaseDao purchaseDao() {
      // The purchase DAO comes from a direct call on DataModule rather than a cached provider, so
      // each injection asks the module again, unlike the user, fare and ticket DAOs. The context
      // is null-checked on the way in.
      return DataModule_ProvidePurchaseDaoFactory.providePurchaseDao(dataModule, Preconditions.checkNotNullFromComponent(coreComponent.context()));
    }

    private ApiPurchaseDetailsMapper purchaseDetailsMapper() {
      return new ApiPurchaseDetailsMapper(new ApiPriceMapper(), dateTimeUtil(), ticketMapper());
    }

    private DateTimeUtil dateTimeUtil() {
      return new DateTimeUtil(new TimeWrapper());
    }

    private ApiTicketMapper ticketMapper() {
      return new ApiTicketMapper(new ApiPriceMapper());
    }

    private UserAuthViewModel providePresenter() {
      // The activity is passed on as an AppCompatActivity, and VerifyPresenterModule null-checks
      // the view model it returns.
      return VerifyPresenterModule.providePresenter(provideInteractor(), activity);
    }

    private UserAuthViewModelFactory provideInteractor() {
      // The UI scheduler is requested only here, and each call pairs it with a newly built session
      // manager.
      return VerifyInteractorModule.provideInteractor(SchedulerModule_ProvidesUiSchedulerFactory.providesUiScheduler(schedulerModule), userSessionManager());
    }

    private PurchasesProvider purchasesProvider() {
      // The REST API is read straight from the core component instead of through restApiProvider;
      // both paths call the same core method and null-check the result.
      return new PurchasesProvider(Preconditions.checkNotNullFromComponent(coreComponent.provideRestApi()), SchedulerModule_ProvidesNetworkSchedulerFactory.providesNetworkScheduler(schedulerModule), purchasesMapper(), purchaseDao(), purchaseMapper(), new PurchaseTicketMapper(), purchaseDetailsMapper());
    }

    private UserContract userContract() {
      // This user contract gets its own new UserRepository, while the sign-in, sign-up and guest
      // contracts get theirs from UserRepository_Factory. The user DAO is the cached one, and
      // encryption services come from a direct call on the module, not encryptionServicesProvider.
      return UserContractModule.provideUserContract(SchedulerModule_ProvidesNetworkSchedulerFactory.providesNetworkScheduler(schedulerModule), SchedulerModule_ProvidesDomainSchedulerFactory.providesDomainScheduler(schedulerModule), new UserRepository(), Preconditions.checkNotNullFromComponent(coreComponent.provideRestApi()), new ApiClientTokenMapper(), new ApiUserDetailsMapper(), new ApiUserInfoMapper(), new ApiPasswordDataMapper(), (UserDao) provideUserDaoProvider.get(), Preconditions.checkNotNullFromComponent(coreComponent.provideGson()), new ClientKeyMapper(), SharedPreferencesModule_ProvideEncryptionServicesFactory.provideEncryptionServices(sharedPreferencesModule));
    }

    /**
     * Adapts coreComponent.context() into a Provider so the core component is not queried while
     * initialize runs. Each get() asks again, and a null result throws NullPointerException.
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
     * Same deferred, uncached adapter as ContextProvider, here for the core component's Gson
     * instance.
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
     * Same deferred adapter for the core component's RestApi; a null result throws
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
  }
}
