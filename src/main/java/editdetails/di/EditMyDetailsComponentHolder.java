/*
 * Builds the object graph that gives an EditMyDetailsFragment its ViewModelFactory. builder()
 * returns a builder that collects a SharedPreferencesModule and a CoreComponent, and build()
 * creates the remaining modules and passes all of them to the component's constructor. The
 * constructor wires one Provider per dependency in initialize(), and each provider takes earlier
 * ones as inputs. The chain ends in a map holding MyDetailsViewModel and the ViewModelFactory
 * built from that map. The four nested providers forward to the CoreComponent on every get(), and
 * injection reads the factory provider once per fragment and sets it on that fragment.
 */
package editdetails.di;

import account.settings.MyDetailsViewModel;
import settings.MyDetailsViewModel_Factory;

import android.content.Context;

import app.user.account.SignInUseCaseFactory;
import tickets.TicketRepositoryFactory;
import time.TimerFactory_Factory;
import app.di.user.UserPresenterFactory;
import useraccount.UserAccountRepositoryFactory;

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
import com.obvovik.user.mydetailsflow.editdetails.ui.EditMyDetailsFragment;
import com.google.gson.Gson;

import dagger.internal.DoubleCheck;
import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public abstract class EditMyDetailsComponentHolder {
  /**
   * Each call returns a new builder, so components built from separate builders hold separate
   * memoized instances.
   */
  public static EditMyDetailsComponent.EditMyDetailsComponentBuilder builder() {
    return new EditMyDetailsComponentBuilderImpl();
  }

  /**
   * Keeps the two inputs supplied by the caller until build(). Both setters reject null at once
   * through Preconditions.checkNotNull and return this for chaining, so the calls can come in
   * either order.
   */
  private static final class EditMyDetailsComponentBuilderImpl implements EditMyDetailsComponent.EditMyDetailsComponentBuilder {
    private SharedPreferencesModule sharedPreferencesModule;

    private CoreComponent coreComponent;

    @Override
    public EditMyDetailsComponentBuilderImpl sharedPreferencesModule(
        SharedPreferencesModule sharedPreferencesModule) {
      this.sharedPreferencesModule = Preconditions.checkNotNull(sharedPreferencesModule);
      return this;
    }

    @Override
    public EditMyDetailsComponentBuilderImpl coreComponent(CoreComponent coreComponent) {
      this.coreComponent = Preconditions.checkNotNull(coreComponent);
      return this;
    }

    @Override
    public EditMyDetailsComponent build() {
      // build() throws if either setter was never called, because checkBuilderRequirement fails on
      // a null field. When both are missing, the CoreComponent check runs first, so that is the
      // one reported.
      Preconditions.checkBuilderRequirement(coreComponent, CoreComponent.class);
      Preconditions.checkBuilderRequirement(sharedPreferencesModule, SharedPreferencesModule.class);
      // The eight other modules are created here with no arguments, so a caller cannot substitute
      // them; only the SharedPreferencesModule and the CoreComponent come from outside.
      return new EditMyDetailsComponentImpl(new SchedulerModule(), new UserModule(), new DataModule(), sharedPreferencesModule, new AppConfigModule(), new AuthenticationModule(), new FaresModule(), new TicketsModule(), new ZoneModule(), coreComponent);
    }
  }

  /**
   * Holds one Provider per binding. The fields are raw-typed, so get() results must be cast where
   * they are used, as injectEditMyDetailsFragment does for ViewModelFactory.
   */
  private static final class EditMyDetailsComponentImpl implements EditMyDetailsComponent {
    private final EditMyDetailsComponentImpl editMyDetailsComponentImpl = this;

    /**
     * The three scheduler providers are not wrapped in DoubleCheck, so each get() goes back to
     * SchedulerModule.
     */
    private Provider providesDomainSchedulerProvider;

    private Provider providesUiSchedulerProvider;

    private Provider providesNetworkSchedulerProvider;

    /**
     * This field, contextProvider, provideGsonProvider and resourceUtilProvider are backed by
     * CoreComponent calls rather than by a module of this component.
     */
    private Provider provideRestApiProvider;

    private Provider contextProvider;

    /**
     * Wrapped in DoubleCheck, so the user DAO is created once per component on first use and
     * shared by every consumer.
     */
    private Provider provideUserDaoProvider;

    private Provider provideGsonProvider;

    private Provider provideEncryptionServicesProvider;

    private Provider providesUserProvider;

    private Provider userPresenterProvider;

    private Provider providesAppConfigProvider;

    private Provider appConfigUseCaseProvider;

    private Provider resourceUtilProvider;

    private Provider userAccountRepositoryProvider;

    private Provider provideUserSignInProvider;

    private Provider providesUserSignUpProvider;

    private Provider provideGuestUserProvider;

    private Provider provideFareDaoProvider;

    private Provider provideFareProvider;

    private Provider dateTimeUtilProvider;

    private Provider apiPurchasesMapperProvider;

    /**
     * Unlike the user, fare and ticket DAO providers, this one is not wrapped in DoubleCheck, so
     * every get() builds a purchase DAO again.
     */
    private Provider providePurchaseDaoProvider;

    private Provider purchaseMapperProvider;

    private Provider purchaseDetailsMapperProvider;

    private Provider purchasesProvider;

    private Provider provideTicketDaoProvider;

    private Provider apiTicketMapperProvider;

    /**
     * Filled from TicketsModule, separate from provideFareProvider, which comes from FaresModule;
     * TicketRepositoryFactory takes both.
     */
    private Provider provideFareProvider2;

    private Provider fareRepositoryProvider;

    private Provider authRepositoryProvider;

    private Provider providesZoneProvider;

    private Provider saveCurrentZoneUseCaseProvider;

    private Provider myDetailsViewModelProvider;

    /**
     * Maps MyDetailsViewModel.class to its provider. It holds one entry, so that is the only view
     * model class this component registers with the ViewModelFactory.
     */
    private Provider mapOfClassOfAndProviderOfViewModelProvider;

    private Provider viewModelFactoryProvider;

    private EditMyDetailsComponentImpl(SchedulerModule schedulerModuleParam,
        UserModule userModuleParam, DataModule dataModuleParam,
        SharedPreferencesModule sharedPreferencesModuleParam,
        AppConfigModule appConfigModuleParam, AuthenticationModule authenticationModuleParam,
        FaresModule faresModuleParam, TicketsModule ticketsModuleParam,
        ZoneModule zoneModuleParam, CoreComponent coreComponentParam) {
      // All wiring happens in the constructor, so every provider field is set before inject can be
      // called.
      initialize(schedulerModuleParam, userModuleParam, dataModuleParam, sharedPreferencesModuleParam, appConfigModuleParam, authenticationModuleParam, faresModuleParam, ticketsModuleParam, zoneModuleParam, coreComponentParam);

    }

    /**
     * Assignments are ordered so that each provider is created after every field it takes as an
     * argument; moving one below a consumer would hand that factory's create call a null field.
     * Example: apiTicketMapperProvider is assigned before purchaseDetailsMapperProvider and
     * provideFareProvider2, which both read it.
     */
    private void initialize(final SchedulerModule schedulerModuleParam,
        final UserModule userModuleParam, final DataModule dataModuleParam,
        final SharedPreferencesModule sharedPreferencesModuleParam,
        final AppConfigModule appConfigModuleParam,
        final AuthenticationModule authenticationModuleParam, final FaresModule faresModuleParam,
        final TicketsModule ticketsModuleParam, final ZoneModule zoneModuleParam,
        final CoreComponent coreComponentParam) {
      this.providesDomainSchedulerProvider = SchedulerModule_ProvidesDomainSchedulerFactory.create(schedulerModuleParam);
      this.providesUiSchedulerProvider = SchedulerModule_ProvidesUiSchedulerFactory.create(schedulerModuleParam);
      this.providesNetworkSchedulerProvider = SchedulerModule_ProvidesNetworkSchedulerFactory.create(schedulerModuleParam);
      // The CoreComponent-backed providers are set up before the DAO, user and authentication
      // providers because those take the context, REST API and Gson providers as inputs.
      this.provideRestApiProvider = new RestApiProvider(coreComponentParam);
      this.contextProvider = new ContextProvider(coreComponentParam);
      // DoubleCheck gives one lazily created instance for the life of this component. The same
      // wrapping is used below for the sign-in, sign-up and guest-user providers, the fare and
      // ticket DAOs, both fare providers and the ViewModelFactory.
      this.provideUserDaoProvider = DoubleCheck.provider(DataModule_ProvideUserDaoFactory.create(dataModuleParam, contextProvider));
      this.provideGsonProvider = new GsonProvider(coreComponentParam);
      this.provideEncryptionServicesProvider = SharedPreferencesModule_ProvideEncryptionServicesFactory.create(sharedPreferencesModuleParam);
      // UserRepository_Factory and the mapper factories are created inline, so these inputs have
      // no field of their own. providesUserProvider is unwrapped and feeds the user presenter, the
      // account repository, TicketRepositoryFactory and SignInUseCaseFactory.
      this.providesUserProvider = UserModule_ProvidesUserProviderFactory.create(userModuleParam, providesNetworkSchedulerProvider, providesDomainSchedulerProvider, UserRepository_Factory.create(), provideRestApiProvider, ApiClientTokenMapper_Factory.create(), ApiUserDetailsMapper_Factory.create(), ApiUserInfoMapper_Factory.create(), ApiPasswordDataMapper_Factory.create(), provideUserDaoProvider, provideGsonProvider, ClientKeyMapper_Factory.create(), provideEncryptionServicesProvider);
      this.userPresenterProvider = UserPresenterFactory.create(providesNetworkSchedulerProvider, providesDomainSchedulerProvider, providesUserProvider);
      // The app config provider and its use case are reused later by the FaresModule fare provider
      // and by MyDetailsViewModel_Factory.
      this.providesAppConfigProvider = AppConfigModule_ProvidesAppConfigProviderFactory.create(appConfigModuleParam, providesNetworkSchedulerProvider, ApiAppConfigMapper_Factory.create(), provideRestApiProvider);
      this.appConfigUseCaseProvider = AppConfigUseCase_Factory.create(providesNetworkSchedulerProvider, providesAppConfigProvider);
      this.resourceUtilProvider = new ResourceUtilProvider(coreComponentParam);
      this.userAccountRepositoryProvider = UserAccountRepositoryFactory.create(providesDomainSchedulerProvider, resourceUtilProvider, providesUserProvider);
      // Because these three providers are memoized, TicketRepositoryFactory and
      // SignInUseCaseFactory, which both take provideUserSignInProvider, receive the same sign-in
      // instance from one component.
      this.provideUserSignInProvider = DoubleCheck.provider(AuthenticationModule_ProvidesUserSignInProviderFactory.create(authenticationModuleParam, providesNetworkSchedulerProvider, providesDomainSchedulerProvider, UserRepository_Factory.create(), provideRestApiProvider, ApiUserTokenMapper_Factory.create(), provideGsonProvider, provideEncryptionServicesProvider, contextProvider));
      this.providesUserSignUpProvider = DoubleCheck.provider(AuthenticationModule_ProvidesUserSignUpProviderFactory.create(authenticationModuleParam, providesNetworkSchedulerProvider, providesDomainSchedulerProvider, UserRepository_Factory.create(), provideRestApiProvider, ApiUserTokenMapper_Factory.create(), ApiUserDetailsMapper_Factory.create(), provideGsonProvider, provideEncryptionServicesProvider));
      this.provideGuestUserProvider = DoubleCheck.provider(AuthenticationModule_ProvideGuestUserProviderFactory.create(authenticationModuleParam, providesNetworkSchedulerProvider, provideRestApiProvider, ApiGuestUserMapper_Factory.create(), UserRepository_Factory.create()));
      this.provideFareDaoProvider = DoubleCheck.provider(DataModule_ProvideFareDaoFactory.create(dataModuleParam, contextProvider));
      // The FaresModule fare provider combines the network scheduler, the memoized fare DAO, the
      // fare repository mapper and the app config use case.
      this.provideFareProvider = DoubleCheck.provider(FaresModule_ProvideFareProviderFactory.create(faresModuleParam, providesNetworkSchedulerProvider, provideFareDaoProvider, FareRepositoryMapper_Factory.create(), appConfigUseCaseProvider));
      // dateTimeUtilProvider is shared by three mappers: the purchases mapper, the purchase mapper
      // and the purchase details mapper.
      this.dateTimeUtilProvider = DateTimeUtil_Factory.create(TimeWrapper_Factory.create());
      this.apiPurchasesMapperProvider = ApiPurchasesMapper_Factory.create(ApiPriceMapper_Factory.create(), dateTimeUtilProvider);
      this.providePurchaseDaoProvider = DataModule_ProvidePurchaseDaoFactory.create(dataModuleParam, contextProvider);
      this.purchaseMapperProvider = PurchaseMapper_Factory.create(PurchaseTicketMapper_Factory.create(), dateTimeUtilProvider);
      this.apiTicketMapperProvider = ApiTicketMapper_Factory.create(ApiPriceMapper_Factory.create());
      this.purchaseDetailsMapperProvider = ApiPurchaseDetailsMapper_Factory.create(ApiPriceMapper_Factory.create(), dateTimeUtilProvider, apiTicketMapperProvider);
      // Combines the REST API, the network scheduler, the unwrapped purchase DAO and four mappers;
      // it is itself unwrapped, so each get() builds it again from these providers.
      this.purchasesProvider = PurchasesProvider_Factory.create(provideRestApiProvider, providesNetworkSchedulerProvider, apiPurchasesMapperProvider, providePurchaseDaoProvider, purchaseMapperProvider, PurchaseTicketMapper_Factory.create(), purchaseDetailsMapperProvider);
      this.provideTicketDaoProvider = DoubleCheck.provider(DataModule_ProvideTicketDaoFactory.create(dataModuleParam, contextProvider));
      this.provideFareProvider2 = DoubleCheck.provider(TicketsModule_ProvideFareProviderFactory.create(ticketsModuleParam, providesNetworkSchedulerProvider, apiTicketMapperProvider, provideRestApiProvider, provideTicketDaoProvider));
      // Built by TicketRepositoryFactory from ten providers, including both fare providers and all
      // three authentication providers; it must be assigned before authRepositoryProvider and
      // myDetailsViewModelProvider, which take it as input.
      this.fareRepositoryProvider = TicketRepositoryFactory.create(providesNetworkSchedulerProvider, providesDomainSchedulerProvider, resourceUtilProvider, provideUserSignInProvider, providesUserSignUpProvider, provideGuestUserProvider, provideFareProvider, providesUserProvider, purchasesProvider, provideFareProvider2);
      this.authRepositoryProvider = SignInUseCaseFactory.create(provideUserSignInProvider, fareRepositoryProvider, providesUserProvider);
      // The zone provider is used only by saveCurrentZoneUseCaseProvider, which in turn is passed
      // only to MyDetailsViewModel_Factory.
      this.providesZoneProvider = ZoneModule_ProvidesZoneProviderFactory.create(zoneModuleParam, providesNetworkSchedulerProvider, providesDomainSchedulerProvider, ApiRegionsDataMapper_Factory.create(), provideRestApiProvider);
      this.saveCurrentZoneUseCaseProvider = SaveCurrentZoneUseCase_Factory.create(providesNetworkSchedulerProvider, providesZoneProvider);
      // MyDetailsViewModel_Factory takes ten inputs, with TimerFactory_Factory created inline. It
      // is not wrapped in DoubleCheck, so each get() builds a new view model from the current
      // providers.
      this.myDetailsViewModelProvider = MyDetailsViewModel_Factory.create(providesDomainSchedulerProvider, providesUiSchedulerProvider, userPresenterProvider, appConfigUseCaseProvider, userAccountRepositoryProvider, TimerFactory_Factory.create(), resourceUtilProvider, authRepositoryProvider, saveCurrentZoneUseCaseProvider, fareRepositoryProvider);
      // builder(1) sizes the map for the single entry put here; registering another view model
      // means raising this count and adding another put.
      this.mapOfClassOfAndProviderOfViewModelProvider = MapProviderFactory.builder(1).put(MyDetailsViewModel.class, myDetailsViewModelProvider).build();
      // Memoized, so every fragment injected through one component instance receives the same
      // ViewModelFactory.
      this.viewModelFactoryProvider = DoubleCheck.provider(ViewModelFactory_Factory.create(mapOfClassOfAndProviderOfViewModelProvider));
    }

    /**
     * Sets the fragment's ViewModelFactory through the base fragment's members injector, casting
     * the raw provider result, and returns the instance it was given.
     */
    private EditMyDetailsFragment injectEditMyDetailsFragment(EditMyDetailsFragment instance) {
      InjectableBaseFragment_MembersInjector.injectViewModelFactory(instance, (ViewModelFactory) viewModelFactoryProvider.get());
      return instance;
    }

    /**
     * Delegates to injectEditMyDetailsFragment. This is the only injection step, so
     * viewModelFactoryProvider is the only binding a fragment receives directly.
     */
    public void injectFragment(EditMyDetailsFragment fragment) {
      injectEditMyDetailsFragment(fragment);
    }

    /**
     * Accepts any Object but casts it to EditMyDetailsFragment, so passing another type throws
     * ClassCastException before any field is set.
     */
    @Override
    public void inject(Object object) {
      injectFragment((EditMyDetailsFragment) object);
    }

    /**
     * Forwards to CoreComponent.provideRestApi() on each get() without caching.
     * checkNotNullFromComponent throws NullPointerException if the CoreComponent returns null.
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
     * Same forwarding as RestApiProvider, but for the Context from CoreComponent.context(); every
     * consumer of contextProvider, such as the DAO factories, goes through this null check.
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
     * Forwards to CoreComponent.provideGson() on each get(), with the same null check; used by the
     * user and authentication providers.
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
     * Forwards to CoreComponent.resourceUtil() on each get(), with the same null check; used by
     * the account repository, TicketRepositoryFactory and the view model factory.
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
