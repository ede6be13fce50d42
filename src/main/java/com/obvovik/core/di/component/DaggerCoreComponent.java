/*
 * Builds and runs the object graph behind CoreComponent. Callers get a Builder from builder(),
 * pass the Application and the network and shared-preferences modules, and then call build(). The
 * utility module is optional. build() checks the required inputs and constructs CoreComponentImpl.
 * Its constructor keeps the utility module, the shared-preferences module and the Application.
 * initialize() then wraps module factory methods in providers, chaining them so each factory
 * receives the providers of its dependencies. Accessors either read a cached provider or call a
 * module method again on every call, so some objects are one per component and others are
 * requested anew each time.
 */
package com.obvovik.core.di.component;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;

import com.obvovik.core.SharedPreferencesManager;
import com.obvovik.core.data.api.RestApi;
import com.obvovik.core.data.error.DataErrorMapper_Factory;
import com.obvovik.core.data.error.ErrorCallAdapterFactory_Factory;
import com.obvovik.core.data.mapper.ApiInternalServerErrorMapper_Factory;
import com.obvovik.core.data.mapper.ApiValidationErrorMapper_Factory;
import com.obvovik.core.di.module.DataModule;
import com.obvovik.core.di.module.DownloadModule;
import com.obvovik.core.di.module.NetworkModule;
import com.obvovik.core.di.module.NetworkModule_OfflineInterceptorFactory;
import com.obvovik.core.di.module.NetworkModule_ProvideCertificatePinnerFactory;
import com.obvovik.core.di.module.NetworkModule_ProvideGsonFactory;
import com.obvovik.core.di.module.NetworkModule_ProvideHttpClientFactory;
import com.obvovik.core.di.module.NetworkModule_ProvideHttpErrorInterceptorFactory;
import com.obvovik.core.di.module.NetworkModule_ProvideLoggingInterceptorFactory;
import com.obvovik.core.di.module.NetworkModule_ProvideOkHttpClientBuilderFactory;
import com.obvovik.core.di.module.NetworkModule_ProvideRequestInterceptorFactory;
import com.obvovik.core.di.module.NetworkModule_ProvideRestServiceFactory;
import com.obvovik.core.di.module.NetworkModule_ProvideRetrofitBuilderFactory;
import com.obvovik.core.di.module.NetworkModule_ProvideRxJavaCallAdapterFactory$core_productionReleaseFactory;
import com.obvovik.core.di.module.NetworkModule_ProvideSessionInterceptorFactory;
import com.obvovik.core.di.module.NetworkModule_ProvideTokenRetrofitFactory;
import com.obvovik.core.di.module.NetworkModule_ProvidesChunkInterceptorFactory;
import com.obvovik.core.di.module.NetworkModule_ProvidesTokenInterceptorFactory;
import com.obvovik.core.di.module.NetworkModule_ProvidesUserRepoFactory;
import com.obvovik.core.di.module.SchedulerModule;
import com.obvovik.core.di.module.SharedPreferencesModule;
import com.obvovik.core.di.module.SharedPreferencesModule_ProvideEncryptedStorageFactory;
import com.obvovik.core.di.module.SharedPreferencesModule_ProvideEncryptionServicesFactory;
import com.obvovik.core.di.module.SharedPreferencesModule_ProvideSharedPreferencesFactory;
import com.obvovik.core.di.module.SharedPreferencesModule_ProvideSharedPreferencesManagerFactory;
import com.obvovik.core.di.module.UtilityModule;
import com.obvovik.core.di.module.UtilityModule_ContextFactory;
import com.obvovik.core.di.module.UtilityModule_ProvideResourceUtilFactory;
import com.obvovik.core.di.module.UtilityModule_ProvidesResourcesFactory;
import com.obvovik.core.favourites.di.FavouritesModule;
import com.obvovik.core.location.di.LocationModule;
import com.obvovik.core.security.authentication.EncryptedStorage;
import com.obvovik.core.user.data.mapper.ApiUserTokenMapper_Factory;
import com.obvovik.core.util.AppExecutors;
import com.obvovik.core.util.AppExecutors_Factory;
import com.obvovik.core.util.ResourceUtil;
import com.google.gson.Gson;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DaggerCoreComponent {
    /**
     * The private constructor blocks instantiation; builder() is the only entry point.
     */
    private DaggerCoreComponent() {
    }

    /**
     * Each call returns a new Builder with no shared state, so two components built from separate
     * builders share no cached objects.
     */
    public static CoreComponent.Builder builder() {
        return new DaggerCoreComponent.Builder();
    }

    /**
     * Only four inputs are stored here; they stay null until their setter is called.
     */
    private static final class Builder implements CoreComponent.Builder {
        private NetworkModule networkModule;

        private UtilityModule utilityModule;

        private SharedPreferencesModule sharedPreferencesModule;

        private Application application;

        private Builder() {
        }

        /**
         * The checks run in this order, so when several inputs are missing, the exception names
         * the first one: Application, then NetworkModule, then SharedPreferencesModule.
         */
        @Override
        public CoreComponent build() {
            if (application == null) {
                throw new IllegalStateException(Application.class.getCanonicalName() + " must be set");
            }
            if (networkModule == null) {
                throw new IllegalStateException(NetworkModule.class.getCanonicalName() + " must be set");
            }
            // UtilityModule is the one optional input; leaving it out gives a default instance
            // instead of an error.
            if (utilityModule == null) {
                this.utilityModule = new UtilityModule();
            }
            if (sharedPreferencesModule == null) {
                throw new IllegalStateException(SharedPreferencesModule.class.getCanonicalName() + " must be set");
            }
            // The network module is passed on but not kept by the component itself; only the
            // factories created in initialize() hold it.
            return new DaggerCoreComponent.CoreComponentImpl(networkModule, utilityModule, sharedPreferencesModule, application);
        }

        /**
         * These setters reject null and return the builder for chaining. The module argument is
         * not stored, and build() never reads it.
         */
        @Override
        @Deprecated
        public CoreComponent.Builder locationModule(LocationModule locationModule) {
            Preconditions.checkNotNull(locationModule);
            return this;
        }

        @Override
        @Deprecated
        public CoreComponent.Builder favouritesModule(FavouritesModule favouritesModule) {
            Preconditions.checkNotNull(favouritesModule);
            return this;
        }

        @Override
        @Deprecated
        public CoreComponent.Builder dataModule(DataModule dataModule) {
            Preconditions.checkNotNull(dataModule);
            return this;
        }

        @Override
        @Deprecated
        public CoreComponent.Builder schedulerModule(SchedulerModule schedulerModule) {
            Preconditions.checkNotNull(schedulerModule);
            return this;
        }

        @Override
        @Deprecated
        public CoreComponent.Builder downloadModule(DownloadModule downloadModule) {
            Preconditions.checkNotNull(downloadModule);
            return this;
        }

        @Override
        public CoreComponent.Builder networkModule(NetworkModule networkModule) {
            // Preconditions.checkNotNull throws at once on null, so a missing module fails at the
            // setter rather than later in build().
            this.networkModule = Preconditions.checkNotNull(networkModule);
            return this;
        }

        @Override
        public CoreComponent.Builder utilityModule(UtilityModule utilityModule) {
            // An explicit module replaces the default that build() would otherwise create.
            this.utilityModule = Preconditions.checkNotNull(utilityModule);
            return this;
        }

        @Override
        public CoreComponent.Builder sharedPreferencesModule(
                SharedPreferencesModule sharedPreferencesModule) {
            this.sharedPreferencesModule = Preconditions.checkNotNull(sharedPreferencesModule);
            return this;
        }

        @Override
        public CoreComponent.Builder application(Application application) {
            // Required by build(); it is also the value returned by application() and the source
            // for Context and Resources.
            this.application = Preconditions.checkNotNull(application);
            return this;
        }
    }

    /**
     * Holds the provider graph for one built component; each cached provider gives the same
     * instance for the life of this object.
     */
    private static final class CoreComponentImpl implements CoreComponent {
        /**
         * These three fields are kept for accessors that call module methods directly instead of
         * going through a provider.
         */
        private final UtilityModule utilityModule;

        private final SharedPreferencesModule sharedPreferencesModule;

        private final Application application;

        private final CoreComponentImpl coreComponentImpl = this;

        /**
         * Every provider field is assigned once in initialize() and is null before that runs.
         */
        private Provider provideOkHttpClientBuilderProvider;

        private Provider provideLoggingInterceptorProvider;

        private Provider provideRequestInterceptorProvider;

        private Provider provideHttpErrorInterceptorProvider;

        private Provider providesUserRepoProvider;

        private Provider<Gson> provideGsonProvider;

        private Provider providesChunkInterceptorProvider;

        private Provider provideCertificatePinnerProvider;

        private Provider provideTokenRetrofitProvider;

        private Provider providesTokenInterceptorProvider;

        private Provider offlineInterceptorProvider;

        private Provider provideSessionInterceptorProvider;

        private Provider provideHttpClientProvider;

        private Provider provideRxJavaCallAdapterFactory$core_productionReleaseProvider;

        private Provider dataErrorMapperProvider;

        private Provider errorCallAdapterFactoryProvider;

        private Provider<RestApi> provideRestServiceProvider;

        private Provider provideRetrofitBuilderProvider;

        private Provider<Resources> providesResourcesProvider;

        private Provider<Application> applicationProvider;

        private Provider<ResourceUtil> provideResourceUtilProvider;

        private Provider<AppExecutors> appExecutorsProvider;

        /**
         * The fields are set before initialize() so the accessors can rely on them; the network
         * module is used only inside initialize().
         */
        private CoreComponentImpl(NetworkModule networkModuleParam,
                UtilityModule utilityModuleParam,
                SharedPreferencesModule sharedPreferencesModuleParam,
                Application applicationParam) {

            this.utilityModule = utilityModuleParam;
            this.application = applicationParam;
            this.sharedPreferencesModule = sharedPreferencesModuleParam;
            initialize(networkModuleParam, utilityModuleParam, sharedPreferencesModuleParam, applicationParam);

        }

        /**
         * Each provider must be assigned before a later line passes it as a dependency, because
         * the field's current value is read at that moment. Moving a line above one of its inputs
         * would hand a null provider to the factory.
         */
        private void initialize(final NetworkModule networkModuleParam,
                final UtilityModule utilityModuleParam,
                final SharedPreferencesModule sharedPreferencesModuleParam, Application application) {

            // DoubleCheck.provider is lazy and caches: no module method runs here, and the first
            // get() creates the instance that every later get() returns.
            this.provideLoggingInterceptorProvider = DoubleCheck.provider(NetworkModule_ProvideLoggingInterceptorFactory.create(networkModuleParam));
            this.provideRequestInterceptorProvider = DoubleCheck.provider(NetworkModule_ProvideRequestInterceptorFactory.create(networkModuleParam));
            this.provideHttpErrorInterceptorProvider = DoubleCheck.provider(NetworkModule_ProvideHttpErrorInterceptorFactory.create(networkModuleParam));
            this.providesUserRepoProvider = DoubleCheck.provider(NetworkModule_ProvidesUserRepoFactory.create(networkModuleParam));
            // This one cached Gson is shared by the token Retrofit, the error mapper, the main
            // Retrofit builder and provideGson().
            this.provideGsonProvider = DoubleCheck.provider(NetworkModule_ProvideGsonFactory.create(networkModuleParam));
            this.providesChunkInterceptorProvider = DoubleCheck.provider(NetworkModule_ProvidesChunkInterceptorFactory.create(networkModuleParam));
            this.provideCertificatePinnerProvider = DoubleCheck.provider(NetworkModule_ProvideCertificatePinnerFactory.create(networkModuleParam));
            // The token Retrofit depends on Gson, logging, chunk and certificate-pinner providers,
            // all assigned on the lines above.
            this.provideTokenRetrofitProvider = DoubleCheck.provider(NetworkModule_ProvideTokenRetrofitFactory.create(networkModuleParam, provideGsonProvider, provideLoggingInterceptorProvider, providesChunkInterceptorProvider, provideCertificatePinnerProvider));
            // The mapper factory is not wrapped in DoubleCheck, so each time the token interceptor
            // is built it requests its own mapper.
            this.providesTokenInterceptorProvider = DoubleCheck.provider(NetworkModule_ProvidesTokenInterceptorFactory.create(networkModuleParam, providesUserRepoProvider, provideTokenRetrofitProvider, ApiUserTokenMapper_Factory.create()));
            this.offlineInterceptorProvider = DoubleCheck.provider(NetworkModule_OfflineInterceptorFactory.create(networkModuleParam));
            this.provideSessionInterceptorProvider = DoubleCheck.provider(NetworkModule_ProvideSessionInterceptorFactory.create(networkModuleParam));
            // The client builder depends on all interceptor providers, so it is created after them.
            this.provideOkHttpClientBuilderProvider = DoubleCheck.provider(NetworkModule_ProvideOkHttpClientBuilderFactory.create(networkModuleParam, provideLoggingInterceptorProvider, provideRequestInterceptorProvider, provideHttpErrorInterceptorProvider, providesTokenInterceptorProvider, providesChunkInterceptorProvider, provideCertificatePinnerProvider, offlineInterceptorProvider, provideSessionInterceptorProvider));
            // The HTTP client is built from the cached client builder, so its interceptors are the
            // ones resolved for that builder.
            this.provideHttpClientProvider = DoubleCheck.provider(NetworkModule_ProvideHttpClientFactory.create(networkModuleParam, provideOkHttpClientBuilderProvider));
            // Not wrapped in DoubleCheck, so each get() calls the module method again;
            // errorCallAdapterFactoryProvider's cache means this happens once for that consumer.
            this.provideRxJavaCallAdapterFactory$core_productionReleaseProvider = NetworkModule_ProvideRxJavaCallAdapterFactory$core_productionReleaseFactory.create(networkModuleParam);
            // The error mapper combines Gson with the validation-error and internal-server-error
            // mappers, which are unscoped.
            this.dataErrorMapperProvider = DoubleCheck.provider(DataErrorMapper_Factory.create(provideGsonProvider, ApiValidationErrorMapper_Factory.create(), ApiInternalServerErrorMapper_Factory.create()));
            this.errorCallAdapterFactoryProvider = DoubleCheck.provider(ErrorCallAdapterFactory_Factory.create(provideRxJavaCallAdapterFactory$core_productionReleaseProvider, dataErrorMapperProvider));
            // Example of the lazy chain: the first provideRestApi() call asks for the Retrofit
            // builder, which resolves the HTTP client, then the client builder and its
            // interceptors. Among those, the token interceptor pulls in the user repository and
            // token Retrofit. Gson and the error call adapter are resolved last.
            this.provideRetrofitBuilderProvider = DoubleCheck.provider(NetworkModule_ProvideRetrofitBuilderFactory.create(networkModuleParam, provideHttpClientProvider, provideGsonProvider, errorCallAdapterFactoryProvider));
            this.provideRestServiceProvider = DoubleCheck.provider(NetworkModule_ProvideRestServiceFactory.create(networkModuleParam, provideRetrofitBuilderProvider));
            // applicationProvider is assigned inside the argument list, so it exists before the
            // Resources factory receives it. The Resources provider is not cached.
            this.providesResourcesProvider = UtilityModule_ProvidesResourcesFactory.create(utilityModuleParam, this.applicationProvider = InstanceFactory.create(application));

            // ResourceUtil is cached, so it keeps the Resources obtained on its first get() even
            // though the Resources provider itself is unscoped.
            this.provideResourceUtilProvider = DoubleCheck.provider(UtilityModule_ProvideResourceUtilFactory.create(utilityModuleParam, providesResourcesProvider));
            // AppExecutors needs no inputs and is cached, so every caller shares one instance.
            this.appExecutorsProvider = DoubleCheck.provider(AppExecutors_Factory.create());

        }

        @Override
        public void inject(Application application) {

        }

        @Override
        public Context context() {
            // Calls the module method on every call; nothing here caches the Context.
            return UtilityModule_ContextFactory.context(utilityModule, application);
        }

        @Override
        public AppExecutors provideAppExecutor() {
            // Returns the one cached AppExecutors.
            return appExecutorsProvider.get();
        }

        @Override
        public EncryptedStorage provideEncryptedStorage() {
            // Nothing here caches the result. Each call asks the module again for encryption
            // services, SharedPreferences, a SharedPreferencesManager and then the
            // EncryptedStorage built from them.
            return SharedPreferencesModule_ProvideEncryptedStorageFactory.provideEncryptedStorage(sharedPreferencesModule, SharedPreferencesModule_ProvideEncryptionServicesFactory.provideEncryptionServices(sharedPreferencesModule), sharedPreferencesManager());
        }

        private SharedPreferencesManager sharedPreferencesManager() {
            // The SharedPreferences argument is requested first and fed into the manager factory,
            // so the manager always wraps the preferences from this same call.
            return SharedPreferencesModule_ProvideSharedPreferencesManagerFactory.provideSharedPreferencesManager(sharedPreferencesModule, SharedPreferencesModule_ProvideSharedPreferencesFactory.provideSharedPreferences(sharedPreferencesModule));
        }

        @Override
        public Gson provideGson() {
            // Returns the shared Gson, creating it on the first call.
            return provideGsonProvider.get();
        }

        @Override
        public RestApi provideRestApi() {
            // The first call triggers the whole network chain; later calls return the same
            // RestApi.
            return provideRestServiceProvider.get();
        }

        @Override
        public Resources resource() {
            // Calls the module directly on each call, apart from the cached Resources that
            // ResourceUtil captured.
            return UtilityModule_ProvidesResourcesFactory.providesResources(utilityModule, application);
        }

        @Override
        public ResourceUtil resourceUtil() {
            // Returns the cached ResourceUtil.
            return provideResourceUtilProvider.get();
        }

        @Override
        public Application application() {
            // Returns the instance given to the builder, unchanged.
            return application;
        }
    }
}
