/*
 * Supplies an AppConfigContract on demand by handing a Scheduler, an ApiAppConfigMapper and a
 * RestApi to ServiceProvidersModule.provideAppConfigContract. The constructor and create only
 * store the module and the three providers, and no provider is read then. All work happens in get,
 * which reads each provider and delegates to the static provideAppConfig, so a caller that already
 * holds the three values can call provideAppConfig directly.
 */
package app.di;

import com.obvovik.core.appconfig.contract.AppConfigContract;
import com.obvovik.core.appconfig.data.mapper.ApiAppConfigMapper;
import com.obvovik.core.data.api.RestApi;

import io.reactivex.Scheduler;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AppConfigContractFactory implements Factory<AppConfigContract> {
  /**
   * The ServiceProvidersModule whose provideAppConfigContract builds the result.
   */
  private final ServiceProvidersModule component;

  private final Provider<Scheduler> schedulerProvider;

  private final Provider<ApiAppConfigMapper> apiAppConfigMapperProvider;

  private final Provider<RestApi> restApiProvider;

  public AppConfigContractFactory(ServiceProvidersModule component,
      Provider<Scheduler> schedulerProvider,
      Provider<ApiAppConfigMapper> apiAppConfigMapperProvider, Provider<RestApi> restApiProvider) {
    this.component = component;
    this.schedulerProvider = schedulerProvider;
    this.apiAppConfigMapperProvider = apiAppConfigMapperProvider;
    this.restApiProvider = restApiProvider;
  }

  public static AppConfigContractFactory create(ServiceProvidersModule component,
      Provider<Scheduler> schedulerProvider,
      Provider<ApiAppConfigMapper> apiAppConfigMapperProvider,
      Provider<RestApi> restApiProvider) {
    return new AppConfigContractFactory(component, schedulerProvider, apiAppConfigMapperProvider, restApiProvider);
  }

  /**
   * The module result passes through Preconditions.checkNotNullFromProvides before it is returned.
   */
  public static AppConfigContract provideAppConfig(ServiceProvidersModule instance,
      Scheduler scheduler, ApiAppConfigMapper mapper, RestApi restApi) {
    return Preconditions.checkNotNullFromProvides(instance.provideAppConfigContract(scheduler, mapper, restApi));
  }

  @Override
  public AppConfigContract get() {
    // Each call reads all three providers anew and caches nothing, so whether the same contract
    // comes back depends only on the providers and the module.
    return provideAppConfig(component, schedulerProvider.get(), apiAppConfigMapperProvider.get(), restApiProvider.get());
  }
}
