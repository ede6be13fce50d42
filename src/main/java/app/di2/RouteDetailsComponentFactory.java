/*
 * Implements the route details component. The builder gathers the CoreComponent, the
 * DownloadModule and the activity, and build checks all three before pairing them with new
 * SchedulerModule and ZoneModule instances. Injection then walks a tree of private create methods
 * that assemble the RouteViewModel from its parts: schedulers from SchedulerModule, the RestApi
 * from CoreComponent, downloads from DownloadModule and zone lookup from ZoneModule. None of these
 * methods caches a result, so each inject call builds a new graph, and the network scheduler is
 * requested again for every consumer. The finished view model goes to RouteDetailsInjector for the
 * activity.
 */
package app.di2;

import com.obvovik.core.appconfig.contract.AppConfigContract;
import com.obvovik.core.appconfig.data.mapper.ApiAppConfigMapper;
import com.obvovik.core.appconfig.usecase.AppConfigUseCase;
import com.obvovik.core.di.component.CoreComponent;
import com.obvovik.core.di.module.DownloadModule;
import com.obvovik.core.di.module.DownloadModule_ProvideDownloadManagerFactory;
import com.obvovik.core.di.module.SchedulerModule;
import com.obvovik.core.di.module.SchedulerModule_ProvidesDomainSchedulerFactory;
import com.obvovik.core.di.module.SchedulerModule_ProvidesNetworkSchedulerFactory;
import com.obvovik.core.di.module.SchedulerModule_ProvidesUiSchedulerFactory;
import com.obvovik.core.download.domain.contract.DownloadContract;
import com.obvovik.core.journey.data.mapper.ApiRouteDetailsMapper;
import com.obvovik.core.journey.domain.contract.GetTimetableRouteContract;
import com.obvovik.core.location.domain.usecase.SaveCurrentZoneUseCase;
import com.obvovik.core.regions.data.mapper.ApiRegionsDataMapper;
import com.obvovik.core.regions.di.module.ZoneModule;
import com.obvovik.core.regions.di.module.ZoneModule_ProvidesZoneProviderFactory;
import com.obvovik.core.regions.domain.contract.ZoneContract;
import com.obvovik.core.user.data.repository.UserRepository;
import com.obvovik.core.util.DateTimeUtil;
import com.obvovik.core.util.TimeWrapper;
import com.obvovik.journey.routedetailsflow.RouteDetailsActivity;

import app.routedetails.RouteDetailsInjector;
import app.routedetails.RouteViewModel;
import app.routedetails.RouteViewModelFactory;
import app.routes.mapping.RouteMapper;
import app.timetable.RouteDownloader;
import dagger.internal.Preconditions;

public abstract class RouteDetailsComponentFactory {

  /**
   * Returns a fresh builder on every call; the caller must set all three inputs before build, or
   * build throws.
   */
  public static RouteDetailsComponent.RouteDetailsComponentBuilder createBuilder() {
    return new RouteDetailsComponentBuilderImpl();
  }

  private static final class RouteDetailsComponentBuilderImpl
      implements RouteDetailsComponent.RouteDetailsComponentBuilder {

    /**
     * These builder fields stay null until their setters run, and build treats null as an unset
     * requirement.
     */
    private CoreComponent coreComponent;
    private DownloadModule downloadModule;
    private RouteDetailsActivity activity;

    @Override
    public RouteDetailsComponent build() {
      // Each check throws IllegalStateException naming the class when its field was never set, so
      // an incomplete builder fails here rather than with a null later during injection.
      Preconditions.checkBuilderRequirement(activity, RouteDetailsActivity.class);
      Preconditions.checkBuilderRequirement(coreComponent, CoreComponent.class);
      Preconditions.checkBuilderRequirement(downloadModule, DownloadModule.class);

      // SchedulerModule and ZoneModule need no input from the caller, so new instances are made
      // here; only the other three come from the builder.
      return new RouteDetailsComponentImpl(
          new SchedulerModule(), downloadModule, new ZoneModule(), coreComponent, activity);
    }

    @Override
    public RouteDetailsComponentBuilderImpl setCoreComponent(CoreComponent component) {
      // Null is rejected by each setter, so the checks in build only catch setters that were never
      // called.
      this.coreComponent = Preconditions.checkNotNull(component);
      return this;
    }

    @Override
    public RouteDetailsComponentBuilderImpl downloadModule(DownloadModule module) {
      this.downloadModule = Preconditions.checkNotNull(module);
      return this;
    }

    @Override
    public RouteDetailsComponentBuilderImpl setActivity(RouteDetailsActivity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }
  }

  /**
   * Keeps only the build inputs as state; every dependency below is created on demand, once per
   * call of the method that needs it.
   */
  private static final class RouteDetailsComponentImpl implements RouteDetailsComponent {
    private final SchedulerModule schedulerModule;
    private final CoreComponent coreComponent;
    private final DownloadModule downloadModule;
    private final ZoneModule zoneModule;
    private final RouteDetailsComponentImpl self = this;
    private final RouteDetailsActivity activity;

    /**
     * The RestApi comes from the parent CoreComponent, and checkNotNullFromComponent throws if
     * that component returns null, so a misconfigured parent fails at injection time.
     */
    private AppConfigContract createAppConfigContract() {
      return AppConfigFactory.createAppConfigContract(
          SchedulerModule_ProvidesNetworkSchedulerFactory.providesNetworkScheduler(schedulerModule),
          new ApiAppConfigMapper(),
          Preconditions.checkNotNullFromComponent(coreComponent.provideRestApi()));
    }

