package app.di;

import com.obvovik.core.appconfig.contract.AppConfigContract;
import com.obvovik.core.appconfig.data.mapper.ApiAppConfigMapper;
import com.obvovik.core.data.api.RestApi;

import n8.x_2;

/**
 * Provider for AppConfigContract. Like SearchRouteContractFactory, each get() builds anew from one
 * scheduler, the mapper and the REST API.
 */
public final class AppConfigContractFactory implements e8.d_2<AppConfigContract> {
  private final ServiceProvidersModule component;

  private final T8.a<x_2> schedulerProvider;

  private final T8.a<ApiAppConfigMapper> apiAppConfigMapperProvider;

  private final T8.a<RestApi> restApiProvider;

  public AppConfigContractFactory(ServiceProvidersModule component,
      T8.a<x_2> schedulerProvider,
      T8.a<ApiAppConfigMapper> apiAppConfigMapperProvider, T8.a<RestApi> restApiProvider) {
    this.component = component;
    this.schedulerProvider = schedulerProvider;
    this.apiAppConfigMapperProvider = apiAppConfigMapperProvider;
    this.restApiProvider = restApiProvider;
  }

  public static AppConfigContractFactory create(ServiceProvidersModule component,
      T8.a<x_2> schedulerProvider,
      T8.a<ApiAppConfigMapper> apiAppConfigMapperProvider,
      T8.a<RestApi> restApiProvider) {
    return new AppConfigContractFactory(component, schedulerProvider, apiAppConfigMapperProvider, restApiProvider);
  }

  /**
   * The module result passes through e8.g_2.f before it is returned.
   */
  public static AppConfigContract provideAppConfig(ServiceProvidersModule instance,
      x_2 scheduler, ApiAppConfigMapper mapper, RestApi restApi) {
    return e8.g_2.f(instance.provideAppConfigContract(scheduler, mapper, restApi));
  }

  @Override
  public AppConfigContract get() {
    return provideAppConfig(component, schedulerProvider.get(), apiAppConfigMapperProvider.get(), restApiProvider.get());
  }
}
