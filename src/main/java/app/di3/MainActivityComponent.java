/*
 * Wires the objects that give MainActivity its ViewModelFactory. builder() returns a builder that
 * collects the activity, CoreComponent, LocationModule and SharedPreferencesModule, and build()
 * rejects any that is missing, creates the other modules itself and passes everything to the
 * component implementation. That implementation's constructor runs initialize once, which links
 * Provider objects in dependency order so each factory receives providers assigned before it.
 * RestApi, Context, Gson and ResourceUtil are read from CoreComponent through small adapter
 * providers on each get(). inject casts its argument to MainActivity and sets the factory, whose
 * map holds one entry, for AlertsViewModel.
 */
package app.di3;

import static dagger.internal.Preconditions.checkBuilderRequirement;
import static dagger.internal.Preconditions.checkNotNull;
import static dagger.internal.Preconditions.checkNotNullFromComponent;

import android.content.Context;

import com.obvovik.core.alerts.data.mapper.AlertMapper_Factory;
import com.obvovik.core.alerts.data.provider.AlertProvider_Factory;
import com.obvovik.core.alerts.domain.usecase.AlertUseCase_Factory;
import com.obvovik.core.appconfig.data.mapper.ApiAppConfigMapper_Factory;
import com.obvovik.core.appconfig.usecase.AppConfigUseCase_Factory;
import com.obvovik.core.base.InjectableBaseActivity_MembersInjector;
import com.obvovik.core.base.ViewModelFactory;
import com.obvovik.core.base.ViewModelFactory_Factory;
import com.obvovik.core.data.api.RestApi;
import com.obvovik.core.data.mapper.ApiPriceMapper_Factory;
import com.obvovik.core.di.component.CoreComponent;
import com.obvovik.core.di.module.DataModule;
import com.obvovik.core.di.module.DataModule_ProvideFareDaoFactory;
import com.obvovik.core.di.module.DataModule_ProvidePurchaseDaoFactory;
import com.obvovik.core.di.module.DataModule_ProvideTicketDaoFactory;
import com.obvovik.core.di.module.DataModule_ProvideUserDaoFactory;
import com.obvovik.core.di.module.DataModule_ProvidesAlertsDaoFactory;
import com.obvovik.core.di.module.SchedulerModule;
import com.obvovik.core.di.module.SchedulerModule_ProvidesDomainSchedulerFactory;
import com.obvovik.core.di.module.SchedulerModule_ProvidesNetworkSchedulerFactory;
import com.obvovik.core.di.module.SchedulerModule_ProvidesUiSchedulerFactory;
import com.obvovik.core.di.module.SharedPreferencesModule;
import com.obvovik.core.di.module.SharedPreferencesModule_ProvideEncryptionServicesFactory;
import com.obvovik.core.location.di.LocationModule;
import com.obvovik.core.location.di.LocationModule_ProvideCurrentLocationProviderFactory;
import com.obvovik.core.location.domain.usecase.SaveCurrentZoneUseCase_Factory;
import com.obvovik.core.purchase.data.mapper.ApiPurchaseDetailsMapper_Factory;
import com.obvovik.core.purchase.data.mapper.ApiPurchasesMapper_Factory;
import com.obvovik.core.purchase.data.mapper.PurchaseMapper_Factory;
import com.obvovik.core.purchase.data.mapper.PurchaseTicketMapper_Factory;
import com.obvovik.core.purchase.data.provider.PurchasesProvider_Factory;
import com.obvovik.core.qr.data.mapper.ClientKeyMapper_Factory;
import com.obvovik.core.regions.data.mapper.ApiRegionsDataMapper_Factory;
import com.obvovik.core.regions.di.module.FareDataModule;
import com.obvovik.core.regions.di.module.FareDataModule_ProvidesZoneProviderFactory;
import com.obvovik.core.tickets.data.mapper.ApiTicketMapper_Factory;
import com.obvovik.core.tickets.data.mapper.FareRepositoryMapper_Factory;
import com.obvovik.core.user.data.mapper.ApiClientTokenMapper_Factory;
import com.obvovik.core.user.data.mapper.ApiGuestUserMapper_Factory;
import com.obvovik.core.user.data.mapper.ApiPasswordDataMapper_Factory;
import com.obvovik.core.user.data.mapper.ApiUserDetailsMapper_Factory;
import com.obvovik.core.user.data.mapper.ApiUserInfoMapper_Factory;
import com.obvovik.core.user.data.mapper.ApiUserTokenMapper_Factory;
import com.obvovik.core.user.data.repository.UserRepository_Factory;
import com.obvovik.core.user.di.module.AuthenticationModule;
import com.obvovik.core.user.di.module.AuthenticationModule_ProvideGuestUserProviderFactory;
import com.obvovik.core.user.di.module.AuthenticationModule_ProvidesUserSignInProviderFactory;
import com.obvovik.core.user.di.module.AuthenticationModule_ProvidesUserSignUpProviderFactory;
import com.obvovik.core.user.di.module.FaresModule;
import com.obvovik.core.user.di.module.FaresModule_ProvideFareProviderFactory;
import com.obvovik.core.user.di.module.TicketsModule;
import com.obvovik.core.user.di.module.TicketsModule_ProvideFareProviderFactory;
import com.obvovik.core.util.DateTimeUtil_Factory;
import com.obvovik.core.util.ResourceUtil;
import com.obvovik.core.util.TimeWrapper_Factory;
import com.obvovik.mainflow.MainActivity;
import com.google.gson.Gson;

