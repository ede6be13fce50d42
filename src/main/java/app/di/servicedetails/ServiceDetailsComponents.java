/*
 * Builds the dependency graph behind the service details screen. The builder collects four inputs,
 * and build checks them and creates ComponentImpl with new scheduler, data and fare modules. Each
 * inject call builds the whole chain again: LiveServicesContract, then LiveServicesSource, then
 * LiveServicesViewModelFactory (which also needs the UI scheduler, a LiveServiceMapper and an
 * AlertUseCase), then the LiveServicesViewModel obtained from AppConfigContractFactory, which
 * ServiceDetailsInjector then places on the activity. Only the alert DAO is memoised for the life
 * of the component; every other object is created anew per call.
 */
package app.di.servicedetails;

import android.content.Context;

import com.obvovik.core.alerts.data.mapper.AlertMapper;
import com.obvovik.core.alerts.data.provider.AlertProvider;
import com.obvovik.core.alerts.domain.usecase.AlertUseCase;
import com.obvovik.core.alerts.persistance.AlertDao;
import com.obvovik.core.data.api.RestApi;
import com.obvovik.core.di.component.CoreComponent;
import com.obvovik.core.di.module.DataModule;
import com.obvovik.core.di.module.DataModule_ProvidesAlertsDaoFactory;
import com.obvovik.core.di.module.SchedulerModule;
import com.obvovik.core.di.module.SchedulerModule_ProvidesDomainSchedulerFactory;
import com.obvovik.core.di.module.SchedulerModule_ProvidesNetworkSchedulerFactory;
import com.obvovik.core.di.module.SchedulerModule_ProvidesUiSchedulerFactory;
import com.obvovik.core.liveservices.data.mapper.LiveServicesDataMapper;
import com.obvovik.core.liveservices.domain.contract.LiveServicesContract;
import com.obvovik.core.location.di.LocationModule;
import com.obvovik.core.location.di.LocationModule_ProvideCurrentLocationProviderFactory;
import com.obvovik.core.location.domain.contract.CurrentLocationContract;
import com.obvovik.core.regions.data.mapper.ApiRegionsDataMapper;
import com.obvovik.core.regions.di.module.FareDataModule;
import com.obvovik.core.regions.di.module.FareDataModule_ProvidesZoneProviderFactory;
import com.obvovik.core.regions.domain.contract.ZoneContract;
import com.obvovik.core.util.DateTimeUtil;
import com.obvovik.core.util.TimeWrapper;
import com.obvovik.journey.servicedetailsflow.ServiceDetailsActivity;

