/*
 * Supplies the app configuration contract to the dependency graph. It pulls a scheduler, a mapper
 * and the REST API from its providers and passes them to AppConfigProvider's shared instance. get
 * is the path the graph uses, and provideAppConfigContract performs the same step with the values
 * given directly.
 */
package app.checkout.di;

import javax.inject.Provider;

import com.obvovik.core.appconfig.contract.AppConfigContract;
import com.obvovik.core.appconfig.data.mapper.ApiAppConfigMapper;
import com.obvovik.core.appconfig.data.provider.AppConfigProvider;
import com.obvovik.core.data.api.RestApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

/**
 * Provider of the app configuration contract. AppConfigProvider is a process-wide singleton, so
 * the arguments of later calls are ignored once it exists.
 */
public final class AppConfigContractFactory implements Factory<AppConfigContract> {
  private final Provider<Scheduler> schedulerProvider;

  private final Provider<ApiAppConfigMapper> apiAppConfigMapperProvider;

  private final Provider<RestApi> restApiProvider;

  public AppConfigContractFactory(Provider<Scheduler> schedulerProvider,
      Provider<ApiAppConfigMapper> apiAppConfigMapperProvider, Provider<RestApi> restApiProvider) {
    this.schedulerProvider = schedulerProvider;
    this.apiAppConfigMapperProvider = apiAppConfigMapperProvider;
    this.restApiProvider = restApiProvider;
  }

  /**
   * Equivalent to the constructor. It keeps the providers without calling them.
   */
  public static AppConfigContractFactory create(Provider<Scheduler> schedulerProvider,
      Provider<ApiAppConfigMapper> apiAppConfigMapperProvider, Provider<RestApi> restApiProvider) {
    return new AppConfigContractFactory(schedulerProvider, apiAppConfigMapperProvider, restApiProvider);
  }

  public static AppConfigContract provideAppConfigContract(Scheduler scheduler,
      ApiAppConfigMapper apiAppConfigMapper, RestApi restApi) {
    // checkNotNullFromProvides throws NullPointerException if getInstance returns null, so the
    // graph never receives a null contract.
    return Preconditions.checkNotNullFromProvides(AppConfigProvider.Companion.getInstance(scheduler, apiAppConfigMapper, restApi));
  }

  @Override
  public AppConfigContract get() {
    // Each call to get calls all three providers, even when the shared instance already exists.
    return provideAppConfigContract(schedulerProvider.get(), apiAppConfigMapperProvider.get(), restApiProvider.get());
  }
}
