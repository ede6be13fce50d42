/*
 * Builds the AppConfigContract for the route details component by handing a network scheduler, a
 * mapper and the RestApi to DependencyProviders. A null result is rejected by
 * checkNotNullFromProvides before it is returned.
 */
package app.di2;

import com.obvovik.core.appconfig.contract.AppConfigContract;
import com.obvovik.core.appconfig.data.mapper.ApiAppConfigMapper;
import com.obvovik.core.data.api.RestApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.reactivex.Scheduler;

public abstract class AppConfigFactory implements Factory {
  public static AppConfigContract createAppConfigContract(
      Scheduler _Network__Scheduler,
      ApiAppConfigMapper _ApiAppConfigMapper_,
      RestApi _RestApi_) {
    return Preconditions.checkNotNullFromProvides(
        DependencyProviders.provideAppConfigContract(
            _Network__Scheduler, _ApiAppConfigMapper_, _RestApi_));
  }
}
