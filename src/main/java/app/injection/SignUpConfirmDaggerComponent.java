/*
 * Builds the dependency graph that injects a view model into the sign-up confirmation activity.
 * builder hands out a Builder that collects three required inputs; build checks them and creates
 * the component, supplying its own scheduler, data and authentication modules. The constructor
 * stores what later injections need and calls initialize, which wires providers; only the user DAO
 * and sign-up provider are cached for the component's lifetime. Each inject builds a new chain of
 * user contract, social sign-up use case, view-model factory and view model, and sets it on the
 * activity.
 */
package app.injection;

import android.content.Context;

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
import com.obvovik.user.signupflow.confirm.ui.SignUpConfirmActivity;
import com.google.gson.Gson;

import app.signup.usecase.SocialSignUpUseCase;
import viewmodel.SignUpConfirmActivityInjector;
import app.signup.viewmodel.SignUpViewModel;
import app.signup.viewmodel.SignUpViewModelFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public abstract class SignUpConfirmDaggerComponent {

    /**
     * Returns a fresh builder on each call, so separate components share no builder state.
     */
    public static SignUpConfirmComponent.Builder builder() {
        return new Builder();
    }

    private static final class Builder implements SignUpConfirmComponent.Builder {
        private CoreComponent coreComponent;

        private SharedPreferencesModule sharedPreferencesModule;

        private SignUpConfirmActivity activity;

        @Override
        public SignUpConfirmComponent build() {
            // Checks run activity first, then core component, then preferences module; the first
            // one never set throws IllegalStateException naming its class.
            Preconditions.checkBuilderRequirement(this.activity, SignUpConfirmActivity.class);
            Preconditions.checkBuilderRequirement(this.coreComponent, CoreComponent.class);
            Preconditions.checkBuilderRequirement(this.sharedPreferencesModule, SharedPreferencesModule.class);
            // These three modules are created here with no-arg constructors, so callers of the
            // builder have no way to supply them.
            return new SignUpConfirmComponentImpl(new SchedulerModule(), new DataModule(), this.sharedPreferencesModule, new AuthenticationModule(), this.coreComponent, this.activity);
        }

        @Override
        public Builder coreComponent(CoreComponent coreComponent) {
            // Null is rejected at the setter with NullPointerException, so build's checks only
            // catch setters that were never called.
            this.coreComponent = Preconditions.checkNotNull(coreComponent);
            return this;
        }

        @Override
        public Builder sharedPreferencesModule(SharedPreferencesModule sharedPreferencesModule) {
            this.sharedPreferencesModule = Preconditions.checkNotNull(sharedPreferencesModule);
            return this;
        }

        @Override
        public Builder activity(SignUpConfirmActivity activity) {
            this.activity = Preconditions.checkNotNull(activity);
            return this;
        }
    }

    private static final class SignUpConfirmComponentImpl implements SignUpConfirmComponent {
        private final SchedulerModule schedulerModule;

        private final CoreComponent coreComponent;

        private final SharedPreferencesModule sharedPreferencesModule;

        private final SignUpConfirmComponentImpl self = this;

        private final SignUpConfirmActivity activity;

        /**
         * Raw Provider fields are set once in initialize and their get results are cast at each
         * use site.
         */
        private Provider contextProvider;

        private Provider userDaoProvider;

        private Provider networkScheduler;

        private Provider domainScheduler;

        private Provider restApiProvider;

        private Provider gsonProvider;

        private Provider encryptionServices;

        private Provider userSignUpProvider;

        /**
         * Order matters: each factory captures the provider objects passed to it when created, so
         * contextProvider must exist before the DAO factory, and the schedulers, RestApi, Gson and
         * encryption providers before the sign-up factory.
         */
        private void initialize(final SchedulerModule schedulerModule, final DataModule dataModule,
                                final SharedPreferencesModule sharedPreferencesModule, final AuthenticationModule authenticationModule, final CoreComponent coreComponent, final SignUpConfirmActivity activity) {
            this.contextProvider = new ContextProvider(coreComponent);
            // DoubleCheck memoizes: the DAO is created on the first get and reused for every later
            // injection on this component, and the context is requested from the core component
            // only then.
            this.userDaoProvider = DoubleCheck.provider(DataModule_ProvideUserDaoFactory.create(dataModule, this.contextProvider));
            this.networkScheduler = SchedulerModule_ProvidesNetworkSchedulerFactory.create(schedulerModule);
            this.domainScheduler = SchedulerModule_ProvidesDomainSchedulerFactory.create(schedulerModule);
            this.restApiProvider = new RestApiProvider(coreComponent);
            this.gsonProvider = new GsonProvider(coreComponent);
            this.encryptionServices = SharedPreferencesModule_ProvideEncryptionServicesFactory.create(sharedPreferencesModule);
            // Also memoized, so every injection on this component receives the same sign-up
            // contract instance.
            this.userSignUpProvider = DoubleCheck.provider(AuthenticationModule_ProvidesUserSignUpProviderFactory.create(authenticationModule, this.networkScheduler, this.domainScheduler, UserRepository_Factory.create(), this.restApiProvider, ApiUserTokenMapper_Factory.create(), ApiUserDetailsMapper_Factory.create(), this.gsonProvider, this.encryptionServices));
        }

        @Override
        public void inject(Object arg0) {
            // The argument is cast unchecked; passing anything other than a SignUpConfirmActivity
            // throws ClassCastException.
            injectSignUpConfirmActivity((SignUpConfirmActivity) arg0);
        }

        public void injectSignUpConfirmActivity(SignUpConfirmActivity arg0) {
            injectActivity(arg0);
        }

        private SignUpConfirmActivity injectActivity(SignUpConfirmActivity instance) {
            // The view model is created anew on every call, so injecting twice gives the activity
            // a second, separate instance.
            SignUpConfirmActivityInjector.injectViewModel(instance, createPresenter());
            return instance;
        }

        private SocialSignUpUseCase createAuthDependencies() {
            // The schedulers come straight from the module's static methods rather than the stored
            // scheduler providers, while the sign-up contract is the memoized one.
            return new SocialSignUpUseCase(SchedulerModule_ProvidesNetworkSchedulerFactory.providesNetworkScheduler(schedulerModule), SchedulerModule_ProvidesDomainSchedulerFactory.providesDomainScheduler(schedulerModule), createUserContract(), (UserSignUpContract) userSignUpProvider.get());
        }

        private SignUpViewModel createPresenter() {
            // Building order is createUserContract, then createAuthDependencies, then
            // createUiPresenter, then this view model, all per call.
            return SignUpConfirmViewModule.provideView(createUiPresenter(), activity);
        }

        private SignUpViewModelFactory createUiPresenter() {
            return SignUpConfirmUiModule.provideUiPresenter(SchedulerModule_ProvidesUiSchedulerFactory.providesUiScheduler(schedulerModule), createAuthDependencies());
        }

        private UserContract createUserContract() {
            // Repository and mappers are new per call; RestApi and Gson come from the core
            // component and throw NullPointerException if it returns null; only the DAO is the
            // cached instance.
            return UserContractModule.provideUserContract(SchedulerModule_ProvidesNetworkSchedulerFactory.providesNetworkScheduler(schedulerModule), SchedulerModule_ProvidesDomainSchedulerFactory.providesDomainScheduler(schedulerModule), new UserRepository(), Preconditions.checkNotNullFromComponent(coreComponent.provideRestApi()), new ApiClientTokenMapper(), new ApiUserDetailsMapper(), new ApiUserInfoMapper(), new ApiPasswordDataMapper(), (UserDao) userDaoProvider.get(), Preconditions.checkNotNullFromComponent(coreComponent.provideGson()), new ClientKeyMapper(), SharedPreferencesModule_ProvideEncryptionServicesFactory.provideEncryptionServices(sharedPreferencesModule));
        }

        private SignUpConfirmComponentImpl(final SchedulerModule schedulerModule,
                                           final DataModule dataModule, final SharedPreferencesModule sharedPreferencesModule, final AuthenticationModule authenticationModule, final CoreComponent coreComponent, final SignUpConfirmActivity activityParam) {
            // Fields are stored for the create methods that run at inject time; initialize itself
            // reads only its parameters.
            this.schedulerModule = schedulerModule;
            this.coreComponent = coreComponent;
            this.sharedPreferencesModule = sharedPreferencesModule;
            this.activity = activityParam;
            initialize(schedulerModule, dataModule, sharedPreferencesModule, authenticationModule, coreComponent, activityParam);
        }

        /**
         * Adapts the core component to a Provider; each get asks the core component again instead
         * of caching the result.
         */
        private static final class ContextProvider implements Provider {
            private final CoreComponent coreComponent;

            ContextProvider(CoreComponent coreComponent) {
                this.coreComponent = coreComponent;
            }

            @Override
            public Context get() {
                // A null context from the core component throws NullPointerException here instead
                // of reaching the DAO factory.
                return Preconditions.checkNotNullFromComponent(coreComponent.context());
            }
        }

        /**
         * Queried anew on every get; the memoized sign-up provider asks it once, when that
         * provider first creates its instance.
         */
        private static final class RestApiProvider implements Provider {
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
         * Like RestApiProvider, it performs no caching and rejects a null Gson with
         * NullPointerException.
         */
        private static final class GsonProvider implements Provider {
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
