/*
 * Builds the purchase history screen's dependency graph from a CoreComponent. The builder demands
 * a CoreComponent and creates fresh zone, scheduler, data and app-config modules; the component
 * then wires its providers once, each built from providers assigned before it, down to a
 * PurchaseHistoryViewModel provider. That provider is the one entry in a class-keyed map from
 * which a single cached ViewModelFactory is made, and inject hands that factory to a
 * PurchaseHistoryFragment. Values taken from CoreComponent are fetched on each get and rejected if
 * null.
 */
package purchasehistory.di;

import android.content.Context;

import com.obvovik.core.appconfig.data.mapper.ApiAppConfigMapper_Factory;
import com.obvovik.core.appconfig.di.AppConfigModule;
import com.obvovik.core.appconfig.di.AppConfigModule_ProvidesAppConfigProviderFactory;
import com.obvovik.core.appconfig.usecase.AppConfigUseCase_Factory;
import com.obvovik.core.base.InjectableBaseFragment_MembersInjector;
import com.obvovik.core.base.ViewModelFactory;
import com.obvovik.core.base.ViewModelFactory_Factory;
import com.obvovik.core.data.api.RestApi;
import com.obvovik.core.data.mapper.ApiPriceMapper_Factory;
import com.obvovik.core.di.component.CoreComponent;
import com.obvovik.core.di.module.DataModule;
import com.obvovik.core.di.module.DataModule_ProvidePurchaseDaoFactory;
import com.obvovik.core.di.module.SchedulerModule;
import com.obvovik.core.di.module.SchedulerModule_ProvidesDomainSchedulerFactory;
import com.obvovik.core.di.module.SchedulerModule_ProvidesNetworkSchedulerFactory;
import com.obvovik.core.di.module.SchedulerModule_ProvidesUiSchedulerFactory;
import com.obvovik.core.location.domain.usecase.SaveCurrentZoneUseCase_Factory;
import com.obvovik.core.purchase.data.mapper.ApiPurchaseDetailsMapper_Factory;
import com.obvovik.core.purchase.data.mapper.ApiPurchasesMapper_Factory;
import com.obvovik.core.purchase.data.mapper.PurchaseMapper_Factory;
import com.obvovik.core.purchase.data.mapper.PurchaseTicketMapper_Factory;
import com.obvovik.core.purchase.data.provider.PurchasesProvider_Factory;
import com.obvovik.core.regions.data.mapper.ApiRegionsDataMapper_Factory;
import com.obvovik.core.regions.di.module.ZoneModule;
import com.obvovik.core.regions.di.module.ZoneModule_ProvidesZoneProviderFactory;
import com.obvovik.core.tickets.data.mapper.ApiTicketMapper_Factory;
import com.obvovik.core.util.DateTimeUtil_Factory;
import com.obvovik.core.util.ResourceUtil;
import com.obvovik.core.util.TimeWrapper_Factory;
import com.obvovik.user.purchasehistoryflow.purchasehistory.ui.PurchaseHistoryFragment;

import app.di.purchase.PurchaseFactory;
import app.purchasehistory.DateTimeFactory;
import app.purchasehistory.ResourceUtilFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import purchase2.PurchaseHistoryViewModel;
import purchase2.PurchaseHistoryViewModel_Factory;

public abstract class DaggerPurchaseHistoryComponent {
  /**
   * Returns a new builder each time; coreComponent must be set before build.
   */
  public static PurchaseHistoryComponent.Builder builder() {
    return new Builder();
  }

  private static final class Builder implements PurchaseHistoryComponent.Builder {
    private CoreComponent coreComponent;

    @Override
    public Builder coreComponent(CoreComponent coreComponent) {
      // A null argument throws immediately instead of failing later in build.
      this.coreComponent = Preconditions.checkNotNull(coreComponent);
      return this;
    }

    @Override
    public PurchaseHistoryComponent build() {
      // Throws IllegalStateException when coreComponent was never set.
      Preconditions.checkBuilderRequirement(coreComponent, CoreComponent.class);
      // Module instances are new per build, so two built components share no module objects but do
      // share the CoreComponent.
      return new PurchaseHistoryComponentImpl(new ZoneModule(), new SchedulerModule(), new DataModule(), new AppConfigModule(), coreComponent);
    }
  }

