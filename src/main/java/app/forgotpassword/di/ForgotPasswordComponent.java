/*
 * Implements the Dagger component that injects the forgot-password activity. The builder collects
 * the activity, a CoreComponent and a SharedPreferencesModule, and build() pairs them with new
 * SchedulerModule and AuthenticationModule instances. initialize wires providers for schedulers,
 * the REST API, Gson, encryption services and the context into one cached sign-in provider. On
 * each injection a PasswordResetUseCase, a ForgotPasswordViewModelFactory and a
 * ForgotPasswordViewModel are built in that order, and the view model is handed to
 * ForgotPasswordActivityInjector.
 */
package app.forgotpassword.di;

import android.content.Context;

import app.auth.PasswordResetUseCase;
import app.forgotpassword.ForgotPasswordActivityInjector;
import app.forgotpassword.ForgotPasswordViewModel;
import app.forgotpassword.ForgotPasswordViewModelFactory;
import app.forgotpassword.di.ForgotPasswordActivityComponent.ActivityComponentBuilder;

import com.obvovik.core.data.api.RestApi;
import com.obvovik.core.di.component.CoreComponent;
import com.obvovik.core.di.module.SchedulerModule;
import com.obvovik.core.di.module.SchedulerModule_ProvidesDomainSchedulerFactory;
import com.obvovik.core.di.module.SchedulerModule_ProvidesNetworkSchedulerFactory;
import com.obvovik.core.di.module.SchedulerModule_ProvidesUiSchedulerFactory;
import com.obvovik.core.di.module.SharedPreferencesModule;
import com.obvovik.core.di.module.SharedPreferencesModule_ProvideEncryptionServicesFactory;
import com.obvovik.core.user.data.mapper.ApiUserTokenMapper_Factory;
import com.obvovik.core.user.data.repository.UserRepository_Factory;
import com.obvovik.core.user.di.module.AuthenticationModule;
import com.obvovik.core.user.di.module.AuthenticationModule_ProvidesUserSignInProviderFactory;
import com.obvovik.core.user.domain.contract.UserSignInContract;
import com.obvovik.user.forgotpasswordflow.ui.ForgotPasswordActivity;
import com.google.gson.Gson;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public abstract class ForgotPasswordComponent {
  public static ActivityComponentBuilder builder() {
    return new ForgotPasswordComponentBuilder();
  }

  /**
   * Holds the three required inputs. Each setter rejects null through Preconditions.checkNotNull
   * and returns the builder, so calls chain in any order, and a repeated call replaces the earlier
   * value.
   */
  private static final class ForgotPasswordComponentBuilder implements ActivityComponentBuilder {
    private ForgotPasswordActivity activity;

    private CoreComponent coreComponent;

    private SharedPreferencesModule sharedPreferencesModule;

    @Override
    public ForgotPasswordActivityComponent build() {
      // All three builder inputs go through Preconditions.checkBuilderRequirement with their class before the component is
      // created, and each build() call makes a fresh component.
      Preconditions.checkBuilderRequirement(activity, ForgotPasswordActivity.class);
      Preconditions.checkBuilderRequirement(coreComponent, CoreComponent.class);
      Preconditions.checkBuilderRequirement(sharedPreferencesModule, SharedPreferencesModule.class);
      // The scheduler and authentication modules are created here rather than supplied, so this
      // builder offers no way to replace them.
      return new ForgotPasswordComponentImpl(new SchedulerModule(), sharedPreferencesModule, new AuthenticationModule(), coreComponent, activity);
    }

    @Override
    public ActivityComponentBuilder activity(ForgotPasswordActivity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public ActivityComponentBuilder coreComponent(CoreComponent coreComponent) {
      this.coreComponent = Preconditions.checkNotNull(coreComponent);
      return this;
    }

    @Override
    public ActivityComponentBuilder sharedPreferencesModule(SharedPreferencesModule sharedPreferencesModule) {
      this.sharedPreferencesModule = Preconditions.checkNotNull(sharedPreferencesModule);
      return this;
    }
  }

  /**
   * Owns the providers built in initialize, and keeps the scheduler module and activity for the
   * factory methods that run on each injection.
   */
  private static final class ForgotPasswordComponentImpl implements ForgotPasswordActivityComponent {
    private final ForgotPasswordComponentImpl self = this;

    private Provider networkScheduler;

    private Provider domainScheduler;

    private Provider restApiProvider;

    private Provider gsonProvider;

    private Provider encryptionServicesProvider;

    private Provider contextProvider;

    private Provider signInProvider;

    private final SchedulerModule schedulerModule;

    private final ForgotPasswordActivity activity;

    private ForgotPasswordComponentImpl(SchedulerModule schedulerModuleParam, SharedPreferencesModule sharedPreferencesModuleParam, AuthenticationModule authenticationModuleParam, CoreComponent coreComponentParam, ForgotPasswordActivity activityParam) {
      this.schedulerModule = schedulerModuleParam;
      this.activity = activityParam;
      // initialize has to run in the constructor before any inject call, because the factory
      // methods read signInProvider, which it assigns.
      initialize(schedulerModuleParam, sharedPreferencesModuleParam, authenticationModuleParam, coreComponentParam, activityParam);
    }

    /**
     * Built fresh on each call from the domain scheduler and the cached UserSignInContract behind
     * signInProvider.
     */
    private PasswordResetUseCase createSignInDependencies() {
      return new PasswordResetUseCase(SchedulerModule_ProvidesDomainSchedulerFactory.providesDomainScheduler(schedulerModule), (UserSignInContract) signInProvider.get());
    }

    /**
     * Pairs a newly built view model factory with the stored activity, which
     * ForgotPasswordViewFactory takes as an AppCompatActivity.
     */
    private ForgotPasswordViewModel createViewPresenter() {
      return ForgotPasswordViewFactory.create(createPresenter(), activity);
    }

    /**
     * The view model factory gets the UI scheduler, while the use case inside it gets the domain
     * scheduler.
     */
    private ForgotPasswordViewModelFactory createPresenter() {
      return ForgotPasswordPresenterFactory.create(SchedulerModule_ProvidesUiSchedulerFactory.providesUiScheduler(schedulerModule), createSignInDependencies());
    }

    private void initialize(final SchedulerModule schedulerModuleParam,
        final SharedPreferencesModule sharedPreferencesModuleParam,
        final AuthenticationModule authenticationModuleParam, final CoreComponent coreComponentParam,
        final ForgotPasswordActivity activityParam) {
      // The network and domain scheduler providers are assigned first because the sign-in factory
      // below takes them as arguments.
      this.networkScheduler = SchedulerModule_ProvidesNetworkSchedulerFactory.create(schedulerModuleParam);
      this.domainScheduler = SchedulerModule_ProvidesDomainSchedulerFactory.create(schedulerModuleParam);
      this.restApiProvider = new RestApiProvider(coreComponentParam);
      this.gsonProvider = new GsonProvider(coreComponentParam);
      this.encryptionServicesProvider = SharedPreferencesModule_ProvideEncryptionServicesFactory.create(sharedPreferencesModuleParam);
      this.contextProvider = new ContextProvider(coreComponentParam);
      // DoubleCheck.provider caches the first result, so every injection from this component
      // shares one sign-in provider. The other providers here are not wrapped in DoubleCheck.
      this.signInProvider = DoubleCheck.provider(AuthenticationModule_ProvidesUserSignInProviderFactory.create(authenticationModuleParam, networkScheduler, domainScheduler, UserRepository_Factory.create(), restApiProvider, ApiUserTokenMapper_Factory.create(), gsonProvider, encryptionServicesProvider, contextProvider));
    }

    /**
     * Each injection builds a new use case, view model factory and view model; only the sign-in
     * provider is shared across injections.
     */
    private ForgotPasswordActivity injectMembers(ForgotPasswordActivity instance) {
      ForgotPasswordActivityInjector.inject(instance, createViewPresenter());
      return instance;
    }

    @Override
    public void inject(Object activity) {
      injectActivity((ForgotPasswordActivity) activity);
    }

    public void injectActivity(ForgotPasswordActivity activity) {
      injectMembers(activity);
    }

    /**
     * This adapter, like GsonProvider and ContextProvider below, reads one value from
     * CoreComponent on every get. checkNotNullFromComponent throws if the component returns null.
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
