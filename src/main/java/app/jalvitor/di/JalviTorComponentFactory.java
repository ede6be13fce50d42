/*
 * Builds the object graph for the journey search activity by hand: a builder collects the
 * activity, a location module and the core component, and the component implementation combines
 * them with newly created scheduler, data, favourites and fare modules. The three DAO providers
 * are set up once in initialize and memoised with DoubleCheck, so each DAO is made at most once
 * per component. Every other object the private methods construct with new is rebuilt on each
 * call. Injection pulls a presenter, a navigator and a date-time util into the activity, and each
 * one builds its whole dependency tree through these methods at that moment.
 */
package app.jalvitor.di;

import app.journey2.JalviTorInjector;
import app.journey2.JourneyViewModel;
import app.journey2.JourneyViewModelFactory;
import app.location.mapper.LocationMapper;
import app.location.mapper.TravelTimeFormatter;
import app.routesearch.RouteSearchFactory;
import app.timeformat.TimeFormatterFactory;
import app.timeoption.TimeOptionMapper;
import app.traveltime.TravelTimeSelectionViewModel;
import app.traveltime.TravelTimeViewModelFactory;
import app.traveltime.usecase.TravelTimeSelectionUseCase;
import app.user2.RouteSearchUseCase;

import android.content.Context;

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
import com.obvovik.core.di.module.DataModule_ProvideFavouriteJourneyDaoFactory;
import com.obvovik.core.di.module.DataModule_ProvideFavouriteLocationDaoFactory;
import com.obvovik.core.di.module.DataModule_ProvidesAlertsDaoFactory;
import com.obvovik.core.di.module.SchedulerModule;
import com.obvovik.core.di.module.SchedulerModule_ProvidesDomainSchedulerFactory;
import com.obvovik.core.di.module.SchedulerModule_ProvidesNetworkSchedulerFactory;
import com.obvovik.core.di.module.SchedulerModule_ProvidesUiSchedulerFactory;
import com.obvovik.core.favourites.contract.FavouriteJourneyContract;
import com.obvovik.core.favourites.di.FavouritesModule;
import com.obvovik.core.favourites.di.FavouritesModule_ProvideFavouriteJourneyProviderFactory;
import com.obvovik.core.favourites.persistence.favourite.FavouriteJourneyDao;
import com.obvovik.core.favourites.persistence.favourite.FavouriteLocationDao;
import com.obvovik.core.journey.data.mapper.ApiLocationDataMapper;
import com.obvovik.core.journey.data.mapper.ApiRouteMapper;
import com.obvovik.core.journey.data.mapper.ApiTravelTimeMapper;
import com.obvovik.core.journey.domain.contract.SearchRouteContract;
import com.obvovik.core.location.di.LocationModule;
import com.obvovik.core.location.di.LocationModule_ProvideCurrentLocationProviderFactory;
import com.obvovik.core.location.domain.contract.CurrentLocationContract;
import com.obvovik.core.location.domain.usecase.SaveCurrentZoneUseCase;
import com.obvovik.core.regions.data.mapper.ApiRegionsDataMapper;
import com.obvovik.core.regions.di.module.FareDataModule;
import com.obvovik.core.regions.di.module.FareDataModule_ProvidesZoneProviderFactory;
import com.obvovik.core.regions.domain.contract.ZoneContract;
import com.obvovik.core.util.DateTimeUtil;
import com.obvovik.core.util.ResourceUtil;
import com.obvovik.core.util.TimeWrapper;
import com.obvovik.journey.journeysearchflow.JalviTorActivity;
import com.google.gson.Gson;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Holds no state; builder() is the only way in and returns a fresh Builder on each call.
 */
public abstract class JalviTorComponentFactory {

    public JalviTorComponentFactory(){
    }

    public static JalviTorComponent.ComponentBuilder builder() {
        return new Builder();
    }

    /**
     * Each setter rejects null at once and returns this, so calls can be chained; setting a value
     * twice keeps the last one.
     */
    private static final class Builder implements JalviTorComponent.ComponentBuilder {
        private JalviTorActivity activity;
        private LocationModule locationModule;
        private CoreComponent coreComponent;