    /**
     * Builds its own AppConfigContract on each call instead of reusing one.
     */
    private AppConfigUseCase createAppConfigUseCase() {
      return new AppConfigUseCase(
          SchedulerModule_ProvidesNetworkSchedulerFactory.providesNetworkScheduler(schedulerModule),
          createAppConfigContract());
    }

    private DateTimeUtil createDateTimeUtil() {
      return new DateTimeUtil(new TimeWrapper());
    }

    /**
     * UserRepository is constructed right here with no arguments instead of being taken from
     * CoreComponent.
     */
    private DownloadContract createDownloadContract() {
      return DownloadFactory.createDownloadContract(
          DownloadModule_ProvideDownloadManagerFactory.provideDownloadManager(downloadModule),
          new UserRepository());
    }

    /**
     * The timetable route lookup needs both the network and the domain scheduler, the RestApi from
     * CoreComponent and a new ApiRouteDetailsMapper.
     */
    private GetTimetableRouteContract createTimetableRouteContract() {
      return TimetableRouteFactory.createTimetableRouteContract(
          SchedulerModule_ProvidesNetworkSchedulerFactory.providesNetworkScheduler(schedulerModule),
          SchedulerModule_ProvidesDomainSchedulerFactory.providesDomainScheduler(schedulerModule),
          Preconditions.checkNotNullFromComponent(coreComponent.provideRestApi()),
          new ApiRouteDetailsMapper());
    }

    /**
     * Builds the complete view model graph and stores it into the activity, then returns that same
     * instance.
     */
    private RouteDetailsActivity injectMembers(RouteDetailsActivity instance) {
      RouteDetailsInjector.injectComponent(instance, createRouteDetailsPresenter());
      return instance;
    }

    /**
     * Returns a RouteDownloader that runs on the domain scheduler and is built from the timetable
     * route contract and the download contract.
     */
    private RouteDownloader createTimetableUseCaseFactory() {
      return new RouteDownloader(
          SchedulerModule_ProvidesDomainSchedulerFactory.providesDomainScheduler(schedulerModule),
          createTimetableRouteContract(),
          createDownloadContract());
    }

    private RouteMapper createRouteDetailsMapperFactory() {
      return new RouteMapper(createDateTimeUtil());
    }

    /**
     * Passes the activity, typed as AppCompatActivity, together with the factory to
     * RouteDetailsPresenterFactory, which obtains the RouteViewModel from
     * DependencyProviders.provideViewModel.
     */
    private RouteViewModel createRouteDetailsPresenter() {
      return RouteDetailsPresenterFactory.createRouteDetailsPresenter(
          createPresenterDependencies(), activity);
    }

    /**
     * The factory receives the UI scheduler plus four fully built collaborators, so each injection
     * rebuilds this whole subtree once.
     */
    private RouteViewModelFactory createPresenterDependencies() {
      return new RouteViewModelFactory(
          SchedulerModule_ProvidesUiSchedulerFactory.providesUiScheduler(schedulerModule),
          createTimetableUseCaseFactory(),
          createRouteDetailsMapperFactory(),
          createAppConfigUseCase(),
          createSaveCurrentZoneUseCase());
    }

    private SaveCurrentZoneUseCase createSaveCurrentZoneUseCase() {
      return new SaveCurrentZoneUseCase(
          SchedulerModule_ProvidesNetworkSchedulerFactory.providesNetworkScheduler(schedulerModule),
          createZoneContract());
    }

    /**
     * Zone lookup comes from ZoneModule, fed with both schedulers, a new ApiRegionsDataMapper and
     * the RestApi from CoreComponent.
     */
    private ZoneContract createZoneContract() {
      return ZoneModule_ProvidesZoneProviderFactory.providesZoneProvider(
          zoneModule,
          SchedulerModule_ProvidesNetworkSchedulerFactory.providesNetworkScheduler(schedulerModule),
          SchedulerModule_ProvidesDomainSchedulerFactory.providesDomainScheduler(schedulerModule),
          new ApiRegionsDataMapper(),
          Preconditions.checkNotNullFromComponent(coreComponent.provideRestApi()));
    }

    public void injectActivity(RouteDetailsActivity activity) {
      injectMembers(activity);
    }

    /**
     * The base interface accepts any Object, so passing anything other than a RouteDetailsActivity
     * ends in a ClassCastException at this cast.
     */
    @Override
    public void inject(Object activity) {
      injectActivity((RouteDetailsActivity) activity);
    }

    /**
     * Only build calls this constructor, after its checks, so none of the stored fields is null.
     */
    private RouteDetailsComponentImpl(
        SchedulerModule schedulerModuleParam,
        DownloadModule downloadModuleParam,
        ZoneModule zoneModuleParam,
        CoreComponent coreComponentParam,
        RouteDetailsActivity activityParam) {
      this.schedulerModule = schedulerModuleParam;
      this.coreComponent = coreComponentParam;
      this.downloadModule = downloadModuleParam;
      this.zoneModule = zoneModuleParam;
      this.activity = activityParam;
    }
  }
}
