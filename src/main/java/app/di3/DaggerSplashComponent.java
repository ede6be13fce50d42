/*
 * Builds the dependency graph for the splash screen and injects a view model into a
 * SplashActivity. A caller gets a builder from builder(), sets the activity, a CoreComponent, a
 * LocationModule and a SharedPreferencesModule, then calls build(). The component's inject runs a
 * chain of private create methods that assemble schedulers, network contracts, use cases and a
 * SplashViewModelFactory, then hands the finished view model to the activity. The user, alert and
 * ticket DAOs are the only dependencies cached per component; every other object is built anew on
 * each injection. Shared services such as the REST API, Gson, context and resource helper are read
 * from the CoreComponent.
 */
package app.di3;

import android.content.Context;

import app.splash.SplashActivityMembersInjector;
import app.splash.SplashViewModel;
import app.splash.SplashViewModelFactory;
import app.splashmodule.AppConfigContractFactory;
import app.splashmodule.SplashViewModelProvider;
import app.splashmodule.TicketContractFactory;
import app.injection.UserProviders;
import app.tickets2.TicketRepository;
import app.di.user.UserUseCase;
import com.obvovik.core.alerts.data.mapper.AlertMapper;
import com.obvovik.core.alerts.data.provider.AlertProvider;
import com.obvovik.core.alerts.domain.usecase.AlertUseCase;
import com.obvovik.core.alerts.persistance.AlertDao;
import com.obvovik.core.appconfig.contract.AppConfigContract;
import com.obvovik.core.appconfig.data.mapper.ApiAppConfigMapper;
import com.obvovik.core.appconfig.usecase.AppConfigUseCase;
import com.obvovik.core.data.api.RestApi;
import com.obvovik.core.data.mapper.ApiPriceMapper;
import com.obvovik.core.di.component.CoreComponent;
import com.obvovik.core.di.module.DataModule;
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
import com.obvovik.core.qr.data.mapper.ClientKeyMapper;
import com.obvovik.core.regions.data.mapper.ApiRegionsDataMapper;
import com.obvovik.core.regions.di.module.FareDataModule;
import com.obvovik.core.regions.di.module.FareDataModule_ProvidesZoneProviderFactory;
import com.obvovik.core.regions.domain.contract.ZoneContract;
import com.obvovik.core.tickets.data.mapper.ApiTicketMapper;
import com.obvovik.core.tickets.domain.contract.TicketContract;
import com.obvovik.core.tickets.persistence.tickets.expired.TicketDao;
import com.obvovik.core.user.data.mapper.ApiClientTokenMapper;
import com.obvovik.core.user.data.mapper.ApiPasswordDataMapper;
import com.obvovik.core.user.data.mapper.ApiUserDetailsMapper;
import com.obvovik.core.user.data.mapper.ApiUserInfoMapper;
import com.obvovik.core.user.data.repository.UserRepository;
import com.obvovik.core.user.domain.contract.UserContract;
import com.obvovik.core.util.ResourceUtil;
import com.obvovik.splashflow.SplashActivity;
import com.google.gson.Gson;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Holds no state of its own; builder() returns a new, empty builder on every call.
 */
public abstract class DaggerSplashComponent {
    public static SplashComponent.SplashComponentBuilder builder() {
        return new Builder();
    }

    /**
     * Collects the four inputs the caller must supply; the three modules that have no-arg
     * constructors are created in build instead.
     */
    private static final class Builder implements SplashComponent.SplashComponentBuilder {
        private SplashActivity activity;
        private SharedPreferencesModule sharedPreferencesModule;
        private LocationModule locationModule;
        private CoreComponent coreComponent;

        @Override
        public SplashComponent build() {
            // Each required input is checked before anything is constructed, so a missing setter
            // call fails here with an exception rather than as a null deep in the graph; the
            // checks run in the order activity, location module, preferences module, core
            // component.
            Preconditions.checkBuilderRequirement(this.activity, SplashActivity.class);
            Preconditions.checkBuilderRequirement(this.locationModule, LocationModule.class);
            Preconditions.checkBuilderRequirement(this.sharedPreferencesModule, SharedPreferencesModule.class);
            Preconditions.checkBuilderRequirement(this.coreComponent, CoreComponent.class);
            // SchedulerModule, DataModule and FareDataModule are created new on every build, so
            // each component gets its own instances of these three modules.
            return new SplashComponentImpl(new SchedulerModule(), this.sharedPreferencesModule, new DataModule(), this.locationModule, new FareDataModule(), this.coreComponent, this.activity);
        }

        @Override
        public Builder setCoreComponent(CoreComponent coreComponent) {
            // Null is rejected at once; calling a setter again replaces the earlier value, and
            // every setter returns this so calls can be chained in any order before build.
            this.coreComponent = (CoreComponent) Preconditions.checkNotNull(coreComponent);
            return this;
        }

        @Override
        public Builder locationModule(LocationModule locationModule) {
            this.locationModule = (LocationModule) Preconditions.checkNotNull(locationModule);
            return this;
        }

