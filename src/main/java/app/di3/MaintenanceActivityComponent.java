/*
 * Wires the objects that give MaintenanceActivity its ViewModelFactory. The builder takes the
 * activity, CoreComponent and SharedPreferencesModule, rejects any that is missing at build(), and
 * creates UserModule, SchedulerModule and DataModule itself. initialize links the providers in
 * dependency order: user data sources (DAO, Gson, encryption services, mappers) feed a user
 * provider, then a user presenter, then the view-model provider, which also takes the
 * disable-network use case. inject casts its argument to MaintenanceActivity and sets the memoized
 * factory, whose map holds only the MaintenanceViewModel entry.
 */
package app.di3;

import static dagger.internal.Preconditions.checkBuilderRequirement;
import static dagger.internal.Preconditions.checkNotNull;
import static dagger.internal.Preconditions.checkNotNullFromComponent;

import android.content.Context;

import com.obvovik.core.base.InjectableBaseActivity_MembersInjector;
import com.obvovik.core.base.ViewModelFactory;
import com.obvovik.core.base.ViewModelFactory_Factory;
import com.obvovik.core.data.api.RestApi;
import com.obvovik.core.di.component.CoreComponent;
import com.obvovik.core.di.module.DataModule;
import com.obvovik.core.di.module.DataModule_ProvideUserDaoFactory;
import com.obvovik.core.di.module.SchedulerModule;
import com.obvovik.core.di.module.SchedulerModule_ProvidesDomainSchedulerFactory;
import com.obvovik.core.di.module.SchedulerModule_ProvidesNetworkSchedulerFactory;
import com.obvovik.core.di.module.SchedulerModule_ProvidesUiSchedulerFactory;
import com.obvovik.core.di.module.SharedPreferencesModule;
import com.obvovik.core.di.module.SharedPreferencesModule_ProvideEncryptionServicesFactory;
import com.obvovik.core.network.domain.usecase.DisableNetworkUseCase_Factory;
import com.obvovik.core.qr.data.mapper.ClientKeyMapper_Factory;
import com.obvovik.core.user.data.mapper.ApiClientTokenMapper_Factory;
import com.obvovik.core.user.data.mapper.ApiPasswordDataMapper_Factory;
import com.obvovik.core.user.data.mapper.ApiUserDetailsMapper_Factory;
import com.obvovik.core.user.data.mapper.ApiUserInfoMapper_Factory;
import com.obvovik.core.user.data.repository.UserRepository_Factory;
import com.obvovik.maintenanceflow.MaintenanceActivity;
import com.google.gson.Gson;

import dagger.internal.DoubleCheck;
import dagger.internal.MapProviderFactory;
import javax.inject.Provider;
import app.network.inject.MaintenanceViewModel;
import app.network.inject.NetworkDisableFactory;
import app.di.user.UserPresenterFactory;
import com.obvovik.core.user.di.module.UserModule;
import com.obvovik.core.user.di.module.UserModule_ProvidesUserProviderFactory;

/**
 * Each builder() call returns a new builder, and each built component keeps its own memoized
 * instances.
 */
public abstract class MaintenanceActivityComponent {
  public static MaintenanceComponent.MaintenanceComponentBuilder builder() {
    return new MaintenanceActivityComponentBuilder();
  }

  private static final class MaintenanceActivityComponentImpl implements MaintenanceComponent {
    private final MaintenanceActivityComponentImpl self = this;

    private Provider uiScheduler;

    private Provider networkScheduler;

    private Provider domainScheduler;

    private Provider restApiProvider;

    private Provider contextProvider;

    /**
     * Wrapped in DoubleCheck, so the user DAO is created on the first get() and reused for the
     * life of this component.
     */
    private Provider userDao;

    private Provider gsonProvider;

    private Provider encryptionServices;

    /**
     * Not memoized, so each get() from userPresenterProvider goes back to the module factory.
     */
    private Provider userProvider;

    private Provider userPresenterProvider;

    private Provider maintenanceViewModelProvider;

    /**
     * Built with room for one entry and holds only MaintenanceViewModel.
     */
    private Provider viewModelMapProvider;

    /**
     * Memoized, so every inject call on this component receives the same ViewModelFactory.
     */
    private Provider viewModelFactoryProvider;

    /**
     * The modules are created by the builder. The constructor only delegates to initialize, which
     * sets every Provider field.
     */
    private MaintenanceActivityComponentImpl(UserModule userModuleParam,
        SchedulerModule schedulerModuleParam,
        SharedPreferencesModule sharedPreferencesModuleParam, DataModule dataModuleParam,
        CoreComponent coreComponentParam, MaintenanceActivity activityInstance) {

      initialize(userModuleParam, schedulerModuleParam, sharedPreferencesModuleParam, dataModuleParam,
          coreComponentParam, activityInstance);

    }