        @Override
        public JalviTorComponent build() {
            // Throws IllegalStateException naming the first unset input. New scheduler, data,
            // favourites and fare modules are made per build, so two builds from one builder give
            // independent components that still share the same activity, location module and core
            // component.
            Preconditions.checkBuilderRequirement(activity, JalviTorActivity.class);
            Preconditions.checkBuilderRequirement(locationModule, LocationModule.class);
            Preconditions.checkBuilderRequirement(coreComponent, CoreComponent.class);
            return new JalviTorComponentImpl(new SchedulerModule(), locationModule, new DataModule(), new FavouritesModule(), new FareDataModule(), coreComponent, activity);
        }

        @Override
        public Builder coreComponent(CoreComponent component) {
            // checkNotNull throws NullPointerException here, so a null never reaches the
            // requirement check in build.
            this.coreComponent = Preconditions.checkNotNull(component);
            return this;
        }

        @Override
        public Builder activity(JalviTorActivity activity) {
            this.activity = Preconditions.checkNotNull(activity);
            return this;
        }

        @Override
        public Builder locationModule(LocationModule module) {
            this.locationModule = Preconditions.checkNotNull(module);
            return this;
        }
    }

    /**
     * Holds the stored modules and core component and builds dependencies on demand. Only the DAO
     * providers keep state between calls.
     */
    private static final class JalviTorComponentImpl implements JalviTorComponent {
        private final JalviTorComponentImpl self = this;
        /**
         * Assigned inside initialize while the favourite location DAO factory is created. The
         * other two DAO factories read it afterwards, so it must already be set when they are
         * built.
         */
        private Provider contextProvider;
        /**
         * These three providers are wrapped in DoubleCheck: the first get() builds the DAO from
         * the context, and later calls return that same instance under locking.
         */
        private Provider favouriteLocationDaoProvider;
        private Provider favouriteJourneyDaoProvider;
        private Provider alertDaoProvider;
        /**
         * Kept so the private methods can take schedulers, core services and module-backed
         * providers each time they build a dependency.
         */
        private final SchedulerModule schedulerModule;
        private final CoreComponent coreComponent;
        private final FavouritesModule favouritesModule;
        private final LocationModule locationModule;
        private final FareDataModule fareDataModule;
        private final JalviTorActivity activity;

        private AlertProvider alertProvider() {
            // Builds a new alert provider on each call from the network scheduler, the REST API
            // and the shared alert DAO, plus freshly built current-location and zone providers. A
            // null REST API from the core component throws NullPointerException.
            return new AlertProvider(SchedulerModule_ProvidesNetworkSchedulerFactory.providesNetworkScheduler(this.schedulerModule), (RestApi) Preconditions.checkNotNullFromComponent(this.coreComponent.provideRestApi()), (AlertDao) this.alertDaoProvider.get(), new AlertMapper(), this.currentLocationProvider(), this.zoneProvider());
        }

        private AlertUseCase alertUseCase() {
            return new AlertUseCase(this.alertProvider());
        }

        private ApiRouteMapper routeMapper() {
            // Each call gets its own DateTimeUtil and price mapper.
            return new ApiRouteMapper(this.dateTimeUtil(), new ApiPriceMapper());
        }

        private AppConfigContract appConfigProvider() {
            // The network scheduler is used both here and in appConfigUseCase, and each call makes
            // a new contract.
            return AppConfigProviderFactory.create(SchedulerModule_ProvidesNetworkSchedulerFactory.providesNetworkScheduler(this.schedulerModule), new ApiAppConfigMapper(), (RestApi) Preconditions.checkNotNullFromComponent(this.coreComponent.provideRestApi()));
        }

        private AppConfigUseCase appConfigUseCase() {
            return new AppConfigUseCase(SchedulerModule_ProvidesNetworkSchedulerFactory.providesNetworkScheduler(this.schedulerModule), this.appConfigProvider());
        }

        private CurrentLocationContract currentLocationProvider() {
            // A null context from the core component throws NullPointerException before it reaches
            // the location module.
            return LocationModule_ProvideCurrentLocationProviderFactory.provideCurrentLocationProvider(this.locationModule, (Context) Preconditions.checkNotNullFromComponent(this.coreComponent.context()));
        }

        private DateTimeUtil dateTimeUtil() {
            // Each caller gets a separate DateTimeUtil wrapping a new TimeWrapper, including the
            // one injected into the activity.
            return new DateTimeUtil(new TimeWrapper());
        }

