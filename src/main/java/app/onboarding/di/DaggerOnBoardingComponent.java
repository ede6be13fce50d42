/*
 * Dagger component implementation for the onboarding screen. The builder collects the activity,
 * the parent CoreComponent and a SharedPreferencesModule, creates the remaining modules itself,
 * and hands everything to OnBoardingComponentImpl. Its initialize() wires providers for
 * schedulers, authentication, fares, app config and tickets. Injection runs inject →
 * injectOnBoardingActivity → presenter(), which builds a SplashViewModelFactory from a
 * UserSessionManager and a UserUseCase and then obtains the SplashViewModel for the activity.
 * Providers wrapped in DoubleCheck yield one instance per component, while the private factory
 * methods below call their constructors and factories again on every call.
 */
package app.onboarding.di;

import android.content.Context;

import app.di.user.UserUseCase;
import app.onboarding.di2.OnBoardingActivityMembersInjector;
import app.onboarding.di2.SplashViewModel;
import app.onboarding.di2.SplashViewModelFactory;
import app.session.UserSessionManager;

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
import com.obvovik.user.onboardingflow.ui.OnBoardingActivity;
import com.google.gson.Gson;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

import javax.inject.Provider;

@SuppressWarnings("ALL")
public abstract class DaggerOnBoardingComponent {

  /**
   * Returns a fresh builder, and each builder produces an independent component with its own
   * per-component cached instances.
   */
  public static OnBoardingComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Setters reject null immediately with NullPointerException and may be called in any order
   * before build().
   */
  private static final class Builder implements OnBoardingComponent.Builder {
    private OnBoardingActivity onBoardingActivity;

    private CoreComponent coreComponent;

    private SharedPreferencesModule sharedPreferencesModule;

    @Override
    public Builder onBoardingActivity(OnBoardingActivity onBoardingActivity) {
      this.onBoardingActivity = Preconditions.checkNotNull(onBoardingActivity);
      return this;
    }

    @Override
    public Builder coreComponent(CoreComponent coreComponent) {
      this.coreComponent = Preconditions.checkNotNull(coreComponent);
      return this;
    }

    @Override
    public Builder sharedPreferencesModule(SharedPreferencesModule sharedPreferencesModule) {
      this.sharedPreferencesModule = Preconditions.checkNotNull(sharedPreferencesModule);
      return this;
    }

    @SuppressWarnings("unchecked")
    @Override
    public OnBoardingComponent build() {
      // checkBuilderRequirement throws IllegalStateException for any of the three that was never
      // set, so a partly configured component cannot be built.
      Preconditions.checkBuilderRequirement(onBoardingActivity, OnBoardingActivity.class);
      Preconditions.checkBuilderRequirement(coreComponent, CoreComponent.class);
      Preconditions.checkBuilderRequirement(sharedPreferencesModule, SharedPreferencesModule.class);
      // Only SharedPreferencesModule comes from the caller; the other six modules are created here
      // with no-argument constructors, so every component gets its own module instances.
      return new OnBoardingComponentImpl(new SchedulerModule(), sharedPreferencesModule, new AuthenticationModule(), new FaresModule(), new DataModule(), new TicketsModule(), new AppConfigModule(), coreComponent, onBoardingActivity);
    }
  }

  /**
   * Holds the provider graph set up in initialize(), plus the modules and parent component that
   * the on-demand factory methods read directly.
   */
  private static final class OnBoardingComponentImpl implements OnBoardingComponent {
    private final OnBoardingComponentImpl onBoardingComponentImpl = this;

    /**
     * The scheduler providers are not wrapped in DoubleCheck, so each get() asks SchedulerModule
     * again.
     */
    private Provider<Scheduler> providesNetworkSchedulerProvider;

    private Provider<Scheduler> providesDomainSchedulerProvider;

    private Provider<RestApi> getRestApiProvider;

    private Provider<Gson> provideGsonProvider;

    private Provider<EncryptionServices> provideEncryptionServicesProvider;

    private Provider<Context> contextProvider;

