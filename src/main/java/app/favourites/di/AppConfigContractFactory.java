/*
 * Supplies an AppConfigContract by handing a Scheduler, an ApiAppConfigMapper and a RestApi, each
 * pulled from its Provider, to the stored SearchServiceProvider module. The static
 * provideAppConfigContract serves callers that already hold those instances.
 */
package app.favourites.di;

import com.obvovik.core.appconfig.contract.AppConfigContract;
import com.obvovik.core.appconfig.data.mapper.ApiAppConfigMapper;
import com.obvovik.core.data.api.RestApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import io.reactivex.Scheduler;

public final class AppConfigContractFactory implements Factory<AppConfigContract> {
  private final SearchServiceProvider module;

  private final Provider<Scheduler> schedulerProvider;

  private final Provider<ApiAppConfigMapper> mapperProvider;

  private final Provider<RestApi> restApiProvider;

  public AppConfigContractFactory(SearchServiceProvider module,
      Provider<Scheduler> schedulerProvider, Provider<ApiAppConfigMapper> mapperProvider,
      Provider<RestApi> restApiProvider) {
    this.module = module;
    this.schedulerProvider = schedulerProvider;
    this.mapperProvider = mapperProvider;
    this.restApiProvider = restApiProvider;
  }

  @Override
  public AppConfigContract get() {
    // Every call resolves all three providers and asks the module again, so this factory caches
    // nothing; one shared contract needs a wrapper such as DoubleCheck around it.
    return provideAppConfigContract(module, schedulerProvider.get(), mapperProvider.get(), restApiProvider.get());
  }

  public static AppConfigContractFactory create(SearchServiceProvider module,
      Provider<Scheduler> schedulerProvider, Provider<ApiAppConfigMapper> mapperProvider,
      Provider<RestApi> restApiProvider) {
    return new AppConfigContractFactory(module, schedulerProvider, mapperProvider, restApiProvider);
  }

  public static AppConfigContract provideAppConfigContract(SearchServiceProvider instance,
      Scheduler scheduler, ApiAppConfigMapper mapper, RestApi restApi) {
    // checkNotNullFromProvides throws NullPointerException when the module method returns null, so
    // a null contract never reaches a consumer.
    return Preconditions.checkNotNullFromProvides(instance.provideAppConfigContract(scheduler, mapper, restApi));
  }
}
