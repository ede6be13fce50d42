/*
 * Builds the sign-up screen's dependency graph and injects a SignUpActivity with its view model.
 * The Builder collects the activity, the core component and the shared-preferences module,
 * rejecting null for each, and build() checks that all three were set before creating
 * SignUpComponentImpl. The constructor stores the inputs and wires the Provider fields in
 * initialize. Each inject then builds a new chain: schedulers and contracts go into a
 * SignUpInteractor, that goes into a SignUpViewModelFactory, and that plus the activity goes into
 * a SignUpViewModel set on the activity. Only the user-sign-up and UserDao providers are cached,
 * through DoubleCheck.
 */
package app.signup.di;

import android.content.Context;

import com.obvovik.core.appconfig.contract.AppConfigContract;
import com.obvovik.core.appconfig.data.mapper.ApiAppConfigMapper;
import com.obvovik.core.data.api.RestApi;
import com.obvovik.core.di.component.CoreComponent;
import com.obvovik.core.di.module.DataModule;
import com.obvovik.core.di.module.DataModule_ProvideUserDaoFactory;
import com.obvovik.core.di.module.SchedulerModule;
import com.obvovik.core.di.module.SchedulerModule_ProvidesDomainSchedulerFactory;
import com.obvovik.core.di.module.SchedulerModule_ProvidesNetworkSchedulerFactory;
import com.obvovik.core.di.module.SchedulerModule_ProvidesUiSchedulerFactory;
import com.obvovik.core.di.module.SharedPreferencesModule;
import com.obvovik.core.di.module.SharedPreferencesModule_ProvideEncryptionServicesFactory;
import com.obvovik.core.favourites.persistence.user.UserDao;
import com.obvovik.core.qr.data.mapper.ClientKeyMapper;
import com.obvovik.core.security.authentication.EncryptionServices;
import com.obvovik.core.user.data.mapper.ApiClientTokenMapper;
import com.obvovik.core.user.data.mapper.ApiPasswordDataMapper;
import com.obvovik.core.user.data.mapper.ApiUserDetailsMapper;
import com.obvovik.core.user.data.mapper.ApiUserDetailsMapper_Factory;
import com.obvovik.core.user.data.mapper.ApiUserInfoMapper;
import com.obvovik.core.user.data.mapper.ApiUserTokenMapper_Factory;
import com.obvovik.core.user.data.repository.UserRepository;
import com.obvovik.core.user.data.repository.UserRepository_Factory;
import com.obvovik.core.user.di.module.AuthenticationModule;
import com.obvovik.core.user.di.module.AuthenticationModule_ProvidesUserSignUpProviderFactory;
import com.obvovik.core.user.domain.contract.UserContract;
import com.obvovik.core.user.domain.contract.UserSignUpContract;
import com.obvovik.core.util.DateTimeUtil;
import com.obvovik.core.util.TimeWrapper;
import com.obvovik.user.signupflow.signup.ui.SignUpActivity;
import com.obvovik.user.signupflow.signup.ui.SignUpViewModel;
import com.google.gson.Gson;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

import signup.viewmodel.SignUpActivityInjector;
import signup.viewmodel.SignUpViewModelFactory;

import app.signup.SignUpInteractor;
import javax.inject.Provider;

public abstract class DaggerSignUpComponent {

  public static SignUpComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Each setter null-checks its argument and returns this for chaining; calling a setter twice
   * keeps the last value.
   */
  private static final class Builder implements SignUpComponent.Builder {
    private SignUpActivity signUpActivity;

    private CoreComponent coreComponent;

    private SharedPreferencesModule sharedPreferencesModule;

    @Override
    public Builder signUpActivity(SignUpActivity signUpActivity) {
      this.signUpActivity = Preconditions.checkNotNull(signUpActivity);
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

    @Override
    public SignUpComponent build() {
      // If any of the three was never set, build throws and names the missing type.
      Preconditions.checkBuilderRequirement(signUpActivity, SignUpActivity.class);
      Preconditions.checkBuilderRequirement(coreComponent, CoreComponent.class);
      Preconditions.checkBuilderRequirement(sharedPreferencesModule, SharedPreferencesModule.class);
      // The scheduler, data and authentication modules are created here, so each component gets
      // its own instances; only sharedPreferencesModule comes from the caller.
      return new SignUpComponentImpl(new SchedulerModule(), sharedPreferencesModule, new DataModule(), new AuthenticationModule(), coreComponent, signUpActivity);
    }
  }

