/*
 * Builds an AppConfigProvider from a Scheduler, an ApiAppConfigMapper and a RestApi, each pulled
 * from its own Provider. create() and the constructor only store the three providers. Every get()
 * asks each provider again and passes the results to newInstance(), so no AppConfigProvider is
 * cached here.
 */
package com.obvovik.core.appconfig.data.provider;

import javax.inject.Provider;

import com.obvovik.core.appconfig.data.mapper.ApiAppConfigMapper;
import com.obvovik.core.data.api.RestApi;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

public final class AppConfigProvider_Factory implements Factory {
  private final Provider schedulerProvider;

  private final Provider apiAppConfigMapperProvider;

  private final Provider restApiProvider;

  public AppConfigProvider_Factory(Provider schedulerProvider,
      Provider apiAppConfigMapperProvider,
      Provider restApiProvider) {
    this.schedulerProvider = schedulerProvider;
    this.apiAppConfigMapperProvider = apiAppConfigMapperProvider;
    this.restApiProvider = restApiProvider;
  }

  @Override
  public AppConfigProvider get() {
    // Arguments are taken in scheduler, mapper, API order, and the raw Provider values are cast,
    // so a provider yielding the wrong type fails here with ClassCastException.
    return newInstance((Scheduler) schedulerProvider.get(), (ApiAppConfigMapper) apiAppConfigMapperProvider.get(),
        (RestApi) restApiProvider.get());
  }

  public static AppConfigProvider_Factory create(Provider schedulerProvider,
      Provider apiAppConfigMapperProvider,
      Provider restApiProvider) {
    return new AppConfigProvider_Factory(schedulerProvider, apiAppConfigMapperProvider, restApiProvider);
  }

  public static AppConfigProvider newInstance(Scheduler scheduler,
      ApiAppConfigMapper apiAppConfigMapper, RestApi restApi) {
    return new AppConfigProvider(scheduler, apiAppConfigMapper, restApi);
  }
}