    private Provider<UserSignInContract> providesUserSignInProvider;

    private Provider<UserSignUpContract> providesUserSignUpProvider;

    private Provider<GuestUserContract> provideGuestUserProvider;

    /**
     * Raw Provider types force callers to cast get() results, as interactor() does with
     * FaresContract and TicketContract. A wrong type shows up only at runtime as a
     * ClassCastException.
     */
    private Provider provideFareDaoProvider;

    private Provider provideFareProvider;

    private Provider providesAppConfigProvider;

    private Provider<ApiTicketMapper> apiTicketMapperProvider;

    private Provider<AppConfigUseCase> appConfigUseCaseProvider;

    private Provider<UserDao> getUserDaoProvider;

    private Provider getTicketDaoProvider;

    private Provider provideFareProvider3;

    /**
     * Kept after construction because controller(), purchaseDao(), userContract() and similar
     * methods call module and component methods directly instead of going through providers.
     */
    private final SchedulerModule schedulerModule;

    private final CoreComponent coreComponent;

    private final SharedPreferencesModule sharedPreferencesModule;

    private final DataModule dataModule;

    private final OnBoardingActivity onBoardingActivity;

    private OnBoardingComponentImpl(SchedulerModule schedulerModule, SharedPreferencesModule sharedPreferencesModule, AuthenticationModule authenticationModule, FaresModule faresModule, DataModule dataModule, TicketsModule ticketsModule, AppConfigModule appConfigModule, CoreComponent coreComponent, OnBoardingActivity onBoardingActivity) {
      this.schedulerModule = schedulerModule;
      this.coreComponent = coreComponent;
      this.sharedPreferencesModule = sharedPreferencesModule;
      this.dataModule = dataModule;
      this.onBoardingActivity = onBoardingActivity;
      initialize(schedulerModule, sharedPreferencesModule, authenticationModule, faresModule, dataModule, ticketsModule, appConfigModule, coreComponent, onBoardingActivity);
    }