import app.alerts.AlertsViewModel;
import alerts.AlertsViewModelProvider;
import dagger.internal.DoubleCheck;
import dagger.internal.MapProviderFactory;
import data.AppConfigContractFactory;
import data.UserRepositoryFactory;
import javax.inject.Provider;
import tickets.TicketRepositoryFactory;

/**
 * Callers get a new builder from each builder() call, and each build() produces a separate graph,
 * so instances cached by DoubleCheck providers are shared only within one built component.
 */
public abstract class MainActivityComponent {
  public static MainComponent.MainComponentBuilder builder() {
    return new MainActivityComponentBuilder();
  }

  /**
   * Holds one Provider per binding. The fields are raw Provider types, so results of get() are
   * cast where they are used, as in injectMainActivity.
   */
  private static final class MainActivityComponentImpl implements MainComponent {
    private final MainActivityComponentImpl self = this;

    private Provider contextProvider;

    /**
     * Wrapped in DoubleCheck in initialize, so the DAO is created on the first get() and the same
     * instance is returned afterwards for this component.
     */
    private Provider alertsDao;

    private Provider uiScheduler;

    private Provider networkScheduler;

    private Provider userDao;

    private Provider gsonProvider;

    private Provider encryptionServices;

    private Provider domainScheduler;

    private Provider restApiProvider;

    /**
     * Memoized like the DAO fields, so ticketProvider and any other consumer share one sign-in
     * provider per component.
     */
    private Provider userSignInProvider;

    private Provider fareDao;

    private Provider repositoryProvider;

    private Provider resourceUtilProvider;

    private Provider userSignUpProvider;

    private Provider guestUserProvider;

    private Provider fareProvider;

    private Provider appConfigUseCase;

    /**
     * Unlike alertsDao, fareDao, userDao and ticketDao, this one is not wrapped in DoubleCheck, so
     * each get() goes back to the module factory.
     */
    private Provider purchaseDao;

    private Provider purchaseMapper;

    private Provider userRepository;

    private Provider dateTimeUtil;

    private Provider purchasesMapper;

    private Provider apiPurchaseDetailsMapper;

    private Provider alertProvider;

    private Provider alertUseCase;

    private Provider saveCurrentZoneUseCase;

    private Provider ticketDao;

    private Provider ticketsFareProvider;

    private Provider ticketProvider;

    private Provider mainViewModelProvider;

    private Provider currentLocationProvider;

    /**
     * Not memoized and passed to both alertProvider and saveCurrentZoneUseCase, so each of them
     * requests its own instance through the module factory.
     */
    private Provider zoneProvider;

    private Provider apiTicketMapper;

    private Provider purchasesProvider;

    /**
     * Maps a ViewModel class to the provider that creates it. It is built with room for one entry
     * and holds only AlertsViewModel.
     */
    private Provider viewModelMapProvider;

    /**
     * Memoized, so every inject call on this component receives the same ViewModelFactory
     * instance.
     */
    private Provider viewModelFactoryProvider;