    /**
     * The order of assignments matters because each factory captures the provider objects passed
     * in, and an unassigned field would be captured as null. userProvider needs userDao,
     * gsonProvider and encryptionServices from the lines above, and the presenter and view-model
     * providers follow it in turn.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final UserModule userModuleParam,
        final SchedulerModule schedulerModuleParam,
        final SharedPreferencesModule sharedPreferencesModuleParam,
        final DataModule dataModuleParam, final CoreComponent coreComponentParam,
        final MaintenanceActivity activityInstance) {
      this.uiScheduler = SchedulerModule_ProvidesUiSchedulerFactory.create(schedulerModuleParam);
      this.networkScheduler = SchedulerModule_ProvidesNetworkSchedulerFactory.create(schedulerModuleParam);
      this.domainScheduler = SchedulerModule_ProvidesDomainSchedulerFactory.create(schedulerModuleParam);
      this.restApiProvider = new MaintenanceRestApiProvider(coreComponentParam);
      this.contextProvider = new MaintenanceContextProvider(coreComponentParam);
      this.userDao = DoubleCheck.provider(DataModule_ProvideUserDaoFactory.create(dataModuleParam, contextProvider));
      this.gsonProvider = new MaintenanceGsonProvider(coreComponentParam);
      this.encryptionServices = SharedPreferencesModule_ProvideEncryptionServicesFactory.create(sharedPreferencesModuleParam);
      // A new UserRepository_Factory and new mapper factories are created inline. Only userDao
      // among these inputs is memoized.
      this.userProvider = UserModule_ProvidesUserProviderFactory.create(userModuleParam, networkScheduler, domainScheduler, UserRepository_Factory.create(), restApiProvider, ApiClientTokenMapper_Factory.create(), ApiUserDetailsMapper_Factory.create(), ApiUserInfoMapper_Factory.create(), ApiPasswordDataMapper_Factory.create(), userDao, gsonProvider, ClientKeyMapper_Factory.create(), encryptionServices);
      this.userPresenterProvider = UserPresenterFactory.create(networkScheduler, domainScheduler, userProvider);
      // Combines the UI scheduler, the user presenter and a newly created disable-network use case
      // factory into the provider registered for MaintenanceViewModel.
      this.maintenanceViewModelProvider = NetworkDisableFactory.create(uiScheduler, userPresenterProvider, DisableNetworkUseCase_Factory.create());
      this.viewModelMapProvider = MapProviderFactory.builder(1).put(MaintenanceViewModel.class, maintenanceViewModelProvider).build();
      this.viewModelFactoryProvider = DoubleCheck.provider(ViewModelFactory_Factory.create(viewModelMapProvider));
    }

    /**
     * The cast is needed because viewModelFactoryProvider is a raw Provider. The first call
     * creates the factory, and later calls reuse it.
     */
    private MaintenanceActivity injectMaintenanceActivity(MaintenanceActivity instance) {
      InjectableBaseActivity_MembersInjector.injectViewModelFactory(instance, (ViewModelFactory) viewModelFactoryProvider.get());
      return instance;
    }

    public void inject(MaintenanceActivity activity) {
      injectMaintenanceActivity(activity);
    }

    /**
     * Passing anything other than a MaintenanceActivity throws ClassCastException.
     */
    @Override
    public void inject(Object activity) {
      inject((MaintenanceActivity) activity);
    }

    /**
     * Asks CoreComponent for RestApi on every get() and throws NullPointerException if it returns
     * null. The Context and Gson adapters below do the same.
     */
    private static final class MaintenanceRestApiProvider implements Provider<RestApi> {
      private final CoreComponent coreComponent;

      MaintenanceRestApiProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public RestApi get() {
        return checkNotNullFromComponent(coreComponent.provideRestApi());
      }
    }

    private static final class MaintenanceContextProvider implements Provider<Context> {
      private final CoreComponent coreComponent;

      MaintenanceContextProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public Context get() {
        return checkNotNullFromComponent(coreComponent.context());
      }
    }

    private static final class MaintenanceGsonProvider implements Provider<Gson> {
      private final CoreComponent coreComponent;

      MaintenanceGsonProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public Gson get() {
        return checkNotNullFromComponent(coreComponent.provideGson());
      }
    }
  }

  /**
   * Needs only three inputs. Unlike the main builder, it has no LocationModule setter, and each
   * setter rejects null at once.
   */
  private static final class MaintenanceActivityComponentBuilder implements MaintenanceComponent.MaintenanceComponentBuilder {
    private MaintenanceActivity activity;

    private SharedPreferencesModule sharedPreferencesModule;

    private CoreComponent coreComponent;

    @Override
    public MaintenanceActivityComponentBuilder setActivity(MaintenanceActivity activityParam) {
      this.activity = checkNotNull(activityParam);
      return this;
    }

    @Override
    public MaintenanceActivityComponentBuilder setCoreComponent(
        CoreComponent coreComponentParam) {
      this.coreComponent = checkNotNull(coreComponentParam);
      return this;
    }

    @Override
    public MaintenanceActivityComponentBuilder sharedPreferencesModule(
        SharedPreferencesModule sharedPreferencesModuleParam) {
      this.sharedPreferencesModule = checkNotNull(sharedPreferencesModuleParam);
      return this;
    }

    /**
     * Throws IllegalStateException for the first missing input, checked in the order activity,
     * sharedPreferencesModule, coreComponent. The remaining three modules are created new on each
     * build.
     */
    @Override
    public MaintenanceComponent build() {
      checkBuilderRequirement(activity, MaintenanceActivity.class);
      checkBuilderRequirement(sharedPreferencesModule, SharedPreferencesModule.class);
      checkBuilderRequirement(coreComponent, CoreComponent.class);
      return new MaintenanceActivityComponentImpl(new UserModule(), new SchedulerModule(), sharedPreferencesModule, new DataModule(), coreComponent, activity);
    }
  }
}