    /**
     * Order matters here: every provider field is assigned before any factory that takes it as an
     * argument, since each factory receives the reference at creation. For example, moving the
     * appConfigUseCaseProvider line below provideFareProvider would pass the fares factory a null
     * provider.
     */
    @SuppressWarnings("unchecked")
    private void initialize(SchedulerModule schedulerModule, SharedPreferencesModule sharedPreferencesModule, AuthenticationModule authenticationModule, FaresModule faresModule, DataModule dataModule, TicketsModule ticketsModule, AppConfigModule appConfigModule, CoreComponent coreComponent, OnBoardingActivity onBoardingActivity) {
      this.providesNetworkSchedulerProvider = SchedulerModule_ProvidesNetworkSchedulerFactory.create(schedulerModule);
      this.providesDomainSchedulerProvider = SchedulerModule_ProvidesDomainSchedulerFactory.create(schedulerModule);
      // These three adapters defer to CoreComponent on every get(), so nothing is cached at this
      // level.
      this.getRestApiProvider = new RestApiProvider(coreComponent);
      this.provideGsonProvider = new GsonProvider(coreComponent);
      this.provideEncryptionServicesProvider = SharedPreferencesModule_ProvideEncryptionServicesFactory.create(sharedPreferencesModule);
      this.contextProvider = new ContextProvider(coreComponent);
      // DoubleCheck makes the sign-in, sign-up and guest-user providers return one shared instance
      // per component; all three share the same scheduler, RestApi and other input providers.
      this.providesUserSignInProvider = DoubleCheck
          .provider(AuthenticationModule_ProvidesUserSignInProviderFactory.create(authenticationModule, providesNetworkSchedulerProvider, providesDomainSchedulerProvider, UserRepository_Factory.create(), getRestApiProvider, ApiUserTokenMapper_Factory.create(), provideGsonProvider, provideEncryptionServicesProvider, contextProvider));
      this.providesUserSignUpProvider = DoubleCheck
          .provider(AuthenticationModule_ProvidesUserSignUpProviderFactory.create(authenticationModule, providesNetworkSchedulerProvider, providesDomainSchedulerProvider, UserRepository_Factory.create(), getRestApiProvider, ApiUserTokenMapper_Factory.create(), ApiUserDetailsMapper_Factory.create(), provideGsonProvider, provideEncryptionServicesProvider));
      this.provideGuestUserProvider = DoubleCheck
          .provider(AuthenticationModule_ProvideGuestUserProviderFactory.create(authenticationModule, providesNetworkSchedulerProvider, getRestApiProvider, ApiGuestUserMapper_Factory.create(), UserRepository_Factory.create()));
      // DAO providers are cached per component, and the Context is fetched from CoreComponent only
      // when the DAO is first created.
      this.provideFareDaoProvider = DoubleCheck.provider(DataModule_ProvideFareDaoFactory.create(dataModule, contextProvider));
      // Not wrapped in DoubleCheck, so each get() on the app config provider or its use case runs
      // the factory again.
      this.providesAppConfigProvider = AppConfigModule_ProvidesAppConfigProviderFactory
          .create(appConfigModule, providesNetworkSchedulerProvider, ApiAppConfigMapper_Factory.create(), getRestApiProvider);
      this.appConfigUseCaseProvider = AppConfigUseCase_Factory.create(providesNetworkSchedulerProvider, providesAppConfigProvider);
      this.provideFareProvider = DoubleCheck
          .provider(FaresModule_ProvideFareProviderFactory.create(faresModule, providesNetworkSchedulerProvider, provideFareDaoProvider, FareRepositoryMapper_Factory.create(), appConfigUseCaseProvider));
      this.getUserDaoProvider = DoubleCheck.provider(DataModule_ProvideUserDaoFactory.create(dataModule, contextProvider));
      // The ticket mapper provider is unscoped; the ticket provider below captures it together
      // with the cached ticket DAO.
      this.apiTicketMapperProvider = ApiTicketMapper_Factory.create(ApiPriceMapper_Factory.create());
      this.getTicketDaoProvider = DoubleCheck.provider(DataModule_ProvideTicketDaoFactory.create(dataModule, contextProvider));
      // The TicketsModule provider, whose result interactor() casts to TicketContract.
      this.provideFareProvider3 = DoubleCheck
          .provider(TicketsModule_ProvideFareProviderFactory.create(ticketsModule, providesNetworkSchedulerProvider, apiTicketMapperProvider, getRestApiProvider, getTicketDaoProvider));
    }

    /**
     * Builds the whole view-model chain and passes it with the given activity to
     * OnBoardingActivityMembersInjector.injectViewModel, then returns that same activity.
     */
    private OnBoardingActivity injectOnBoardingActivity(OnBoardingActivity activity) {
      OnBoardingActivityMembersInjector.injectViewModel(activity, presenter());
      return activity;
    }

    /**
     * Each call creates a new SplashViewModelFactory from the UI scheduler, a new
     * UserSessionManager and a new UserUseCase.
     */
    private SplashViewModelFactory controller() {
      return ControllerFactory
          .create(SchedulerModule_ProvidesUiSchedulerFactory.providesUiScheduler(schedulerModule), interactor(), userAccountInteractor());
    }

    /**
     * Not backed by a provider: each call asks DataModule for a PurchaseDao using
     * CoreComponent.context(), and throws NullPointerException if that returns null.
     */
    private PurchaseDao purchaseDao() {
      return DataModule_ProvidePurchaseDaoFactory
          .providePurchaseDao(dataModule, Preconditions.checkNotNullFromComponent(coreComponent.context()));
    }

    private PurchaseMapper purchaseMapper() {
      return new PurchaseMapper(new PurchaseTicketMapper(), dateTimeUtil());
    }

    /**
     * Built anew on every call; only interactor() uses it, so one instance exists per injection.
     */
    private PurchasesProvider purchasesProvider() {
      return new PurchasesProvider(Preconditions.checkNotNullFromComponent(coreComponent.provideRestApi()), SchedulerModule_ProvidesNetworkSchedulerFactory.providesNetworkScheduler(schedulerModule), purchasesMapper(), purchaseDao(), purchaseMapper(), new PurchaseTicketMapper(), apiPurchaseDetailsMapper());
    }

