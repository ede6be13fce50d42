/*
 * Builds the object graph that gives a ChangePasswordFragment its ViewModelFactory. builder()
 * collects a CoreComponent and a SharedPreferencesModule, creates the other modules itself, and
 * constructs a component whose initialize method wires every Provider in dependency order. Objects
 * owned by CoreComponent are reached through small Provider wrappers that query it on each get.
 * Providers wrapped in DoubleCheck keep one instance per component. The chain ends in a one-entry
 * map from ChangePasswordViewModel.class to its provider, which feeds the ViewModelFactory that
 * inject sets on the fragment.
 */
package changepassword.di;

import viewmodel.ChangePasswordViewModel;
import viewmodel.ChangePasswordViewModel_Factory;

import android.content.Context;

import app.password.change.UserUseCaseFactory;
import app.user.account.SignInUseCaseFactory;
import tickets.TicketRepositoryFactory;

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
import com.obvovik.core.di.module.DataModule_ProvideFareDaoFactory;
import com.obvovik.core.di.module.DataModule_ProvidePurchaseDaoFactory;
import com.obvovik.core.di.module.DataModule_ProvideTicketDaoFactory;
import com.obvovik.core.di.module.DataModule_ProvideUserDaoFactory;
import com.obvovik.core.di.module.SchedulerModule;
import com.obvovik.core.di.module.SchedulerModule_ProvidesDomainSchedulerFactory;
import com.obvovik.core.di.module.SchedulerModule_ProvidesNetworkSchedulerFactory;
import com.obvovik.core.di.module.SchedulerModule_ProvidesUiSchedulerFactory;
import com.obvovik.core.di.module.SharedPreferencesModule;
import com.obvovik.core.di.module.SharedPreferencesModule_ProvideEncryptionServicesFactory;
import com.obvovik.core.location.domain.usecase.SaveCurrentZoneUseCase_Factory;
import com.obvovik.core.purchase.data.mapper.ApiPurchaseDetailsMapper_Factory;
import com.obvovik.core.purchase.data.mapper.ApiPurchasesMapper_Factory;
import com.obvovik.core.purchase.data.mapper.PurchaseMapper_Factory;
import com.obvovik.core.purchase.data.mapper.PurchaseTicketMapper_Factory;
import com.obvovik.core.purchase.data.provider.PurchasesProvider_Factory;
import com.obvovik.core.qr.data.mapper.ClientKeyMapper_Factory;
import com.obvovik.core.regions.data.mapper.ApiRegionsDataMapper_Factory;
import com.obvovik.core.regions.di.module.ZoneModule;
import com.obvovik.core.regions.di.module.ZoneModule_ProvidesZoneProviderFactory;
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
import com.obvovik.core.user.di.module.UserModule;
import com.obvovik.core.user.di.module.UserModule_ProvidesUserProviderFactory;
import com.obvovik.core.util.DateTimeUtil_Factory;
import com.obvovik.core.util.ResourceUtil;
import com.obvovik.core.util.TimeWrapper_Factory;
import com.obvovik.user.mydetailsflow.changepassword.ui.ChangePasswordFragment;
import com.google.gson.Gson;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import dagger.internal.MapProviderFactory;

import javax.inject.Provider;

public abstract class DaggerChangePasswordComponent {
  /**
   * Returns a fresh builder on every call, so separate builds never share module instances or
   * cached DoubleCheck singletons.
   */
  public static ChangePasswordComponent.ChangePasswordComponentBuilder builder() {
    return new ComponentBuilderImpl();
  }

  /**
   * Holds only the two dependencies that callers must supply; all other modules are created inside
   * build.
   */
  private static final class ComponentBuilderImpl
      implements ChangePasswordComponent.ChangePasswordComponentBuilder {
    private CoreComponent coreComponent;

    private SharedPreferencesModule sharedPreferencesModule;

    /**
     * Fails at once with a null-check exception on a null argument, rather than later in build.
     */
    @Override
    public ComponentBuilderImpl coreComponent(CoreComponent coreComponent) {
      this.coreComponent = Preconditions.checkNotNull(coreComponent);
      return this;
    }

    @Override
    public ComponentBuilderImpl sharedPreferencesModule(
        SharedPreferencesModule sharedPreferencesModule) {
      this.sharedPreferencesModule = Preconditions.checkNotNull(sharedPreferencesModule);
      return this;
    }

    /**
     * Each call creates a new component with new no-argument modules, so singletons cached by
     * DoubleCheck are scoped to the returned instance, not shared across builds.
     */
    @Override
    public ChangePasswordComponent build() {
      // Throws if either setter was never called, naming the missing class; the other modules need
      // no caller input.
      Preconditions.checkBuilderRequirement(coreComponent, CoreComponent.class);
      Preconditions.checkBuilderRequirement(sharedPreferencesModule, SharedPreferencesModule.class);
      return new ChangePasswordComponentImpl(
          new SchedulerModule(),
          new UserModule(),
          new DataModule(),
          sharedPreferencesModule,
          new AuthenticationModule(),
          new FaresModule(),
          new TicketsModule(),
          new ZoneModule(),
          new AppConfigModule(),
          coreComponent);
    }
  }