  private static final class PurchaseHistoryComponentImpl implements PurchaseHistoryComponent {
    private final PurchaseHistoryComponentImpl purchaseHistoryComponentImpl = this;

    /**
     * Only viewModelFactoryProvider is wrapped in DoubleCheck to cache its value; the rest are
     * stored unwrapped.
     */
    private Provider restApiProvider;

    private Provider contextProvider;

    private Provider resourceUtilProvider;

    private Provider provideNetworkSchedulerProvider;

    private Provider dateTimeUtilProvider;

    private Provider apiPurchasesMapperProvider;

    private Provider providePurchaseDaoProvider;

    private Provider purchaseMapperProvider;

    private Provider apiTicketMapperProvider;

    private Provider apiPurchaseDetailsMapperProvider;

    private Provider purchasesProvider;

    private Provider bindPurchasesDataSourceProvider;

    private Provider provideUiSchedulerProvider;

    private Provider provideDomainSchedulerProvider;

    private Provider resourceUtilFactoryProvider;

    private Provider dateTimeFactoryProvider;

    private Provider providesZoneProvider;

    private Provider saveCurrentZoneUseCaseProvider;

    private Provider appConfigProvider;

    private Provider appConfigUseCaseProvider;

    private Provider purchaseHistoryViewModelProvider;

    private Provider mapOfClassOfAndProviderOfViewModelProvider;

    private Provider viewModelFactoryProvider;

    private PurchaseHistoryComponentImpl(ZoneModule zoneModuleParam,
        SchedulerModule schedulerModuleParam, DataModule dataModuleParam,
        AppConfigModule appConfigModuleParam, CoreComponent coreComponentParam) {

      // All providers are assigned here before the constructor returns, so inject can rely on
      // viewModelFactoryProvider being set.
      initialize(zoneModuleParam, schedulerModuleParam, dataModuleParam, appConfigModuleParam, coreComponentParam);

    }

