/*
 * Obtains the AppConfigContract binding by delegating to AppConfigModule.providesAppConfigProvider
 * instead of calling a constructor. The factory keeps the module instance plus three providers.
 * Each get() fetches a scheduler, a mapper and a RestApi and hands them, with the module, to the
 * static providesAppConfigProvider, which can also be called directly with ready arguments.
 * Nothing is cached, so every get() invokes the module method again.
 */
package com.obvovik.core.appconfig.di;

import javax.inject.Provider;

import com.obvovik.core.appconfig.data.mapper.ApiAppConfigMapper;
import com.obvovik.core.data.api.RestApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

public final class AppConfigModule_ProvidesAppConfigProviderFactory implements Factory {
  /**
   * The module whose providesAppConfigProvider method actually builds the contract; it is passed
   * in rather than created here.
   */
  private final AppConfigModule module;

  private final Provider schedulerProvider;

  private final Provider apiAppConfigMapperProvider;

  private final Provider restApiProvider;

  public AppConfigModule_ProvidesAppConfigProviderFactory(AppConfigModule module,
      Provider schedulerProvider,
      Provider apiAppConfigMapperProvider,
      Provider restApiProvider) {
    this.module = module;
    this.schedulerProvider = schedulerProvider;
    this.apiAppConfigMapperProvider = apiAppConfigMapperProvider;
    this.restApiProvider = restApiProvider;
  }

  @Override
  public com.obvovik.core.appconfig.contract.AppConfigContract get() {
    return providesAppConfigProvider(module, (Scheduler) schedulerProvider.get(),
        (ApiAppConfigMapper) apiAppConfigMapperProvider.get(), (RestApi) restApiProvider.get());
  }

  public static AppConfigModule_ProvidesAppConfigProviderFactory create(
      AppConfigModule module, Provider schedulerProvider,
      Provider apiAppConfigMapperProvider,
      Provider restApiProvider) {
    return new AppConfigModule_ProvidesAppConfigProviderFactory(module, schedulerProvider, apiAppConfigMapperProvider, restApiProvider);
  }

  /**
   * Dagger's checkNotNullFromProvides throws NullPointerException if the module method returns
   * null, so callers never receive a null contract.
   */
  public static com.obvovik.core.appconfig.contract.AppConfigContract providesAppConfigProvider(
      AppConfigModule instance, Scheduler scheduler, ApiAppConfigMapper apiAppConfigMapper,
      RestApi restApi) {
    // The module's result passes through checkNotNullFromProvides before the cast to AppConfigContract. A result of
    // any other type throws ClassCastException here.
    return (com.obvovik.core.appconfig.contract.AppConfigContract) Preconditions.checkNotNullFromProvides(instance.providesAppConfigProvider(scheduler, apiAppConfigMapper, restApi));
  }
}