    /**
     * All modules arrive already constructed from the builder. The constructor only delegates to
     * initialize, after which every Provider field is set.
     */
    private MainActivityComponentImpl(SchedulerModule schedulerModuleParam,
        SharedPreferencesModule sharedPreferencesModuleParam, DataModule dataModuleParam,
        AuthenticationModule authenticationModuleParam, FaresModule faresModuleParam,
        TicketsModule ticketsModuleParam, FareDataModule fareDataModuleParam,
        LocationModule locationModuleParam, CoreComponent coreComponentParam,
        MainActivity activityInstance) {

      initialize(schedulerModuleParam, sharedPreferencesModuleParam, dataModuleParam,
          authenticationModuleParam, faresModuleParam, ticketsModuleParam, fareDataModuleParam,
          locationModuleParam, coreComponentParam, activityInstance);

    }

    /**
     * The order of assignments matters because each factory captures the provider objects passed
     * to it, and a field used before its own assignment would still be null. For example,
     * alertProvider takes networkScheduler, restApiProvider, alertsDao, currentLocationProvider
     * and zoneProvider, all assigned on earlier lines. Only provider objects are built here, and
     * the dependencies themselves are created when a get() call reaches them.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final SchedulerModule schedulerModuleParam,
        final SharedPreferencesModule sharedPreferencesModuleParam,
        final DataModule dataModuleParam, final AuthenticationModule authenticationModuleParam,
        final FaresModule faresModuleParam, final TicketsModule ticketsModuleParam,
        final FareDataModule fareDataModuleParam, final LocationModule locationModuleParam,
        final CoreComponent coreComponentParam, final MainActivity activityInstance) {
      this.uiScheduler = SchedulerModule_ProvidesUiSchedulerFactory.create(schedulerModuleParam);
      this.networkScheduler = SchedulerModule_ProvidesNetworkSchedulerFactory.create(schedulerModuleParam);
      // These adapters keep only the CoreComponent reference and ask it for RestApi or Context on
      // every get(), rather than storing the instances.
      this.restApiProvider = new MainRestApiProvider(coreComponentParam);
      this.contextProvider = new MainContextProvider(coreComponentParam);
      this.alertsDao = DoubleCheck.provider(DataModule_ProvidesAlertsDaoFactory.create(dataModuleParam, contextProvider));
      this.currentLocationProvider = LocationModule_ProvideCurrentLocationProviderFactory.create(locationModuleParam, contextProvider);
      // Assigned before zoneProvider and the authentication providers, which all take both the
      // network and the domain scheduler.
      this.domainScheduler = SchedulerModule_ProvidesDomainSchedulerFactory.create(schedulerModuleParam);
      this.zoneProvider = FareDataModule_ProvidesZoneProviderFactory.create(fareDataModuleParam, networkScheduler, domainScheduler, ApiRegionsDataMapper_Factory.create(), restApiProvider);
      // Combines remote data from restApiProvider, the cached alertsDao, the mapper, the current
      // location and zoneProvider. alertUseCase, on the next line, is built from this provider.
      this.alertProvider = AlertProvider_Factory.create(networkScheduler, restApiProvider, alertsDao, AlertMapper_Factory.create(), currentLocationProvider, zoneProvider);
      this.alertUseCase = AlertUseCase_Factory.create(alertProvider);
      this.saveCurrentZoneUseCase = SaveCurrentZoneUseCase_Factory.create(networkScheduler, zoneProvider);
      this.resourceUtilProvider = new MainResourceUtilProvider(coreComponentParam);
      this.gsonProvider = new MainGsonProvider(coreComponentParam);
      this.encryptionServices = SharedPreferencesModule_ProvideEncryptionServicesFactory.create(sharedPreferencesModuleParam);
      // UserRepository_Factory.create() is called again at each use (sign-in, sign-up, guest user
      // and userRepository) instead of being kept in a field.
      this.userSignInProvider = DoubleCheck.provider(AuthenticationModule_ProvidesUserSignInProviderFactory.create(authenticationModuleParam, networkScheduler, domainScheduler, UserRepository_Factory.create(), restApiProvider, ApiUserTokenMapper_Factory.create(), gsonProvider, encryptionServices, contextProvider));
      this.userSignUpProvider = DoubleCheck.provider(AuthenticationModule_ProvidesUserSignUpProviderFactory.create(authenticationModuleParam, networkScheduler, domainScheduler, UserRepository_Factory.create(), restApiProvider, ApiUserTokenMapper_Factory.create(), ApiUserDetailsMapper_Factory.create(), gsonProvider, encryptionServices));
      this.guestUserProvider = DoubleCheck.provider(AuthenticationModule_ProvideGuestUserProviderFactory.create(authenticationModuleParam, networkScheduler, restApiProvider, ApiGuestUserMapper_Factory.create(), UserRepository_Factory.create()));
      this.fareDao = DoubleCheck.provider(DataModule_ProvideFareDaoFactory.create(dataModuleParam, contextProvider));
      // repositoryProvider feeds appConfigUseCase, which fareProvider then takes, so these three
      // assignments must stay in this order.
      this.repositoryProvider = AppConfigContractFactory.create(networkScheduler, ApiAppConfigMapper_Factory.create(), restApiProvider);
      this.appConfigUseCase = AppConfigUseCase_Factory.create(networkScheduler, repositoryProvider);
      this.fareProvider = DoubleCheck.provider(FaresModule_ProvideFareProviderFactory.create(faresModuleParam, networkScheduler, fareDao, FareRepositoryMapper_Factory.create(), appConfigUseCase));
      this.userDao = DoubleCheck.provider(DataModule_ProvideUserDaoFactory.create(dataModuleParam, contextProvider));
      // userRepository is passed later to both ticketProvider and the AlertsViewModel provider.
      this.userRepository = UserRepositoryFactory.create(networkScheduler, domainScheduler, UserRepository_Factory.create(), restApiProvider, ApiClientTokenMapper_Factory.create(), ApiUserDetailsMapper_Factory.create(), ApiUserInfoMapper_Factory.create(), ApiPasswordDataMapper_Factory.create(), userDao, gsonProvider, ClientKeyMapper_Factory.create(), encryptionServices);
      // Not memoized. It is passed to purchasesMapper, purchaseMapper and
      // apiPurchaseDetailsMapper, and each of them requests its own instance.
      this.dateTimeUtil = DateTimeUtil_Factory.create(TimeWrapper_Factory.create());
      this.purchasesMapper = ApiPurchasesMapper_Factory.create(ApiPriceMapper_Factory.create(), dateTimeUtil);
      this.purchaseDao = DataModule_ProvidePurchaseDaoFactory.create(dataModuleParam, contextProvider);
      this.purchaseMapper = PurchaseMapper_Factory.create(PurchaseTicketMapper_Factory.create(), dateTimeUtil);
      // Must precede apiPurchaseDetailsMapper and ticketsFareProvider, because both take this
      // mapper as an argument.
      this.apiTicketMapper = ApiTicketMapper_Factory.create(ApiPriceMapper_Factory.create());
      this.apiPurchaseDetailsMapper = ApiPurchaseDetailsMapper_Factory.create(ApiPriceMapper_Factory.create(), dateTimeUtil, apiTicketMapper);
      // Depends on purchasesMapper, purchaseDao, purchaseMapper and apiPurchaseDetailsMapper, so
      // it comes after all four.
      this.purchasesProvider = PurchasesProvider_Factory.create(restApiProvider, networkScheduler, purchasesMapper, purchaseDao, purchaseMapper, PurchaseTicketMapper_Factory.create(), apiPurchaseDetailsMapper);
      this.ticketDao = DoubleCheck.provider(DataModule_ProvideTicketDaoFactory.create(dataModuleParam, contextProvider));
      this.ticketsFareProvider = DoubleCheck.provider(TicketsModule_ProvideFareProviderFactory.create(ticketsModuleParam, networkScheduler, apiTicketMapper, restApiProvider, ticketDao));
      // Gathers ten providers, from the schedulers to ticketsFareProvider. Every one must already
      // be assigned, which is why this line comes near the end.
      this.ticketProvider = TicketRepositoryFactory.create(networkScheduler, domainScheduler, resourceUtilProvider, userSignInProvider, userSignUpProvider, guestUserProvider, fareProvider, userRepository, purchasesProvider, ticketsFareProvider);
      // Combines the UI scheduler, alert and zone use cases, ticketProvider and userRepository
      // into the provider registered for AlertsViewModel on the next line.
      this.mainViewModelProvider = AlertsViewModelProvider.create(uiScheduler, alertUseCase, saveCurrentZoneUseCase, ticketProvider, userRepository);
      // builder(1) sizes the map for exactly one entry. Registering another ViewModel needs a
      // larger size and another put.
      this.viewModelMapProvider = MapProviderFactory.builder(1).put(AlertsViewModel.class, mainViewModelProvider).build();
      this.viewModelFactoryProvider = DoubleCheck.provider(ViewModelFactory_Factory.create(viewModelMapProvider));
    }

    /**
     * The first injection triggers creation of the ViewModelFactory through the memoized provider,
     * and later injections from this component reuse it. The cast is needed because the field is a
     * raw Provider.
     */
    private MainActivity injectMainActivity(MainActivity instance) {
      InjectableBaseActivity_MembersInjector.injectViewModelFactory(instance, (ViewModelFactory) viewModelFactoryProvider.get());
      return instance;
    }

