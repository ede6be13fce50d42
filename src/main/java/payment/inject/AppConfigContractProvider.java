/*
 * Supplies an AppConfigContract by asking the PurchaseConfirmationModule to build one from a
 * scheduler, a mapper and a RestApi. The instance path pulls all three from their providers on
 * each get(). The static provideAppConfig takes ready values instead, which is how
 * PurchaseComponents calls it directly.
 */
package payment.inject;

import com.obvovik.core.appconfig.contract.AppConfigContract;
import com.obvovik.core.appconfig.data.mapper.ApiAppConfigMapper;
import com.obvovik.core.data.api.RestApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import io.reactivex.Scheduler;

public final class AppConfigContractProvider implements Factory<AppConfigContract> {
  private final PurchaseConfirmationModule module;

  private final Provider<Scheduler> schedulerProvider;

  private final Provider<ApiAppConfigMapper> mapperProvider;

  private final Provider<RestApi> restApiProvider;

  public AppConfigContractProvider(PurchaseConfirmationModule module,
      Provider<Scheduler> schedulerProvider, Provider<ApiAppConfigMapper> mapperProvider,
      Provider<RestApi> restApiProvider) {
    this.module = module;
    this.schedulerProvider = schedulerProvider;
    this.mapperProvider = mapperProvider;
    this.restApiProvider = restApiProvider;
  }

  @Override
  public AppConfigContract get() {
    // Nothing is cached here: every call asks all three providers again and builds a fresh
    // contract, unless a caller wraps this factory in a memoizing provider such as DoubleCheck.
    return provideAppConfig(module, schedulerProvider.get(), mapperProvider.get(), restApiProvider.get());
  }

  public static AppConfigContractProvider create(PurchaseConfirmationModule module,
      Provider<Scheduler> schedulerProvider, Provider<ApiAppConfigMapper> mapperProvider,
      Provider<RestApi> restApiProvider) {
    return new AppConfigContractProvider(module, schedulerProvider, mapperProvider, restApiProvider);
  }

  public static AppConfigContract provideAppConfig(PurchaseConfirmationModule module,
      Scheduler scheduler, ApiAppConfigMapper toEntityMapper, RestApi restApi) {
    // checkNotNullFromProvides throws NullPointerException if the module method returns null, so a
    // null contract fails at the point of wiring rather than later.
    return Preconditions.checkNotNullFromProvides(module.provideAppConfigContract(scheduler, toEntityMapper, restApi));
  }
}
