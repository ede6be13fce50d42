/*
 * Builds and wires the object graph that puts a LocationSearchViewModel into a
 * FavouriteSearchActivity. newBuilder hands out a builder that collects a CoreComponent and the
 * activity, and build checks both before creating the component with fresh scheduler, favourites
 * and data modules. The constructor sets up lazily created, memoised DAO providers. Each inject
 * call then walks the create methods from schedulers and DAOs through the favourites contract, use
 * case and list view-model factory up to the view model, which LocationSearchInjector sets on the
 * activity.
 */
package app.di.components;

import static dagger.internal.Preconditions.checkBuilderRequirement;
import static dagger.internal.Preconditions.checkNotNull;
import static dagger.internal.Preconditions.checkNotNullFromComponent;

import android.content.Context;

import app.location.mapper.LocationMapper;
import com.obvovik.core.di.component.CoreComponent;
import com.obvovik.core.di.module.DataModule;
import com.obvovik.core.di.module.DataModule_ProvideFavouriteJourneyDaoFactory;
import com.obvovik.core.di.module.DataModule_ProvideFavouriteLocationDaoFactory;
import com.obvovik.core.di.module.SchedulerModule;
import com.obvovik.core.di.module.SchedulerModule_ProvidesDomainSchedulerFactory;
import com.obvovik.core.di.module.SchedulerModule_ProvidesNetworkSchedulerFactory;
import com.obvovik.core.di.module.SchedulerModule_ProvidesUiSchedulerFactory;
import com.obvovik.core.favourites.contract.FavouritesContract;
import com.obvovik.core.favourites.di.FavouritesModule;
import com.obvovik.core.favourites.di.FavouritesModule_ProvideFavouritesProviderFactory;
import com.obvovik.core.favourites.domain.usecase.FavouritesUseCase;
import com.obvovik.core.favourites.persistence.favourite.FavouriteJourneyDao;
import com.obvovik.core.favourites.persistence.favourite.FavouriteLocationDao;
import com.obvovik.journey.journeysearchlocationflow.ui.favourites.FavouriteSearchActivity;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;
import locationsearch.LocationSearchInjector;
import locationsearch.LocationSearchViewModel;
import locationsearch.LocationSearchViewModelFactory;

public abstract class FavouriteSearchComponentFactory {

    /**
     * Each call returns a new, empty builder, so components built from separate calls share no
     * providers or DAO instances.
     */
    public static FavouriteSearchComponent.FavouriteSearchComponentBuilderContract newBuilder() {
        return new FavouriteSearchComponentBuilder();
    }

    /**
     * Holds the graph for one activity; the modules and CoreComponent are kept for the create
     * methods, and the two DoubleCheck-wrapped DAO providers are the only memoised values.
     */
    private static final class FavouriteSearchComponentImpl implements FavouriteSearchComponent {
        private final SchedulerModule schedulerModule;

        private final FavouritesModule favouritesModule;

        private final CoreComponent coreComponent;

        private final FavouriteSearchActivity activity;

        private final FavouriteSearchComponentImpl self = this;

        /**
         * Asks CoreComponent for the context on every get; its only readers are the two DAO
         * factories.
         */
        private Provider<Context> contextProvider;

        /**
         * DoubleCheck makes the first get create the DAO and every later get on this component
         * return that same instance.
         */
        private Provider<FavouriteLocationDao> locationDaoProvider;

        private Provider<FavouriteJourneyDao> journeyDaoProvider;

        private FavouriteSearchComponentImpl(
                SchedulerModule schedulerModuleParam,
                FavouritesModule favouritesModuleParam,
                DataModule dataModuleParam,
                CoreComponent coreComponentParam,
                FavouriteSearchActivity activityParam) {
            this.schedulerModule = schedulerModuleParam;

            this.favouritesModule = favouritesModuleParam;
            this.coreComponent = coreComponentParam;

            this.activity = activityParam;
            // Must run before any create method, because createFavouritesProvider reads both DAO
            // providers; the DataModule is used only inside initialize and is not kept as a field.
            initialize(
                    schedulerModuleParam,
                    favouritesModuleParam,
                    dataModuleParam,
                    coreComponentParam,
                    activityParam);
        }

        /**
         * Builds a new favourites contract on every call from the network scheduler, the memoised
         * DAOs, and CoreComponent's resource util and REST API; a null from CoreComponent for
         * either throws NullPointerException.
         */
        private FavouritesContract createFavouritesProvider() {
            return FavouritesModule_ProvideFavouritesProviderFactory
                    .provideFavouritesProvider(
                            favouritesModule,
                            SchedulerModule_ProvidesNetworkSchedulerFactory.providesNetworkScheduler(
                                    schedulerModule),
                            locationDaoProvider.get(),
                            journeyDaoProvider.get(),
                            checkNotNullFromComponent(coreComponent.resourceUtil()),
                            checkNotNullFromComponent(coreComponent.provideRestApi()));
        }