    /**
     * Combines the cached sign-in, sign-up, guest, fare and ticket providers with a freshly built
     * userContract() and purchasesProvider(). The two casts rely on the raw providers returning
     * FaresContract and TicketContract.
     */
    private UserSessionManager interactor() {
      return new UserSessionManager(SchedulerModule_ProvidesNetworkSchedulerFactory.providesNetworkScheduler(schedulerModule), SchedulerModule_ProvidesDomainSchedulerFactory.providesDomainScheduler(schedulerModule), Preconditions.checkNotNullFromComponent(coreComponent.resourceUtil()), providesUserSignInProvider.get(), providesUserSignUpProvider.get(), provideGuestUserProvider.get(), (FaresContract) provideFareProvider.get(), userContract(), purchasesProvider(), (TicketContract) provideFareProvider3.get());
    }

    /**
     * Returns a new UserContract on each call. Both interactor() and userAccountInteractor() call
     * it, so one injection creates two separate instances that share the cached UserDao.
     */
    private UserContract userContract() {
      return UserContractFactory.create(SchedulerModule_ProvidesNetworkSchedulerFactory.providesNetworkScheduler(schedulerModule), SchedulerModule_ProvidesDomainSchedulerFactory.providesDomainScheduler(schedulerModule), new UserRepository(), Preconditions.checkNotNullFromComponent(coreComponent.provideRestApi()), new ApiClientTokenMapper(), new ApiUserDetailsMapper(), new ApiUserInfoMapper(), new ApiPasswordDataMapper(), getUserDaoProvider.get(), Preconditions.checkNotNullFromComponent(coreComponent.provideGson()), new ClientKeyMapper(), SharedPreferencesModule_ProvideEncryptionServicesFactory.provideEncryptionServices(sharedPreferencesModule));
    }

    /**
     * Wraps its own UserContract, which is distinct from the one held by the UserSessionManager.
     */
    private UserUseCase userAccountInteractor() {
      return new UserUseCase(SchedulerModule_ProvidesNetworkSchedulerFactory.providesNetworkScheduler(schedulerModule), SchedulerModule_ProvidesDomainSchedulerFactory.providesDomainScheduler(schedulerModule), userContract());
    }

    /**
     * Uses the activity passed to the builder, not the one given to inject(), when obtaining the
     * SplashViewModel.
     */
    private SplashViewModel presenter() {
      return PresenterFactory.create(controller(), onBoardingActivity);
    }

    /**
     * The purchase-detail and purchase-list mappers each get their own ApiPriceMapper and
     * DateTimeUtil.
     */
    private ApiPurchaseDetailsMapper apiPurchaseDetailsMapper() {
      return new ApiPurchaseDetailsMapper(new ApiPriceMapper(), dateTimeUtil(), ticketMapper());
    }

    private ApiPurchasesMapper purchasesMapper() {
      return new ApiPurchasesMapper(new ApiPriceMapper(), dateTimeUtil());
    }

    /**
     * Each call creates a new DateTimeUtil around a new TimeWrapper, so several mappers hold
     * separate instances.
     */
    private DateTimeUtil dateTimeUtil() {
      return new DateTimeUtil(new TimeWrapper());
    }

    private ApiTicketMapper ticketMapper() {
      return new ApiTicketMapper(new ApiPriceMapper());
    }

    /**
     * Overrides the inherited inject(Object); any instance that is not an OnBoardingActivity fails
     * with ClassCastException.
     */
    @Override
    public void inject(Object instance) {
      injectActivity((OnBoardingActivity) instance);
    }

    public void injectActivity(OnBoardingActivity activity) {
      injectOnBoardingActivity(activity);
    }

    /**
     * Calls CoreComponent.context() on every get(), throwing NullPointerException if it returns
     * null.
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
     * Fetches Gson from CoreComponent on every get(), with the same null check.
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
     * Fetches RestApi from CoreComponent on every get(), with the same null check.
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