  /**
   * Every field is a raw Provider filled once in initialize; raw types are why get results are
   * cast, as at the fragment injection below.
   */
  private static final class ChangePasswordComponentImpl implements ChangePasswordComponent {
    private Provider dateTimeUtil;

    private Provider domainScheduler;

    private Provider networkScheduler;

    private Provider restApiProvider;

    private Provider resourceUtilProvider;

    private Provider userDao;

    private Provider gsonProvider;

    private Provider encryptionServices;

    private Provider userProvider;

    private Provider userRepository;

    private Provider userSignInProvider;

    private Provider userSignUpProvider;

    private Provider guestUserProvider;

    private Provider fareDao;

    private Provider appConfigProvider;

    private Provider appConfigUseCase;

    private Provider fareProvider;

    private Provider apiPurchasesMapper;

    private Provider purchaseDao;

    private Provider purchaseMapper;

    private Provider apiTicketMapper;

    private Provider apiPurchaseDetailsMapper;

    private Provider purchasesProvider;

    private Provider ticketDao;

    private Provider ticketsFareProvider;

    private Provider userUseCases;

    private Provider uiScheduler;

    private Provider changePasswordUseCase;

    private Provider contextProvider;

    private Provider zoneProvider;

    private Provider saveCurrentZoneUseCase;

    private Provider changePasswordViewModelProvider;

    private Provider viewModelProviders;

    private Provider viewModelFactoryProvider;

    private final ChangePasswordComponentImpl changePasswordComponentImpl = this;

    /**
     * All wiring happens in initialize, so the component is fully usable as soon as the
     * constructor returns.
     */
    private ChangePasswordComponentImpl(
        SchedulerModule schedulerModuleParam,
        UserModule userModuleParam,
        DataModule dataModuleParam,
        SharedPreferencesModule sharedPreferencesModuleParam,
        AuthenticationModule authenticationModuleParam,
        FaresModule faresModuleParam,
        TicketsModule ticketsModuleParam,
        ZoneModule zoneModuleParam,
        AppConfigModule appConfigModuleParam,
        CoreComponent coreComponentParam) {

      initialize(
          schedulerModuleParam,
          userModuleParam,
          dataModuleParam,
          sharedPreferencesModuleParam,
          authenticationModuleParam,
          faresModuleParam,
          ticketsModuleParam,
          zoneModuleParam,
          appConfigModuleParam,
          coreComponentParam);
    }