    public void inject(MainActivity activity) {
      injectMainActivity(activity);
    }

    /**
     * This is the MainComponent entry point that takes any object. Passing anything other than a
     * MainActivity throws ClassCastException.
     */
    @Override
    public void inject(Object activity) {
      inject((MainActivity) activity);
    }

    /**
     * Forwards to CoreComponent.provideRestApi on every get() and throws NullPointerException if
     * that call returns null.
     */
    private static final class MainRestApiProvider implements Provider<RestApi> {
      private final CoreComponent coreComponent;

      MainRestApiProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public RestApi get() {
        return checkNotNullFromComponent(coreComponent.provideRestApi());
      }
    }

    /**
     * Forwards to CoreComponent.context on every get(), with the same null check.
     */
    private static final class MainContextProvider implements Provider<Context> {
      private final CoreComponent coreComponent;

      MainContextProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public Context get() {
        return checkNotNullFromComponent(coreComponent.context());
      }
    }

    /**
     * Forwards to CoreComponent.provideGson on every get(), with the same null check.
     */
    private static final class MainGsonProvider implements Provider<Gson> {
      private final CoreComponent coreComponent;

      MainGsonProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public Gson get() {
        return checkNotNullFromComponent(coreComponent.provideGson());
      }
    }

    /**
     * Forwards to CoreComponent.resourceUtil on every get(), with the same null check.
     */
    private static final class MainResourceUtilProvider implements Provider<ResourceUtil> {
      private final CoreComponent coreComponent;

      MainResourceUtilProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public ResourceUtil get() {
        return checkNotNullFromComponent(coreComponent.resourceUtil());
      }
    }
  }

  /**
   * Collects the four inputs that callers must supply. Each setter rejects null at once, and
   * calling a setter twice keeps the last value.
   */
  private static final class MainActivityComponentBuilder implements MainComponent.MainComponentBuilder {
    private MainActivity activity;

    private LocationModule locationModule;

    private CoreComponent coreComponent;

    private SharedPreferencesModule sharedPreferencesModule;

    @Override
    public MainActivityComponentBuilder setActivity(MainActivity activityParam) {
      this.activity = checkNotNull(activityParam);
      return this;
    }

    @Override
    public MainActivityComponentBuilder setCoreComponent(CoreComponent coreComponentParam) {
      this.coreComponent = checkNotNull(coreComponentParam);
      return this;
    }

    @Override
    public MainActivityComponentBuilder locationModule(LocationModule locationModuleParam) {
      this.locationModule = checkNotNull(locationModuleParam);
      return this;
    }

    @Override
    public MainActivityComponentBuilder setSharedPreferencesModule(
        SharedPreferencesModule sharedPreferencesModuleParam) {
      this.sharedPreferencesModule = checkNotNull(sharedPreferencesModuleParam);
      return this;
    }

    /**
     * Throws IllegalStateException for the first missing input, checked in the order activity,
     * locationModule, coreComponent, sharedPreferencesModule. The other six modules are created
     * new on each build, so nothing memoized is shared between built components.
     */
    @Override
    public MainComponent build() {
      checkBuilderRequirement(activity, MainActivity.class);
      checkBuilderRequirement(locationModule, LocationModule.class);
      checkBuilderRequirement(coreComponent, CoreComponent.class);
      checkBuilderRequirement(sharedPreferencesModule, SharedPreferencesModule.class);
      return new MainActivityComponentImpl(new SchedulerModule(), sharedPreferencesModule, new DataModule(), new AuthenticationModule(), new FaresModule(), new TicketsModule(), new FareDataModule(), locationModule, coreComponent, activity);
    }
  }
}
