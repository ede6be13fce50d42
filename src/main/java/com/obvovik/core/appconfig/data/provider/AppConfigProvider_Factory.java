package com.obvovik.core.appconfig.data.provider;

import T8.a;

import com.obvovik.core.appconfig.data.mapper.ApiAppConfigMapper;
import com.obvovik.core.data.api.RestApi;

import e8.d_2;

import n8.x_2;

/**
 * Builds AppConfigProvider from three providers, which are read in the order scheduler, mapper,
 * rest API.
 */
public final class AppConfigProvider_Factory implements d_2 {
  private final a schedulerProvider;

  private final a apiAppConfigMapperProvider;

  private final a restApiProvider;

  public AppConfigProvider_Factory(a schedulerProvider,
      a apiAppConfigMapperProvider,
      a restApiProvider) {
    this.schedulerProvider = schedulerProvider;
    this.apiAppConfigMapperProvider = apiAppConfigMapperProvider;
    this.restApiProvider = restApiProvider;
  }

  @Override
  public AppConfigProvider get() {
    // All three providers are read again on every call, so each get() builds a new
    // AppConfigProvider. A provider yielding the wrong type fails here with ClassCastException.
    return newInstance((x_2) schedulerProvider.get(), (ApiAppConfigMapper) apiAppConfigMapperProvider.get(),
        (RestApi) restApiProvider.get());
  }

  public static AppConfigProvider_Factory create(a schedulerProvider,
      a apiAppConfigMapperProvider,
      a restApiProvider) {
    return new AppConfigProvider_Factory(schedulerProvider, apiAppConfigMapperProvider, restApiProvider);
  }

  /**
   * The argument order must match the AppConfigProvider constructor: scheduler, mapper, then rest
   * API.
   */
  public static AppConfigProvider newInstance(x_2 scheduler,
      ApiAppConfigMapper apiAppConfigMapper, RestApi restApi) {
    return new AppConfigProvider(scheduler, apiAppConfigMapper, restApi);
  }
}