    private void initialize(final ZoneModule zoneModuleParam,
        final SchedulerModule schedulerModuleParam, final DataModule dataModuleParam,
        final AppConfigModule appConfigModuleParam, final CoreComponent coreComponentParam) {
      // These three adapt CoreComponent methods; nothing is fetched until a provider's get runs.
      this.restApiProvider = new RestApiProvider(coreComponentParam);
      this.contextProvider = new ContextProvider(coreComponentParam);
      this.resourceUtilProvider = new ResourceUtilProvider(coreComponentParam);
      this.provideNetworkSchedulerProvider = SchedulerModule_ProvidesNetworkSchedulerFactory.create(schedulerModuleParam);
      // One DateTimeUtil provider feeds the purchase, purchase-details and purchase mappers and
      // the date-time factory.
      this.dateTimeUtilProvider = DateTimeUtil_Factory.create(TimeWrapper_Factory.create());
      this.apiPurchasesMapperProvider = ApiPurchasesMapper_Factory.create(ApiPriceMapper_Factory.create(), dateTimeUtilProvider);
      // Fed by contextProvider, so it draws on coreComponent.context() when asked.
      this.providePurchaseDaoProvider = DataModule_ProvidePurchaseDaoFactory.create(dataModuleParam, contextProvider);
      this.purchaseMapperProvider = PurchaseMapper_Factory.create(PurchaseTicketMapper_Factory.create(), dateTimeUtilProvider);
      this.apiTicketMapperProvider = ApiTicketMapper_Factory.create(ApiPriceMapper_Factory.create());
      this.apiPurchaseDetailsMapperProvider = ApiPurchaseDetailsMapper_Factory.create(ApiPriceMapper_Factory.create(), dateTimeUtilProvider, apiTicketMapperProvider);
      // Order matters: every provider passed here is assigned on an earlier line; one assigned
      // later would still be null and be passed as null.
      this.purchasesProvider = PurchasesProvider_Factory.create(restApiProvider, provideNetworkSchedulerProvider, apiPurchasesMapperProvider, providePurchaseDaoProvider, purchaseMapperProvider, PurchaseTicketMapper_Factory.create(), apiPurchaseDetailsMapperProvider);
      // The purchases data source seen by the view model comes from PurchaseFactory wrapping
      // purchasesProvider, not purchasesProvider itself.
      this.bindPurchasesDataSourceProvider = PurchaseFactory.create(purchasesProvider);
      this.provideUiSchedulerProvider = SchedulerModule_ProvidesUiSchedulerFactory.create(schedulerModuleParam);
      this.provideDomainSchedulerProvider = SchedulerModule_ProvidesDomainSchedulerFactory.create(schedulerModuleParam);
      this.resourceUtilFactoryProvider = ResourceUtilFactory.create(resourceUtilProvider);
      // This cast and those on later lines require each create method to return that concrete
      // class; otherwise the component's constructor throws ClassCastException.
      this.dateTimeFactoryProvider = DateTimeFactory.create(dateTimeUtilProvider, (ResourceUtilFactory) resourceUtilFactoryProvider);
      // The zone provider shares the network scheduler and RestApi provider with the purchases and
      // app-config paths.
      this.providesZoneProvider = ZoneModule_ProvidesZoneProviderFactory.create(zoneModuleParam, provideNetworkSchedulerProvider, provideDomainSchedulerProvider, ApiRegionsDataMapper_Factory.create(), restApiProvider);
      this.saveCurrentZoneUseCaseProvider = SaveCurrentZoneUseCase_Factory.create(provideNetworkSchedulerProvider, (ZoneModule_ProvidesZoneProviderFactory) providesZoneProvider);
      // The app-config provider uses the network scheduler, its own mapper and the RestApi
      // provider from CoreComponent.
      this.appConfigProvider = AppConfigModule_ProvidesAppConfigProviderFactory.create(appConfigModuleParam, provideNetworkSchedulerProvider, ApiAppConfigMapper_Factory.create(), restApiProvider);
      this.appConfigUseCaseProvider = AppConfigUseCase_Factory.create(provideNetworkSchedulerProvider, (AppConfigModule_ProvidesAppConfigProviderFactory) appConfigProvider);
      // The view model receives the purchase data source, UI and domain schedulers, date-time
      // factory and the zone and app-config use cases.
      this.purchaseHistoryViewModelProvider = PurchaseHistoryViewModel_Factory.create(bindPurchasesDataSourceProvider, provideUiSchedulerProvider, provideDomainSchedulerProvider, dateTimeFactoryProvider, saveCurrentZoneUseCaseProvider, (AppConfigUseCase_Factory) appConfigUseCaseProvider);
      // The map handed to the factory below holds a provider for PurchaseHistoryViewModel.class
      // alone.
      this.mapOfClassOfAndProviderOfViewModelProvider = MapProviderFactory.builder(1).put(PurchaseHistoryViewModel.class, purchaseHistoryViewModelProvider).build();
      // DoubleCheck caches the first ViewModelFactory, so each fragment injected by this component
      // receives that same instance.
      this.viewModelFactoryProvider = DoubleCheck.provider(ViewModelFactory_Factory.create(mapOfClassOfAndProviderOfViewModelProvider));
    }

    @Override
    public void inject(Object arg0) {
      // Casts without checking, so passing anything other than a PurchaseHistoryFragment throws
      // ClassCastException.
      injectPurchaseHistory((PurchaseHistoryFragment) arg0);
    }

    private PurchaseHistoryFragment injectPurchaseHistoryFragment(
        PurchaseHistoryFragment instance) {
      // The first call creates the ViewModelFactory; later calls return that same one.
      InjectableBaseFragment_MembersInjector.injectViewModelFactory(instance, (ViewModelFactory) viewModelFactoryProvider.get());
      return instance;
    }

    public void injectPurchaseHistory(PurchaseHistoryFragment fragment) {
      injectPurchaseHistoryFragment(fragment);
    }

    /**
     * Each get calls coreComponent.resourceUtil() afresh and throws NullPointerException if it
     * returns null.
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

    /**
     * Fetches from coreComponent.provideRestApi() on every get; a null result throws as above.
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
     * Fetches coreComponent.context() on every get; a null result throws NullPointerException.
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
  }
}