import app.journey.LiveServicesSource;
import app.mapper2.LiveServiceMapper;
import app.dordenex.LiveServicesViewModel;
import app.dordenex.LiveServicesViewModelFactory;
import app.dordenex.ServiceDetailsInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public abstract class ServiceDetailsComponents
{
  /**
   * Each call returns a new, empty builder, so builders never share inputs.
   */
  public static ServiceDetailsComponent.Builder newBuilder()
  {
    return new ComponentBuilder();
  }
  
  private static final class ComponentBuilder
    implements ServiceDetailsComponent.Builder
  {
    /**
     * Each field stays null until its setter is called; build relies on that to detect missing
     * inputs.
     */
    private ServiceDetailsActivity activity;
    private AppConfigContractFactory dependencies;
    private CoreComponent coreComponent;
    private LocationModule locationModule;
    
    @Override
    public ComponentBuilder activity(ServiceDetailsActivity paramServiceDetailsActivity)
    {
      // Every setter rejects null right away, so a stored field is either unset or non-null.
      Preconditions.checkNotNull(paramServiceDetailsActivity);
      this.activity = paramServiceDetailsActivity;
      return this;
    }
    
    @Override
    public ServiceDetailsComponent build()
    {
      // checkBuilderRequirement throws IllegalStateException naming the class of the first unset
      // input, checked in this order.
      Preconditions.checkBuilderRequirement(this.activity, ServiceDetailsActivity.class);
      Preconditions.checkBuilderRequirement(this.locationModule, LocationModule.class);
      Preconditions.checkBuilderRequirement(this.coreComponent, CoreComponent.class);
      Preconditions.checkBuilderRequirement(this.dependencies, AppConfigContractFactory.class);
      // SchedulerModule, DataModule and FareDataModule are created here and are not supplied by
      // the caller.
      return new ComponentImpl(this.dependencies, new SchedulerModule(), new DataModule(), this.locationModule, new FareDataModule(), this.coreComponent, this.activity);
    }
    
    @Override
    public ComponentBuilder coreComponent(CoreComponent coreComponent)
    {
      Preconditions.checkNotNull(coreComponent);
      this.coreComponent = coreComponent;
      return this;
    }
    
    @Override
    public ComponentBuilder dependencies(AppConfigContractFactory paramAppConfigContractFactory)
    {
      Preconditions.checkNotNull(paramAppConfigContractFactory);
      this.dependencies = paramAppConfigContractFactory;
      return this;
    }
    
    @Override
    public ComponentBuilder locationModule(LocationModule paramLocationModule)
    {
      Preconditions.checkNotNull(paramLocationModule);
      this.locationModule = paramLocationModule;
      return this;
    }
  }
  
  private static final class ComponentImpl
    implements ServiceDetailsComponent
  {
    /**
     * Both raw providers are assigned in initialize rather than at declaration, and
     * createAlertProvider reads alertDaoProvider.
     */
    private Provider alertDaoProvider;
    private Provider contextProvider;
    private final AppConfigContractFactory dependencies;
    private final CoreComponent coreComponent;
    private final FareDataModule fareDataModule;
    private final LocationModule locationModule;
    private final ComponentImpl self = this;
    private final SchedulerModule schedulerModule;
    
    private ComponentImpl(AppConfigContractFactory paramAppConfigContractFactory, SchedulerModule paramSchedulerModule, DataModule paramDataModule, LocationModule paramLocationModule, FareDataModule paramFareDataModule, CoreComponent paramCoreComponent, ServiceDetailsActivity paramServiceDetailsActivity)
    {
      this.dependencies = paramAppConfigContractFactory;
      this.schedulerModule = paramSchedulerModule;
      this.coreComponent = paramCoreComponent;
      this.locationModule = paramLocationModule;
      this.fareDataModule = paramFareDataModule;
      // initialize must complete inside the constructor because the alert DAO provider it creates
      // is read by every inject.
      initialize(paramAppConfigContractFactory, paramSchedulerModule, paramDataModule, paramLocationModule, paramFareDataModule, paramCoreComponent, paramServiceDetailsActivity);
    }
    
    private AlertProvider createAlertProvider()
    {
      // Each call creates a new AlertProvider that combines the network scheduler, RestApi from
      // the core component, the memoised DAO, a new AlertMapper and new location and zone
      // providers. checkNotNullFromComponent throws if the core component returns a null RestApi.
      return new AlertProvider(SchedulerModule_ProvidesNetworkSchedulerFactory.providesNetworkScheduler(this.schedulerModule), (RestApi)Preconditions.checkNotNullFromComponent(this.coreComponent.provideRestApi()), (AlertDao)this.alertDaoProvider.get(), new AlertMapper(), createCurrentLocationProvider(), createZoneProvider());
    }
    
    private AlertUseCase createAlertUseCase()
    {
      return new AlertUseCase(createAlertProvider());
    }
    
    private CurrentLocationContract createCurrentLocationProvider()
    {
      // The context is read from the core component on each call, and a null context causes a
      // throw.
      return LocationModule_ProvideCurrentLocationProviderFactory.provideCurrentLocationProvider(this.locationModule, (Context)Preconditions.checkNotNullFromComponent(this.coreComponent.context()));
    }
    
    private DateTimeUtil createDateTimeUtil()
    {
      // A new DateTimeUtil is built on every call, so the mapper, the data mapper and the contract
      // each hold separate instances.
      return new DateTimeUtil(new TimeWrapper());
    }
    
    /**
     * Supplies the LiveServiceMapper argument of createViewModel.
     */
    private LiveServiceMapper createDateFormatter()
    {
      return new LiveServiceMapper(createDateTimeUtil());
    }
    
    private LiveServicesContract createLiveServicesContract()
    {
      // The network scheduler is passed first and the domain scheduler second, matching the
      // parameter order of LiveServicesFactory.
      return LiveServicesFactory.createLiveServices(this.dependencies, SchedulerModule_ProvidesNetworkSchedulerFactory.providesNetworkScheduler(this.schedulerModule), SchedulerModule_ProvidesDomainSchedulerFactory.providesDomainScheduler(this.schedulerModule), createLiveServicesDataMapper(), createDateTimeUtil(), (RestApi)Preconditions.checkNotNullFromComponent(this.coreComponent.provideRestApi()));
    }
    
    private LiveServicesDataMapper createLiveServicesDataMapper()
    {
      return new LiveServicesDataMapper(createDateTimeUtil());
    }
    
    private LiveServicesViewModel createPresenter()
    {
      // Top of the chain: every call here, and so every inject, builds the complete object graph
      // again.
      return PresenterFactory.createPresenter(this.dependencies, createViewModel());
    }
    
    private LiveServicesSource createInteractor()
    {
      // Shares the scheduler pair with the contract, but it builds its own new contract.
      return new LiveServicesSource(SchedulerModule_ProvidesNetworkSchedulerFactory.providesNetworkScheduler(this.schedulerModule), SchedulerModule_ProvidesDomainSchedulerFactory.providesDomainScheduler(this.schedulerModule), createLiveServicesContract());
    }
    
    private LiveServicesViewModelFactory createViewModel()
    {
      // This is the only place the UI scheduler enters the graph.
      return InteractorFactory.createInteractor(this.dependencies, SchedulerModule_ProvidesUiSchedulerFactory.providesUiScheduler(this.schedulerModule), createInteractor(), createDateFormatter(), createAlertUseCase());
    }
    
    private ZoneContract createZoneProvider()
    {
      // Each call builds a new zone provider, with a new ApiRegionsDataMapper and the RestApi from
      // the core component.
      return FareDataModule_ProvidesZoneProviderFactory.providesZoneProvider(this.fareDataModule, SchedulerModule_ProvidesNetworkSchedulerFactory.providesNetworkScheduler(this.schedulerModule), SchedulerModule_ProvidesDomainSchedulerFactory.providesDomainScheduler(this.schedulerModule), new ApiRegionsDataMapper(), (RestApi)Preconditions.checkNotNullFromComponent(this.coreComponent.provideRestApi()));
    }
    
    private void initialize(AppConfigContractFactory paramAppConfigContractFactory, SchedulerModule paramSchedulerModule, DataModule paramDataModule, LocationModule paramLocationModule, FareDataModule paramFareDataModule, CoreComponent paramCoreComponent, ServiceDetailsActivity paramServiceDetailsActivity)
    {
      this.contextProvider = new ComponentImpl.ContextProvider(paramCoreComponent);
      // DoubleCheck creates the DAO on the first get and returns that same instance afterwards.
      // The context is fetched lazily through contextProvider at that moment, not during
      // construction.
      this.alertDaoProvider = DoubleCheck.provider(DataModule_ProvidesAlertsDaoFactory.create(paramDataModule, this.contextProvider));
    }
    
    private ServiceDetailsActivity injectActivity(ServiceDetailsActivity paramServiceDetailsActivity)
    {
      // A new presenter is built and injected on each call, so injecting twice replaces the first
      // one.
      ServiceDetailsInjector.injectPresenter(paramServiceDetailsActivity, createPresenter());
      return paramServiceDetailsActivity;
    }
    
    @Override
    public void inject(ServiceDetailsActivity paramServiceDetailsActivity)
    {
      injectActivity(paramServiceDetailsActivity);
    }
    
    private static final class ContextProvider
      implements Provider
    {
      private final CoreComponent coreComponent;
      
      ContextProvider(CoreComponent paramCoreComponent)
      {
        this.coreComponent = paramCoreComponent;
      }
      
      @Override
      public Context get()
      {
        // Each get reads the context again and throws if the core component returns null.
        return (Context)Preconditions.checkNotNullFromComponent(this.coreComponent.context());
      }
    }
  }
}