  private static final class SignUpComponentImpl implements SignUpComponent {
    private final SchedulerModule schedulerModule;

    private final SignUpActivity signUpActivity;

    private final CoreComponent coreComponent;

    private final SharedPreferencesModule sharedPreferencesModule;

    private final SignUpComponentImpl signUpComponentImpl = this;

    /**
     * These providers are assigned once in initialize, which the constructor calls last, so they
     * are null until construction finishes.
     */
    private Provider<Scheduler> provideNetworkSchedulerProvider;

    private Provider<Scheduler> provideDomainSchedulerProvider;

    private Provider<RestApi> provideRestApiProvider;

    private Provider<UserSignUpContract> provideUserSignUpProvider;

    private Provider<Context> contextProvider;

    private Provider<Gson> provideGsonProvider;

    private Provider<EncryptionServices> provideEncryptionServicesProvider;

    private Provider<UserDao> provideUserDaoProvider;

    private SignUpComponentImpl(SchedulerModule schedulerModuleParam,
        SharedPreferencesModule sharedPreferencesModuleParam, DataModule dataModuleParam,
        AuthenticationModule authenticationModuleParam, CoreComponent coreComponentParam,
        SignUpActivity signUpActivityParam) {
      this.schedulerModule = schedulerModuleParam;
      this.coreComponent = coreComponentParam;
      this.sharedPreferencesModule = sharedPreferencesModuleParam;
      this.signUpActivity = signUpActivityParam;
      initialize(schedulerModuleParam, sharedPreferencesModuleParam, dataModuleParam, authenticationModuleParam, coreComponentParam, signUpActivityParam);
    }

    /**
     * Builds a new UserContract on each call. The schedulers come straight from the module,
     * RestApi and Gson come from the core component with a null check, and the UserDao comes from
     * the cached provider, so every contract shares one DAO. The argument order must follow
     * UserContractFactory.create.
     */
    private UserContract userContract() {
      return UserContractFactory.create(SchedulerModule_ProvidesNetworkSchedulerFactory.providesNetworkScheduler(schedulerModule), SchedulerModule_ProvidesDomainSchedulerFactory.providesDomainScheduler(schedulerModule), new UserRepository(), Preconditions.checkNotNullFromComponent(coreComponent.provideRestApi()), new ApiClientTokenMapper(), new ApiUserDetailsMapper(), new ApiUserInfoMapper(), new ApiPasswordDataMapper(), provideUserDaoProvider.get(), Preconditions.checkNotNullFromComponent(coreComponent.provideGson()), new ClientKeyMapper(), SharedPreferencesModule_ProvideEncryptionServicesFactory.provideEncryptionServices(sharedPreferencesModule));
    }

    /**
     * Returns a fresh DateTimeUtil over a new TimeWrapper each time; nothing caches it.
     */
    private DateTimeUtil dateTimeUtil() {
      return new DateTimeUtil(new TimeWrapper());
    }

    private AppConfigContract appConfigContract() {
      return AppConfigContractFactory.create(SchedulerModule_ProvidesNetworkSchedulerFactory.providesNetworkScheduler(schedulerModule), new ApiAppConfigMapper(), Preconditions.checkNotNullFromComponent(coreComponent.provideRestApi()));
    }

    /**
     * Because provideUserSignUpProvider is wrapped in DoubleCheck, every interactor from this
     * component shares one sign-up contract. The config contract, user contract and date helper
     * are new on each call, and the interactor gets the domain scheduler.
     */
    private SignUpInteractor signUpInteractor() {
      return new SignUpInteractor(SchedulerModule_ProvidesDomainSchedulerFactory.providesDomainScheduler(schedulerModule), provideUserSignUpProvider.get(), appConfigContract(), userContract(), Preconditions.checkNotNullFromComponent(coreComponent.resourceUtil()), dateTimeUtil());
    }