        private FavouriteJourneyContract favouriteJourneyProvider() {
            // Combines the two memoised favourite DAOs with a per-call scheduler, resource util
            // and REST API. The DAOs are the only parts shared between calls.
            return FavouritesModule_ProvideFavouriteJourneyProviderFactory.provideFavouriteJourneyProvider(this.favouritesModule, SchedulerModule_ProvidesNetworkSchedulerFactory.providesNetworkScheduler(this.schedulerModule), (FavouriteLocationDao) this.favouriteLocationDaoProvider.get(), (FavouriteJourneyDao) this.favouriteJourneyDaoProvider.get(), (ResourceUtil) Preconditions.checkNotNullFromComponent(this.coreComponent.resourceUtil()), (RestApi) Preconditions.checkNotNullFromComponent(this.coreComponent.provideRestApi()));
        }

        /**
         * Runs once from the constructor, after the fields are set. The context provider is
         * assigned inside the first DAO factory call, so that line must stay first: the next two
         * lines read this.contextProvider and would receive null if they ran before it.
         */
        private void initialize(SchedulerModule schedulerModule, LocationModule locationModule, DataModule dataModule, FavouritesModule favouritesModule, FareDataModule fareDataModule, CoreComponent coreComponent, JalviTorActivity activity) {
            this.favouriteLocationDaoProvider = DoubleCheck.provider(DataModule_ProvideFavouriteLocationDaoFactory.create(dataModule, this.contextProvider = new ContextFactory(coreComponent)));
            this.favouriteJourneyDaoProvider = DoubleCheck.provider(DataModule_ProvideFavouriteJourneyDaoFactory.create(dataModule, this.contextProvider));
            this.alertDaoProvider = DoubleCheck.provider(DataModule_ProvidesAlertsDaoFactory.create(dataModule, this.contextProvider));
        }

        /**
         * Injects in a fixed order: presenter, navigator, then date-time util. Each builds its
         * tree at call time, so the route search provider is built three times: once for the view
         * model's route search use case, once for RouteSearchFactory and once for the travel-time
         * use case.
         */
        private JalviTorActivity injectInto(JalviTorActivity activity) {
            JalviTorInjector.injectPresenter(activity, this.presenter());
            JalviTorInjector.injectNavigator(activity, this.navigator());
            JalviTorInjector.injectDateTimeUtil(activity, this.dateTimeUtil());
            return activity;
        }

        private RouteSearchFactory routeSearchFactory() {
            return new RouteSearchFactory(SchedulerModule_ProvidesNetworkSchedulerFactory.providesNetworkScheduler(this.schedulerModule), this.searchRouteProvider());
        }

        private JourneyViewModel presenter() {
            // Uses the activity given to the builder, not the argument passed to injectActivity.
            return JalviTorPresenterFactory.create(this.viewModel(), this.activity);
        }

        private JourneyViewModelFactory viewModel() {
            // Passes the ten dependencies in the order JalviTorViewModelFactory.create declares
            // them, starting with the UI scheduler. All ten types differ, so swapping two
            // arguments would fail to compile rather than mix them up silently.
            return JalviTorViewModelFactory.create(SchedulerModule_ProvidesUiSchedulerFactory.providesUiScheduler(this.schedulerModule), this.routeLoaderFactory(), this.resourceMapperFactory(), this.durationFormatterFactory(), this.routeSearchFactory(), this.timeFormatterFactory(), this.favouriteJourneyProvider(), this.alertUseCase(), this.appConfigUseCase(), this.saveCurrentZoneUseCase());
        }

        private TravelTimeSelectionViewModel navigator() {
            // Pairs the travel-time factory from statusPresenter with the stored activity.
            return JalviTorInteractorFactory.create(this.statusPresenter(), this.activity);
        }

        private TravelTimeViewModelFactory statusPresenter() {
            // Gives the travel-time factory the UI scheduler, while its use case from
            // tripProviderFactory runs on the domain scheduler.
            return JourneyStatusFactory.create(SchedulerModule_ProvidesUiSchedulerFactory.providesUiScheduler(this.schedulerModule), this.tripProviderFactory(), this.priceFormatterFactory(), this.dateTimeUtil(), (ResourceUtil) Preconditions.checkNotNullFromComponent(this.coreComponent.resourceUtil()));
        }

        private LocationMapper resourceMapperFactory() {
            return new LocationMapper((ResourceUtil) Preconditions.checkNotNullFromComponent(this.coreComponent.resourceUtil()));
        }

        private TimeFormatterFactory timeFormatterFactory() {
            return new TimeFormatterFactory(this.dateTimeUtil());
        }

        private SaveCurrentZoneUseCase saveCurrentZoneUseCase() {
            // Gets its own zone provider from zoneProvider, separate from the one built inside
            // alertProvider.
            return new SaveCurrentZoneUseCase(SchedulerModule_ProvidesNetworkSchedulerFactory.providesNetworkScheduler(this.schedulerModule), this.zoneProvider());
        }

