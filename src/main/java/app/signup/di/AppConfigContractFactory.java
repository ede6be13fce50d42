package app.signup.di;

import com.obvovik.core.appconfig.contract.AppConfigContract;
import com.obvovik.core.appconfig.data.mapper.ApiAppConfigMapper;
import com.obvovik.core.data.api.RestApi;

import e8.d_2;
import e8.g_2;

import n8.x_2;

public abstract class AppConfigContractFactory implements d_2<AppConfigContract> {

  /**
   * Passes the network scheduler, mapper and REST API straight through to
   * SignUpModule.provideAppConfig.
   */
  public static AppConfigContract create(x_2 networkScheduler, ApiAppConfigMapper apiMapper,
      RestApi restApi) {
    return g_2.f(SignUpModule.provideAppConfig(networkScheduler, apiMapper, restApi));
  }
}
