package com.obvovik.core.appconfig.di;

import T8.a;

import com.obvovik.core.appconfig.data.mapper.ApiAppConfigMapper;
import com.obvovik.core.data.api.RestApi;

import e8.d_2;
import e8.g_2;

import n8.x_2;

/**
 * Produces AppConfigContract by calling the module's providesAppConfigProvider method, not a
 * constructor.
 */
public final class AppConfigModule_ProvidesAppConfigProviderFactory implements d_2 {
  private final AppConfigModule module;

  private final a schedulerProvider;

  private final a apiAppConfigMapperProvider;

  private final a restApiProvider;

  public AppConfigModule_ProvidesAppConfigProviderFactory(AppConfigModule module,
      a schedulerProvider,
      a apiAppConfigMapperProvider,
      a restApiProvider) {
    this.module = module;
    this.schedulerProvider = schedulerProvider;
    this.apiAppConfigMapperProvider = apiAppConfigMapperProvider;
    this.restApiProvider = restApiProvider;
  }

  @Override
  public com.obvovik.core.appconfig.contract.AppConfigContract get() {
    // Each get() reads all three providers and calls the module again. The order is scheduler,
    // mapper, rest API, which must match providesAppConfigProvider.
    return providesAppConfigProvider(module, (x_2) schedulerProvider.get(),
        (ApiAppConfigMapper) apiAppConfigMapperProvider.get(), (RestApi) restApiProvider.get());
  }

  public static AppConfigModule_ProvidesAppConfigProviderFactory create(
      AppConfigModule module, a schedulerProvider,
      a apiAppConfigMapperProvider,
      a restApiProvider) {
    return new AppConfigModule_ProvidesAppConfigProviderFactory(module, schedulerProvider, apiAppConfigMapperProvider, restApiProvider);
  }

  public static com.obvovik.core.appconfig.contract.AppConfigContract providesAppConfigProvider(
      AppConfigModule instance, x_2 scheduler, ApiAppConfigMapper apiAppConfigMapper,
      RestApi restApi) {
    // The module's result passes through g_2.f before the cast to AppConfigContract. A result of
    // any other type throws ClassCastException here.
    return (com.obvovik.core.appconfig.contract.AppConfigContract) g_2.f(instance.providesAppConfigProvider(scheduler, apiAppConfigMapper, restApi));
  }
}
