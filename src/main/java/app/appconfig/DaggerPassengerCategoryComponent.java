/*
 * Builds the object graph for a PassengerCategoryFragment. A builder collects the fragment, a
 * CoreComponent and an optional AppConfigModule2, and build() creates a component that chains
 * providers for schedulers, the REST API, app config, and fare, zone and region data into one
 * FaresViewModel provider. That provider is the only entry in a map keyed by FaresViewModel.class,
 * which feeds a ViewModelFactory cached per component; inject() hands that factory to the
 * fragment. RestApi, Context and ResourceUtil come from the CoreComponent through small adapter
 * providers. initialize() builds all providers once, each before any provider that takes it.
 */
package app.appconfig;

import android.content.Context;

import app.fares.BuyTicketFactory;
import app.fares.FaresFactory;

import com.obvovik.core.appconfig.data.mapper.ApiAppConfigMapper_Factory;
import com.obvovik.core.appconfig.usecase.AppConfigUseCase_Factory;
import com.obvovik.core.base.InjectableBaseFragment_MembersInjector;
import com.obvovik.core.base.ViewModelFactory;
import com.obvovik.core.base.ViewModelFactory_Factory;
import com.obvovik.core.data.api.RestApi;
import com.obvovik.core.data.mapper.ApiPriceMapper_Factory;
import com.obvovik.core.di.component.CoreComponent;
import com.obvovik.core.di.module.DataModule;
import com.obvovik.core.di.module.DataModule_ProvideFareDaoFactory;
import com.obvovik.core.di.module.SchedulerModule;
import com.obvovik.core.di.module.SchedulerModule_ProvidesDomainSchedulerFactory;
import com.obvovik.core.di.module.SchedulerModule_ProvidesNetworkSchedulerFactory;
import com.obvovik.core.di.module.SchedulerModule_ProvidesUiSchedulerFactory;
import com.obvovik.core.di.module.SharedPreferencesModule;
import com.obvovik.core.regions.data.mapper.ApiPassengerTypeDataMapper_Factory;
import com.obvovik.core.regions.data.mapper.ApiRegionsDataMapper_Factory;
import com.obvovik.core.regions.di.module.FareDataModule;
import com.obvovik.core.regions.di.module.FareDataModule_ProvidesBuyTicketProviderFactory;
import com.obvovik.core.regions.di.module.FareDataModule_ProvidesRegionProviderFactory;
import com.obvovik.core.regions.di.module.FareDataModule_ProvidesZoneProviderFactory;
import com.obvovik.core.tickets.data.mapper.ApiFaresDataMapper_Factory;
import com.obvovik.core.tickets.data.mapper.FareRepositoryMapper_Factory;
import com.obvovik.core.user.di.module.FaresModule;
import com.obvovik.core.user.di.module.FaresModule_ProvideFareProviderFactory;
import com.obvovik.core.util.ResourceUtil;
import com.obvovik.tickets.order.ui.passengercategory.PassengerCategoryFragment;

import dagger.internal.DoubleCheck;
import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import providers.DefaultProvider;
import providers.ResourceWrapperProvider;

import tickets.order.fares.FaresViewModel;
import fares.FaresViewModel_Factory;

public abstract class DaggerPassengerCategoryComponent {
  public static PassengerCategoryComponent.Builder builder() {
    return new Builder();
  }

  private static final class Builder implements PassengerCategoryComponent.Builder {
    private AppConfigModule2 appConfigModule;

    private CoreComponent coreComponent;

    private PassengerCategoryFragment fragment;

    private Builder() {
    }

    @Override
    public Builder appConfigModule(AppConfigModule2 appConfigModule) {
      this.appConfigModule = Preconditions.checkNotNull(appConfigModule);
      return this;
    }

    @Override
    public Builder coreComponent(CoreComponent coreComponent) {
      this.coreComponent = Preconditions.checkNotNull(coreComponent);
      return this;
    }

    @Override
    public Builder sharedPreferencesModule(SharedPreferencesModule sharedPreferencesModule) {
      Preconditions.checkNotNull(sharedPreferencesModule);
      return this;
    }