    /**
     * Factories take the current field values when created, so each Provider must be assigned
     * before any later create call that receives it; moving a line above its inputs would hand a
     * null provider into the graph.
     */
    @SuppressWarnings("unchecked")
    private void initialize(
        final SchedulerModule schedulerModuleParam,
        final UserModule userModuleParam,
        final DataModule dataModuleParam,
        final SharedPreferencesModule sharedPreferencesModuleParam,
        final AuthenticationModule authenticationModuleParam,
        final FaresModule faresModuleParam,
        final TicketsModule ticketsModuleParam,
        final ZoneModule zoneModuleParam,
        final AppConfigModule appConfigModuleParam,
        final CoreComponent coreComponentParam) {
      // dateTimeUtil is shared by the purchases, purchase and purchase-details mappers built
      // further down.
      this.dateTimeUtil = DateTimeUtil_Factory.create(TimeWrapper_Factory.create());
      this.domainScheduler =
          SchedulerModule_ProvidesDomainSchedulerFactory.create(schedulerModuleParam);
      this.networkScheduler =
          SchedulerModule_ProvidesNetworkSchedulerFactory.create(schedulerModuleParam);
      // These wrappers call CoreComponent lazily, on each get, so nothing is fetched from it
      // during initialize.
      this.restApiProvider = new RestApiProvider(coreComponentParam);
      this.resourceUtilProvider = new ResourceUtilProvider(coreComponentParam);
      // contextProvider is assigned here, ahead of its field order, because userDao on the next
      // line and the other DAO factories and the sign-in provider take it as input.
      this.contextProvider = new ContextProvider(coreComponentParam);
      // DoubleCheck caches the first DAO it gets, so every consumer in this component shares one
      // userDao; fareDao and ticketDao follow the same pattern.
      this.userDao =
          DoubleCheck.provider(
              DataModule_ProvideUserDaoFactory.create(
                  dataModuleParam, contextProvider));
      this.gsonProvider = new GsonProvider(coreComponentParam);
      // Not wrapped in DoubleCheck, so no caching is added here; the user, sign-in and sign-up
      // providers all take this same Provider.
      this.encryptionServices =
          SharedPreferencesModule_ProvideEncryptionServicesFactory.create(
              sharedPreferencesModuleParam);
      // userProvider feeds userRepository, userUseCases, changePasswordUseCase and the view model,
      // so it must be set before all of them.
      this.userProvider =
          UserModule_ProvidesUserProviderFactory.create(
              userModuleParam,
              networkScheduler,
              domainScheduler,
              UserRepository_Factory.create(),
              restApiProvider,
              ApiClientTokenMapper_Factory.create(),
              ApiUserDetailsMapper_Factory.create(),
              ApiUserInfoMapper_Factory.create(),
              ApiPasswordDataMapper_Factory.create(),
              userDao,
              gsonProvider,
              ClientKeyMapper_Factory.create(),
              encryptionServices);
      // userRepository is built by UserUseCaseFactory from the domain scheduler, userProvider and
      // resource utilities, then passed to the view model.
      this.userRepository =
          UserUseCaseFactory.create(domainScheduler, userProvider, resourceUtilProvider);
      // The sign-in, sign-up and guest providers are cached per component, so userUseCases and
      // changePasswordUseCase both see the same sign-in instance.
      this.userSignInProvider =
          DoubleCheck.provider(
              AuthenticationModule_ProvidesUserSignInProviderFactory.create(
                  authenticationModuleParam,
                  networkScheduler,
                  domainScheduler,
                  UserRepository_Factory.create(),
                  restApiProvider,
                  ApiUserTokenMapper_Factory.create(),
                  gsonProvider,
                  encryptionServices,
                  contextProvider));
      this.userSignUpProvider =
          DoubleCheck.provider(
              AuthenticationModule_ProvidesUserSignUpProviderFactory.create(
                  authenticationModuleParam,
                  networkScheduler,
                  domainScheduler,
                  UserRepository_Factory.create(),
                  restApiProvider,
                  ApiUserTokenMapper_Factory.create(),
                  ApiUserDetailsMapper_Factory.create(),
                  gsonProvider,
                  encryptionServices));
      this.guestUserProvider =
          DoubleCheck.provider(
              AuthenticationModule_ProvideGuestUserProviderFactory.create(
                  authenticationModuleParam,
                  networkScheduler,
                  restApiProvider,
                  ApiGuestUserMapper_Factory.create(),
                  UserRepository_Factory.create()));
      // fareDao must exist before fareProvider, which also needs appConfigUseCase from the two
      // lines after this.
      this.fareDao =
          DoubleCheck.provider(DataModule_ProvideFareDaoFactory.create(dataModuleParam, contextProvider));
      this.appConfigProvider =
          AppConfigModule_ProvidesAppConfigProviderFactory.create(
              appConfigModuleParam,
              networkScheduler,
              ApiAppConfigMapper_Factory.create(),
              restApiProvider);
      this.appConfigUseCase =
          AppConfigUseCase_Factory.create(networkScheduler, appConfigProvider);
      // Cached by DoubleCheck, so every get within this component returns the same fare provider,
      // whose inputs are fareDao and appConfigUseCase.
      this.fareProvider =
          DoubleCheck.provider(
              FaresModule_ProvideFareProviderFactory.create(
                  faresModuleParam,
                  networkScheduler,
                  fareDao,
                  FareRepositoryMapper_Factory.create(),
                  appConfigUseCase));
      this.apiPurchasesMapper =
          ApiPurchasesMapper_Factory.create(ApiPriceMapper_Factory.create(), dateTimeUtil);
      // Unlike userDao, fareDao and ticketDao, purchaseDao is not wrapped in DoubleCheck here, so
      // any reuse of one instance depends on the factory itself.
      this.purchaseDao =
          DataModule_ProvidePurchaseDaoFactory.create(dataModuleParam, contextProvider);
      this.purchaseMapper =
          PurchaseMapper_Factory.create(PurchaseTicketMapper_Factory.create(), dateTimeUtil);
      // apiTicketMapper is created once and passed both to apiPurchaseDetailsMapper and to
      // ticketsFareProvider.
      this.apiTicketMapper = ApiTicketMapper_Factory.create(ApiPriceMapper_Factory.create());
      this.apiPurchaseDetailsMapper =
          ApiPurchaseDetailsMapper_Factory.create(
              ApiPriceMapper_Factory.create(), dateTimeUtil, apiTicketMapper);
      // purchasesProvider combines network data (restApiProvider with its mappers) and local data
      // (purchaseDao with purchaseMapper), and is one of the ten inputs of userUseCases.
      this.purchasesProvider =
          PurchasesProvider_Factory.create(
              restApiProvider,
              networkScheduler,
              apiPurchasesMapper,
              purchaseDao,
              purchaseMapper,
              PurchaseTicketMapper_Factory.create(),
              apiPurchaseDetailsMapper);
      this.ticketDao =
          DoubleCheck.provider(DataModule_ProvideTicketDaoFactory.create(dataModuleParam, contextProvider));
      // ticketsFareProvider needs apiTicketMapper and ticketDao, both assigned above, and is
      // cached per component.
      this.ticketsFareProvider =
          DoubleCheck.provider(
              TicketsModule_ProvideFareProviderFactory.create(
                  ticketsModuleParam,
                  networkScheduler,
                  apiTicketMapper,
                  restApiProvider,
                  ticketDao));
      // userUseCases comes from TicketRepositoryFactory and takes every user, fare, purchase and
      // ticket provider built so far, which is why it sits after all of them.
      this.userUseCases =
          TicketRepositoryFactory.create(
              networkScheduler,
              domainScheduler,
              resourceUtilProvider,
              userSignInProvider,
              userSignUpProvider,
              guestUserProvider,
              fareProvider,
              userProvider,
              purchasesProvider,
              ticketsFareProvider);
      this.uiScheduler =
          SchedulerModule_ProvidesUiSchedulerFactory.create(schedulerModuleParam);
      // changePasswordUseCase comes from SignInUseCaseFactory and shares the cached
      // userSignInProvider with userUseCases.
      this.changePasswordUseCase =
          SignInUseCaseFactory.create(userSignInProvider, userUseCases, userProvider);
      this.zoneProvider =
          ZoneModule_ProvidesZoneProviderFactory.create(
              zoneModuleParam,
              networkScheduler,
              domainScheduler,
              ApiRegionsDataMapper_Factory.create(),
              restApiProvider);
      this.saveCurrentZoneUseCase =
          SaveCurrentZoneUseCase_Factory.create(networkScheduler, zoneProvider);
      // The view model provider takes seven inputs, including uiScheduler and
      // saveCurrentZoneUseCase, which are built just above, so it must come after all of them.
      this.changePasswordViewModelProvider =
          ChangePasswordViewModel_Factory.create(userRepository, userUseCases, uiScheduler,
          resourceUtilProvider, changePasswordUseCase, appConfigUseCase,
          saveCurrentZoneUseCase);
      // A map with a single entry, sized 1: the ViewModelFactory built next receives only
      // ChangePasswordViewModel.class as a key.
      this.viewModelProviders =
          MapProviderFactory.builder(1)
              .put(ChangePasswordViewModel.class, changePasswordViewModelProvider)
              .build();
      // Cached, so every fragment injected by this component instance receives the same
      // ViewModelFactory.
      this.viewModelFactoryProvider =
          DoubleCheck.provider(ViewModelFactory_Factory.create(viewModelProviders));
    }