        /**
         * Network scheduler first, domain scheduler second; both are Scheduler, so swapping them
         * compiles, and each call also builds a new favourites contract.
         */
        private FavouritesUseCase createUseCase() {
            return new FavouritesUseCase(
                    SchedulerModule_ProvidesNetworkSchedulerFactory.providesNetworkScheduler(
                            schedulerModule),
                    SchedulerModule_ProvidesDomainSchedulerFactory.providesDomainScheduler(
                            schedulerModule),
                    createFavouritesProvider());
        }

        /**
         * A null resource util from CoreComponent throws NullPointerException here rather than
         * inside the mapper.
         */
        private LocationMapper createResourceAdapter() {
            return new LocationMapper(checkNotNullFromComponent(coreComponent.resourceUtil()));
        }

        /**
         * Combines the UI scheduler, a new use case and a new mapper into the view-model factory
         * through FavouritesListPresenterFactory.
         */
        private LocationSearchViewModelFactory createListPresenter() {
            return FavouritesListPresenterFactory.provideListPresenter(
                    SchedulerModule_ProvidesUiSchedulerFactory.providesUiScheduler(schedulerModule),
                    createUseCase(),
                    createResourceAdapter());
        }

        private LocationSearchViewModel createPresenter() {
            // Top of the chain: every call rebuilds everything below it except the DAOs, and binds
            // the factory to the activity given to the builder, the activity field.
            return FavouriteSearchPresenterFactory.providePresenter(createListPresenter(), activity);
        }

        private void initialize(
                SchedulerModule schedulerModuleParam,
                FavouritesModule favouritesModuleParam,
                DataModule dataModuleParam,
                CoreComponent coreComponentParam,
                FavouriteSearchActivity activityParam) {
            // Set first because both DAO factories below take it as input.
            this.contextProvider =
                    new ContextProvider(
                            coreComponentParam);
            // The factory is wrapped so the location DAO is created on the first get and then kept
            // for this component.
            this.locationDaoProvider =
                    DoubleCheck
                            .provider(
                                    DataModule_ProvideFavouriteLocationDaoFactory.create(
                                            dataModuleParam, contextProvider));
            // Same lazy, memoised wrapping for the journey DAO, sharing the one context provider.
            this.journeyDaoProvider =
                    DoubleCheck
                            .provider(
                                    DataModule_ProvideFavouriteJourneyDaoFactory.create(
                                            dataModuleParam, contextProvider));
        }

        private FavouriteSearchActivity injectActivity(FavouriteSearchActivity instance) {
            // Builds a fresh view model per call and hands it to LocationSearchInjector; the same
            // instance is returned.
            LocationSearchInjector.injectViewModel(instance, createPresenter());
            return instance;
        }

        public void injectSearchActivity(FavouriteSearchActivity activity) {
            injectActivity(activity);
        }

        @Override
        public void inject(Object activityInstance) {
            // Any object that is not a FavouriteSearchActivity throws ClassCastException.
            injectSearchActivity((FavouriteSearchActivity) activityInstance);
        }

        /**
         * Adapts CoreComponent.context() to a Provider so the DAO factories can ask for the
         * context lazily; each get calls CoreComponent again.
         */
        private static final class ContextProvider implements Provider<Context> {
            private final CoreComponent coreComponent;

            ContextProvider(CoreComponent coreComponent) {
                this.coreComponent = coreComponent;
            }

            @Override
            public Context get() {
                // A null context from CoreComponent throws NullPointerException.
                return checkNotNullFromComponent(coreComponent.context());
            }
        }
    }

    /**
     * Collects the two required inputs; both setters reject null at once and return this so calls
     * can be chained.
     */
    private static final class FavouriteSearchComponentBuilder
            implements FavouriteSearchComponent.FavouriteSearchComponentBuilderContract {
        private CoreComponent coreComponent;

        private FavouriteSearchActivity activity;

        @Override
        public FavouriteSearchComponentBuilder setCoreComponent(CoreComponent coreComponentParam) {
            // checkNotNull throws NullPointerException straight away for a null argument, before
            // build is reached.
            this.coreComponent = checkNotNull(coreComponentParam);
            return this;
        }

        @Override
        public FavouriteSearchComponentBuilder setActivity(FavouriteSearchActivity activityParam) {
            this.activity = checkNotNull(activityParam);
            return this;
        }

        @Override
        public FavouriteSearchComponent build() {
            // checkBuilderRequirement throws IllegalStateException for an input whose setter was
            // never called; the activity is checked first, so with both missing the error names
            // the activity.
            checkBuilderRequirement(activity, FavouriteSearchActivity.class);
            checkBuilderRequirement(coreComponent, CoreComponent.class);
            // The three modules are created here rather than supplied, so each component gets its
            // own instances.
            return new FavouriteSearchComponentImpl(
                    new SchedulerModule(),
                    new FavouritesModule(),
                    new DataModule(),
                    coreComponent,
                    activity);
        }
    }
}