        private SearchRouteContract searchRouteProvider() {
            // The network and domain schedulers share the type Scheduler, so their order must
            // match SearchRouteProviderFactory.create. Swapping them would still compile.
            return SearchRouteProviderFactory.create(SchedulerModule_ProvidesNetworkSchedulerFactory.providesNetworkScheduler(this.schedulerModule), SchedulerModule_ProvidesDomainSchedulerFactory.providesDomainScheduler(this.schedulerModule), (RestApi) Preconditions.checkNotNullFromComponent(this.coreComponent.provideRestApi()), new ApiLocationDataMapper(), new ApiTravelTimeMapper(), this.routeMapper(), this.dateTimeUtil(), (ResourceUtil) Preconditions.checkNotNullFromComponent(this.coreComponent.resourceUtil()), (Gson) Preconditions.checkNotNullFromComponent(this.coreComponent.provideGson()));
        }

        private RouteSearchUseCase routeLoaderFactory() {
            // Takes the network scheduler and then the domain scheduler, both typed Scheduler, so
            // their order matters here too.
            return new RouteSearchUseCase(SchedulerModule_ProvidesNetworkSchedulerFactory.providesNetworkScheduler(this.schedulerModule), SchedulerModule_ProvidesDomainSchedulerFactory.providesDomainScheduler(this.schedulerModule), this.searchRouteProvider());
        }

        private TravelTimeSelectionUseCase tripProviderFactory() {
            return new TravelTimeSelectionUseCase(SchedulerModule_ProvidesDomainSchedulerFactory.providesDomainScheduler(this.schedulerModule), this.searchRouteProvider());
        }

        private TimeOptionMapper priceFormatterFactory() {
            return new TimeOptionMapper(this.dateTimeUtil());
        }

        private TravelTimeFormatter durationFormatterFactory() {
            return new TravelTimeFormatter(this.dateTimeUtil(), (ResourceUtil) Preconditions.checkNotNullFromComponent(this.coreComponent.resourceUtil()));
        }

        private ZoneContract zoneProvider() {
            // Each call builds a new zone contract from the fare module with the network and
            // domain schedulers, a new regions mapper and the REST API.
            return FareDataModule_ProvidesZoneProviderFactory.providesZoneProvider(this.fareDataModule, SchedulerModule_ProvidesNetworkSchedulerFactory.providesNetworkScheduler(this.schedulerModule), SchedulerModule_ProvidesDomainSchedulerFactory.providesDomainScheduler(this.schedulerModule), new ApiRegionsDataMapper(), (RestApi) Preconditions.checkNotNullFromComponent(this.coreComponent.provideRestApi()));
        }

        @Override
        public void inject(Object instance) {
            // An instance of any type other than JalviTorActivity fails here with
            // ClassCastException.
            this.injectActivity((JalviTorActivity)instance);
        }

        /**
         * Entry point for the concrete activity type. It delegates to injectInto and discards the
         * activity that method returns.
         */
        public void injectActivity(JalviTorActivity activity) {
            this.injectInto(activity);
        }

        /**
         * Stores the fields before initialize runs, so later provider methods can read them. The
         * DAO providers exist only once initialize returns.
         */
        private JalviTorComponentImpl(SchedulerModule schedulerModule, LocationModule locationModule, DataModule dataModule, FavouritesModule favouritesModule, FareDataModule fareDataModule, CoreComponent coreComponent, JalviTorActivity activity) {
            this.schedulerModule = schedulerModule;
            this.coreComponent = coreComponent;
            this.favouritesModule = favouritesModule;
            this.locationModule = locationModule;
            this.fareDataModule = fareDataModule;
            this.activity = activity;
            this.initialize(schedulerModule, locationModule, dataModule, favouritesModule, fareDataModule, coreComponent, activity);
        }

        /**
         * Reads the context from the core component on every get() instead of caching it, and
         * throws NullPointerException if that context is null. The DAO providers call it when they
         * first build each DAO.
         */
        private static final class ContextFactory implements Provider<Context> {
            private final CoreComponent coreComponent;

            ContextFactory(CoreComponent coreComponent) {
                this.coreComponent = coreComponent;
            }

            @Override
            public Context get() {
                return (Context)Preconditions.checkNotNullFromComponent(this.coreComponent.context());
            }
        }
    }
}