        @Override
        public Builder sharedPreferencesModule(SharedPreferencesModule sharedPreferencesModule) {
            this.sharedPreferencesModule = (SharedPreferencesModule) Preconditions.checkNotNull(sharedPreferencesModule);
            return this;
        }

        @Override
        public Builder setActivity(SplashActivity splashActivity) {
            this.activity = (SplashActivity) Preconditions.checkNotNull(splashActivity);
            return this;
        }
    }

    /**
     * Keeps the modules, CoreComponent and activity handed over by the builder and builds each
     * dependency on demand through the create methods.
     */
    private static final class SplashComponentImpl implements SplashComponent {
        /**
         * The three DAO providers are assigned once in initialize and wrap DoubleCheck, so each
         * DAO is built on its first get and the same instance is returned for the life of this
         * component.
         */
        private Provider alertDaoProvider;
        /**
         * Reads the context from the CoreComponent on every get without caching it; this is the
         * context source handed to the DAO factories.
         */
        private Provider contextProvider;
        private final CoreComponent coreComponent;
        private final FareDataModule fareDataModule;
        private final LocationModule locationModule;
        private final SchedulerModule schedulerModule;
        private final SplashComponentImpl self = this;
        private final SharedPreferencesModule sharedPreferencesModule;
        private final SplashActivity splashActivity;
        private Provider ticketDaoProvider;
        private Provider userDaoProvider;

        private static final class ContextProvider implements Provider {
            private final CoreComponent coreComponent;

            ContextProvider(CoreComponent coreComponent) {
                this.coreComponent = coreComponent;
            }

            @Override
            public Context get() {
                // checkNotNullFromComponent throws if the CoreComponent returns a null context.
                return (Context) Preconditions.checkNotNullFromComponent(this.coreComponent.context());
            }
        }

        private AlertProvider createAlertProvider() {
            // Combines the network scheduler, the REST API, the cached AlertDao, a fresh
            // AlertMapper and newly built location and zone contracts; only the DAO is shared
            // between calls.
            return new AlertProvider(SchedulerModule_ProvidesNetworkSchedulerFactory.providesNetworkScheduler(this.schedulerModule), (RestApi) Preconditions.checkNotNullFromComponent(this.coreComponent.provideRestApi()), (AlertDao) this.alertDaoProvider.get(), new AlertMapper(), createCurrentLocationContract(), createZoneContract());
        }

        private AlertUseCase createAlertUseCase() {
            return new AlertUseCase(createAlertProvider());
        }

        private ApiTicketMapper createTicketMapper() {
            return new ApiTicketMapper(new ApiPriceMapper());
        }

        private AppConfigContract createAppConfigContract() {
            // The REST API is re-read from the CoreComponent on every call and checked for null,
            // as in the other contract builders.
            return AppConfigContractFactory.provideAppConfigContract(SchedulerModule_ProvidesNetworkSchedulerFactory.providesNetworkScheduler(this.schedulerModule), new ApiAppConfigMapper(), (RestApi) Preconditions.checkNotNullFromComponent(this.coreComponent.provideRestApi()));
        }

        private AppConfigUseCase createAppConfigUseCase() {
            // The network scheduler is requested here and again inside createAppConfigContract;
            // whether both calls yield the same scheduler depends on SchedulerModule.
            return new AppConfigUseCase(SchedulerModule_ProvidesNetworkSchedulerFactory.providesNetworkScheduler(this.schedulerModule), createAppConfigContract());
        }

        private CurrentLocationContract createCurrentLocationContract() {
            // Takes the context directly from the CoreComponent rather than through
            // contextProvider; it comes from the same source and is checked for null.
            return LocationModule_ProvideCurrentLocationProviderFactory.provideCurrentLocationProvider(this.locationModule, (Context) Preconditions.checkNotNullFromComponent(this.coreComponent.context()));
        }

        /**
         * Runs once from the constructor, so the DAO providers are set before any create method
         * can read them; each DAO itself is only built when its provider's get is first called
         * during an injection.
         */
        private void initialize(SchedulerModule schedulerModule, SharedPreferencesModule sharedPreferencesModule, DataModule dataModule, LocationModule locationModule, FareDataModule fareDataModule, CoreComponent coreComponent, SplashActivity splashActivity) {
            this.contextProvider = new ContextProvider(coreComponent);
            Provider cachedUserDaoProvider = DoubleCheck.provider(DataModule_ProvideUserDaoFactory.create(dataModule, this.contextProvider));
            this.userDaoProvider = cachedUserDaoProvider;
            this.alertDaoProvider = DoubleCheck.provider(DataModule_ProvidesAlertsDaoFactory.create(dataModule, this.contextProvider));
            this.ticketDaoProvider = DoubleCheck.provider(DataModule_ProvideTicketDaoFactory.create(dataModule, this.contextProvider));
        }