    @Override
    public Builder fragment2(PassengerCategoryFragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    /**
     * build() throws if the fragment or the CoreComponent was never set, while a missing
     * AppConfigModule2 falls back to a new default one. The scheduler, data, fare data and fares
     * modules cannot be supplied and are always created fresh here.
     */
    @Override
    public PassengerCategoryComponent build() {
      Preconditions.checkBuilderRequirement(fragment, PassengerCategoryFragment.class);
      Preconditions.checkBuilderRequirement(coreComponent, CoreComponent.class);
      if (appConfigModule == null) {
        this.appConfigModule = new AppConfigModule2();
      }
      return new ComponentImpl(appConfigModule, new SchedulerModule(), new DataModule(), new FareDataModule(), new FaresModule(), coreComponent, fragment);
    }
  }

  /**
   * Holds one provider per binding, assigned once in initialize() and only read afterwards. Those
   * wrapped in DoubleCheck yield one instance per component; the others call through to their
   * factory on every get().
   */
  private static final class ComponentImpl implements PassengerCategoryComponent {
    private Provider provideUiSchedulerProvider;

    private Provider provideNetworkSchedulerProvider;

    private Provider provideDomainSchedulerProvider;

    private Provider apiFaresDataMapperProvider;

    private Provider<RestApi> restApiProvider;

    private Provider appConfigContractFactoryProvider;

    private Provider provideAppConfigUseCaseProvider;

    private Provider providesBuyTicketProvider;

    private Provider providesZoneProvider;

    private Provider providesRegionProvider;

    private Provider buyTicketDataSourceProvider;

    private Provider<Context> contextProvider;

    private Provider provideFareDaoProvider;

    private Provider provideFareProvider;

    private Provider fareRepositoryProvider;

    private Provider<ResourceUtil> resourceUtilProvider;

    private Provider provideResourceUtilProvider;

    private Provider passengerCategoryViewModelProvider;

    private Provider viewModelMapProvider;

    private Provider<ViewModelFactory> viewModelFactoryProvider;

    private final ComponentImpl componentImpl = this;

    private ComponentImpl(AppConfigModule2 appConfigModuleParam, SchedulerModule schedulerModuleParam, DataModule dataModuleParam, FareDataModule fareDataModuleParam, FaresModule faresModuleParam, CoreComponent coreComponentParam, PassengerCategoryFragment fragmentParam) {

      initialize(appConfigModuleParam, schedulerModuleParam, dataModuleParam, fareDataModuleParam, faresModuleParam, coreComponentParam, fragmentParam);

    }

