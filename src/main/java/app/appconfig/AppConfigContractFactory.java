/*
 * Supplies an AppConfigContract on demand by pulling a Scheduler, an ApiAppConfigMapper and a
 * RestApi from their providers and passing them to AppConfigModule2.provideAppConfig. Each get()
 * asks all three providers again and calls the module again, so any sharing of instances is up to
 * those providers and the module. A null result from the module makes checkNotNullFromProvides
 * throw rather than return null.
 */
package app.appconfig;

import com.obvovik.core.appconfig.contract.AppConfigContract;
import com.obvovik.core.appconfig.data.mapper.ApiAppConfigMapper;
import com.obvovik.core.data.api.RestApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import io.reactivex.Scheduler;

public final class AppConfigContractFactory implements Factory<AppConfigContract> {
  private final AppConfigModule2 module;

  /**
   * Whatever Scheduler this yields becomes the first argument to provideAppConfig;
   * DaggerPassengerCategoryComponent wires it to the network scheduler.
   */
  private final Provider<Scheduler> gatewayProvider;

  private final Provider<ApiAppConfigMapper> mapperProvider;

  private final Provider<RestApi> apiProvider;

  public AppConfigContractFactory(AppConfigModule2 module, Provider<Scheduler> gatewayProvider,
      Provider<ApiAppConfigMapper> mapperProvider, Provider<RestApi> apiProvider) {
    this.module = module;
    this.gatewayProvider = gatewayProvider;
    this.mapperProvider = mapperProvider;
    this.apiProvider = apiProvider;
  }

  @Override
  public AppConfigContract get() {
    return provideAppConfigContract(module, gatewayProvider.get(), mapperProvider.get(), apiProvider.get());
  }

  public static AppConfigContractFactory create(AppConfigModule2 module,
      Provider<Scheduler> gatewayProvider, Provider<ApiAppConfigMapper> mapperProvider,
      Provider<RestApi> apiProvider) {
    return new AppConfigContractFactory(module, gatewayProvider, mapperProvider, apiProvider);
  }

  /**
   * Static, so a caller holding plain instances can build the contract without providers; get()
   * goes through this same method.
   */
  public static AppConfigContract provideAppConfigContract(AppConfigModule2 instance,
      Scheduler gateway, ApiAppConfigMapper mapper, RestApi api) {
    return Preconditions.checkNotNullFromProvides(instance.provideAppConfig(gateway, mapper, api));
  }
}