    /**
     * This is the only place the UI scheduler is used; the interactor below it receives the domain
     * scheduler instead.
     */
    private SignUpViewModelFactory presenter() {
      return PresenterFactory.create(SchedulerModule_ProvidesUiSchedulerFactory.providesUiScheduler(schedulerModule), signUpInteractor());
    }

    /**
     * The activity is passed as the AppCompatActivity that the view-model provider accepts.
     */
    private SignUpViewModel signUpUi() {
      return SignUpUiFactory.create(presenter(), signUpActivity);
    }

    /**
     * Assigns the view model built by the chain above, so each injection rebuilds the whole chain.
     */
    private SignUpActivity injectSignUpActivity(SignUpActivity instance) {
      SignUpActivityInjector.injectViewModel(instance, signUpUi());
      return instance;
    }

    /**
     * Order matters here: the scheduler, REST API, Gson and encryption providers must exist before
     * provideUserSignUpProvider is built from them, and contextProvider must exist before
     * provideUserDaoProvider. Assigning them later would pass null providers in.
     */
    private void initialize(final SchedulerModule schedulerModuleParam,
        final SharedPreferencesModule sharedPreferencesModuleParam,
        final DataModule dataModuleParam, final AuthenticationModule authenticationModuleParam,
        final CoreComponent coreComponentParam, final SignUpActivity signUpActivityParam) {
      this.provideNetworkSchedulerProvider = SchedulerModule_ProvidesNetworkSchedulerFactory.create(schedulerModuleParam);
      this.provideDomainSchedulerProvider = SchedulerModule_ProvidesDomainSchedulerFactory.create(schedulerModuleParam);
      this.provideRestApiProvider = new ProviderModule_ProvideRestApiProvider(coreComponentParam);
      this.provideGsonProvider = new ProviderModule_ProvideGsonProvider(coreComponentParam);
      this.provideEncryptionServicesProvider = SharedPreferencesModule_ProvideEncryptionServicesFactory.create(sharedPreferencesModuleParam);
      // With DoubleCheck, the first get() creates the sign-up contract and every later get() on
      // this component returns that same instance.
      this.provideUserSignUpProvider = DoubleCheck.provider(AuthenticationModule_ProvidesUserSignUpProviderFactory.create(authenticationModuleParam, provideNetworkSchedulerProvider, provideDomainSchedulerProvider, UserRepository_Factory.create(), provideRestApiProvider, ApiUserTokenMapper_Factory.create(), ApiUserDetailsMapper_Factory.create(), provideGsonProvider, provideEncryptionServicesProvider));
      this.contextProvider = new ContextProvider(coreComponentParam);
      // The DAO is cached the same way, so the Context is looked up only while the DAO is first
      // created.
      this.provideUserDaoProvider = DoubleCheck.provider(DataModule_ProvideUserDaoFactory.create(dataModuleParam, contextProvider));
    }

    @Override
    public void inject(Object activity) {
      // The cast is unchecked, so passing anything other than a SignUpActivity throws
      // ClassCastException.
      injectActivity((SignUpActivity) activity);
    }

    public void injectActivity(SignUpActivity signUpActivity) {
      injectSignUpActivity(signUpActivity);
    }

    /**
     * Defers the core component's Gson lookup until get() and throws if the core component returns
     * null.
     */
    private static final class ProviderModule_ProvideGsonProvider implements Provider<Gson> {
      private final CoreComponent coreComponent;

      ProviderModule_ProvideGsonProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public Gson get() {
        return Preconditions.checkNotNullFromComponent(coreComponent.provideGson());
      }
    }

    /**
     * The Context lookup is deferred and null-checked the same way.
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
     * The RestApi lookup is deferred and null-checked the same way.
     */
    private static final class ProviderModule_ProvideRestApiProvider implements Provider<RestApi> {
      private final CoreComponent coreComponent;

      ProviderModule_ProvideRestApiProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public RestApi get() {
        return Preconditions.checkNotNullFromComponent(coreComponent.provideRestApi());
      }
    }
  }
}