    /**
     * The first get on viewModelFactoryProvider builds the ViewModelFactory; the raw Provider
     * returns Object, hence the cast.
     */
    private ChangePasswordFragment injectViewModelFactory(ChangePasswordFragment instance) {
      InjectableBaseFragment_MembersInjector.injectViewModelFactory(
          instance, (ViewModelFactory) viewModelFactoryProvider.get());
      return instance;
    }

    public void injectChangePasswordFragment(ChangePasswordFragment changePasswordFragment) {
      injectViewModelFactory(changePasswordFragment);
    }

    /**
     * Any argument that is not a ChangePasswordFragment fails the cast with a ClassCastException
     * before anything is injected.
     */
    @Override
    public void inject(Object baseFragment) {
      injectChangePasswordFragment((ChangePasswordFragment) baseFragment);
    }

    /**
     * Wraps CoreComponent.context() as a Provider with no caching, so each get asks CoreComponent
     * again.
     */
    private static final class ContextProvider implements Provider<Context> {
      private final CoreComponent coreComponent;

      ContextProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      /**
       * Throws if CoreComponent returns null, turning a missing dependency into an immediate
       * failure at the call site.
       */
      @Override
      public Context get() {
        return Preconditions.checkNotNullFromComponent(coreComponent.context());
      }
    }

    /**
     * Gives factories a RestApi Provider taken from CoreComponent; every get queries it again and
     * rejects a null result.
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
     * Exposes CoreComponent's Gson through a Provider; no caching, null results are rejected.
     */
    private static final class GsonProvider implements Provider<Gson> {
      private final CoreComponent coreComponent;

      GsonProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public Gson get() {
        return Preconditions.checkNotNullFromComponent(coreComponent.provideGson());
      }
    }

    /**
     * Supplies ResourceUtil from CoreComponent on each get; it is used by userRepository,
     * userUseCases and the view model.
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
