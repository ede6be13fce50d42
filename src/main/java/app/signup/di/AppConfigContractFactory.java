/*
 * Calls SignUpModule.provideAppConfig with the network scheduler, mapper and REST API, and throws
 * through Preconditions if that provider returns null instead of a config contract.
 */
package app.signup.di;

import com.obvovik.core.appconfig.contract.AppConfigContract;
import com.obvovik.core.appconfig.data.mapper.ApiAppConfigMapper;
import com.obvovik.core.data.api.RestApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

public abstract class AppConfigContractFactory implements Factory<AppConfigContract> {

  public static AppConfigContract create(Scheduler networkScheduler, ApiAppConfigMapper apiMapper,
      RestApi restApi) {
    return Preconditions.checkNotNullFromProvides(SignUpModule.provideAppConfig(networkScheduler, apiMapper, restApi));
  }
}