    /**
     * Order matters: each provider is passed into later create() calls, so building one before its
     * inputs would hand those calls a null field.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final AppConfigModule2 appConfigModuleParam,
        final SchedulerModule schedulerModuleParam, final DataModule dataModuleParam,
        final FareDataModule fareDataModuleParam, final FaresModule faresModuleParam,
        final CoreComponent coreComponentParam, final PassengerCategoryFragment fragmentParam) {
      // Of the three schedulers, the network one is the first argument to most data providers
      // below, the domain one goes to the zone, region and buy-ticket providers, and the ui one
      // reaches only the view model.
      this.provideUiSchedulerProvider = SchedulerModule_ProvidesUiSchedulerFactory.create(schedulerModuleParam);
      this.provideNetworkSchedulerProvider = SchedulerModule_ProvidesNetworkSchedulerFactory.create(schedulerModuleParam);
      this.provideDomainSchedulerProvider = SchedulerModule_ProvidesDomainSchedulerFactory.create(schedulerModuleParam);
      // The fare data mapper wraps a price mapper and is used only by the buy-ticket provider.
      this.apiFaresDataMapperProvider = ApiFaresDataMapper_Factory.create(ApiPriceMapper_Factory.create());
      // RestApi is not made here; each get() fetches it from the CoreComponent.
      this.restApiProvider = new RestApiProvider(coreComponentParam);
      // This contract provider is passed both into the app config use case and directly into
      // FaresFactory, so the fare repository sees the contract without the use case.
      this.appConfigContractFactoryProvider = AppConfigContractFactory.create(appConfigModuleParam, this.provideNetworkSchedulerProvider, ApiAppConfigMapper_Factory.create(), this.restApiProvider);
      this.provideAppConfigUseCaseProvider = AppConfigUseCase_Factory.create(this.provideNetworkSchedulerProvider, this.appConfigContractFactoryProvider);
      // The buy-ticket provider takes both schedulers, three mappers, the REST API and the app
      // config use case; the zone and region providers below need only the schedulers, a regions
      // mapper and the API.
      this.providesBuyTicketProvider = FareDataModule_ProvidesBuyTicketProviderFactory.create(fareDataModuleParam, this.provideNetworkSchedulerProvider, this.provideDomainSchedulerProvider, ApiRegionsDataMapper_Factory.create(), this.apiFaresDataMapperProvider, ApiPassengerTypeDataMapper_Factory.create(), this.restApiProvider, this.provideAppConfigUseCaseProvider);
      this.providesZoneProvider = FareDataModule_ProvidesZoneProviderFactory.create(fareDataModuleParam, this.provideNetworkSchedulerProvider, this.provideDomainSchedulerProvider, ApiRegionsDataMapper_Factory.create(), this.restApiProvider);
      this.providesRegionProvider = FareDataModule_ProvidesRegionProviderFactory.create(fareDataModuleParam, this.provideNetworkSchedulerProvider, this.provideDomainSchedulerProvider, ApiRegionsDataMapper_Factory.create(), this.restApiProvider);
      // Combines the buy-ticket, zone and region providers; the zone provider is also handed to
      // the view model on its own.
      this.buyTicketDataSourceProvider = BuyTicketFactory.create(this.provideNetworkSchedulerProvider, this.provideDomainSchedulerProvider, this.providesBuyTicketProvider, this.providesZoneProvider, this.providesRegionProvider);
      this.contextProvider = new ContextProvider(coreComponentParam);
      // DoubleCheck makes the fare DAO, built from the core Context, at most once per component;
      // the fare provider that reads it is cached the same way.
      this.provideFareDaoProvider = DoubleCheck.provider(DataModule_ProvideFareDaoFactory.create(dataModuleParam, this.contextProvider));
      this.provideFareProvider = DoubleCheck.provider(FaresModule_ProvideFareProviderFactory.create(faresModuleParam, this.provideNetworkSchedulerProvider, this.provideFareDaoProvider, FareRepositoryMapper_Factory.create(), this.provideAppConfigUseCaseProvider));
      this.fareRepositoryProvider = FaresFactory.create(this.provideNetworkSchedulerProvider, this.provideFareProvider, this.appConfigContractFactoryProvider);
      this.resourceUtilProvider = new ResourceUtilProvider(coreComponentParam);
      // ResourceUtil from the core component is wrapped by ResourceWrapperProvider before it
      // reaches the view model.
      this.provideResourceUtilProvider = ResourceWrapperProvider.create(this.resourceUtilProvider);
      // The view model gets the ui scheduler, the buy-ticket and fare data sources, the wrapped
      // resources, zones and app config; this provider is not cached here.
      this.passengerCategoryViewModelProvider = FaresViewModel_Factory.create(this.provideUiSchedulerProvider, this.buyTicketDataSourceProvider, this.fareRepositoryProvider, DefaultProvider.create(), this.provideResourceUtilProvider, this.providesZoneProvider, this.provideAppConfigUseCaseProvider);
      // The map given to ViewModelFactory holds exactly one entry, keyed by FaresViewModel.class.
      this.viewModelMapProvider = MapProviderFactory.builder(1).put(FaresViewModel.class, this.passengerCategoryViewModelProvider).build();
      // Cached with DoubleCheck, so every inject() on this component passes the same factory
      // instance.
      this.viewModelFactoryProvider = DoubleCheck.provider(ViewModelFactory_Factory.create(this.viewModelMapProvider));

    }

    @Override
    public void inject(PassengerCategoryFragment fragment2) {
      injectPassengerCategoryFragment(fragment2);
    }

    /**
     * Sets only the fragment's view model factory, through InjectableBaseFragment_MembersInjector,
     * and returns the same fragment.
     */
    private PassengerCategoryFragment injectPassengerCategoryFragment(
        PassengerCategoryFragment instance) {
      InjectableBaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      return instance;
    }

    /**
     * Adapts the CoreComponent to a Provider; each get() calls provideRestApi() again and throws
     * if it returns null.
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

    /**
     * Same pattern as RestApiProvider, for the core Context.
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
     * Same pattern again, for the core ResourceUtil.
     */
    private static final class ResourceUtilProvider implements Provider<ResourceUtil> {
      private final CoreComponent coreComponent;

      ResourceUtilProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public ResourceUtil get() {
        return Preconditions.checkNotNullFromComponent(coreComponent.resourceUtil());
      }
    }
  }
}