        private SplashActivity injectSplashActivity(SplashActivity activity) {
            // Each inject call builds a complete new graph and view model, so injecting the same
            // activity twice assigns it a second, separate view model.
            SplashActivityMembersInjector.injectViewModel(activity, createSplashInjector());
            return activity;
        }

        private SplashViewModel createSplashInjector() {
            // The view model is built against the activity stored at build time, not against the
            // argument passed to inject.
            return SplashViewModelProvider.provideSplashViewModel(createSplashPresenter(), this.splashActivity);
        }

        private SplashViewModelFactory createSplashPresenter() {
            // Pulls in the whole lower graph, with each use case built fresh; for example one call
            // reads the REST API from the CoreComponent five times (app config, user, alert, zone
            // and ticket contracts) and each of the three cached DAOs once. Only this top level
            // gets the UI scheduler.
            return new SplashViewModelFactory(SchedulerModule_ProvidesUiSchedulerFactory.providesUiScheduler(this.schedulerModule), createAppConfigUseCase(), createUserUseCase(), (ResourceUtil) Preconditions.checkNotNullFromComponent(this.coreComponent.resourceUtil()), createAlertUseCase(), createTicketUseCase());
        }

        private TicketContract createTicketContract() {
            // Uses the cached TicketDao and a fresh ApiTicketMapper that wraps a new
            // ApiPriceMapper.
            return TicketContractFactory.provideTicketContract(SchedulerModule_ProvidesNetworkSchedulerFactory.providesNetworkScheduler(this.schedulerModule), createTicketMapper(), (RestApi) Preconditions.checkNotNullFromComponent(this.coreComponent.provideRestApi()), (TicketDao) this.ticketDaoProvider.get());
        }

        private UserContract createUserContract() {
            // Takes both network and domain schedulers, the cached UserDao, Gson from the
            // CoreComponent and encryption services from the supplied SharedPreferencesModule,
            // plus a new UserRepository and five new mappers.
            return UserProviders.provideUserContract(SchedulerModule_ProvidesNetworkSchedulerFactory.providesNetworkScheduler(this.schedulerModule), SchedulerModule_ProvidesDomainSchedulerFactory.providesDomainScheduler(this.schedulerModule), new UserRepository(), (RestApi) Preconditions.checkNotNullFromComponent(this.coreComponent.provideRestApi()), new ApiClientTokenMapper(), new ApiUserDetailsMapper(), new ApiUserInfoMapper(), new ApiPasswordDataMapper(), (UserDao) this.userDaoProvider.get(), (Gson) Preconditions.checkNotNullFromComponent(this.coreComponent.provideGson()), new ClientKeyMapper(), SharedPreferencesModule_ProvideEncryptionServicesFactory.provideEncryptionServices(this.sharedPreferencesModule));
        }

        private UserUseCase createUserUseCase() {
            return new UserUseCase(SchedulerModule_ProvidesNetworkSchedulerFactory.providesNetworkScheduler(this.schedulerModule), SchedulerModule_ProvidesDomainSchedulerFactory.providesDomainScheduler(this.schedulerModule), createUserContract());
        }

        private TicketRepository createTicketUseCase() {
            // Gets only the network scheduler, whereas the user use case also receives the domain
            // scheduler.
            return new TicketRepository(SchedulerModule_ProvidesNetworkSchedulerFactory.providesNetworkScheduler(this.schedulerModule), createTicketContract());
        }

        private ZoneContract createZoneContract() {
            // Always uses the FareDataModule created in build, because the builder has no setter
            // for one.
            return FareDataModule_ProvidesZoneProviderFactory.providesZoneProvider(this.fareDataModule, SchedulerModule_ProvidesNetworkSchedulerFactory.providesNetworkScheduler(this.schedulerModule), SchedulerModule_ProvidesDomainSchedulerFactory.providesDomainScheduler(this.schedulerModule), new ApiRegionsDataMapper(), (RestApi) Preconditions.checkNotNullFromComponent(this.coreComponent.provideRestApi()));
        }

        public void injectActivity(SplashActivity activity) {
            injectSplashActivity(activity);
        }

        @Override
        public void inject(Object obj) {
            // The cast makes any argument that is not a SplashActivity fail with a
            // ClassCastException.
            injectActivity((SplashActivity) obj);
        }

        /**
         * The fields are assigned before initialize runs, and the create methods read these fields
         * rather than the constructor parameters.
         */
        private SplashComponentImpl(SchedulerModule schedulerModule, SharedPreferencesModule sharedPreferencesModule, DataModule dataModule, LocationModule locationModule, FareDataModule fareDataModule, CoreComponent coreComponent, SplashActivity splashActivity) {
            this.schedulerModule = schedulerModule;
            this.coreComponent = coreComponent;
            this.sharedPreferencesModule = sharedPreferencesModule;
            this.locationModule = locationModule;
            this.fareDataModule = fareDataModule;
            this.splashActivity = splashActivity;
            initialize(schedulerModule, sharedPreferencesModule, dataModule, locationModule, fareDataModule, coreComponent, splashActivity);
        }
    }
}
