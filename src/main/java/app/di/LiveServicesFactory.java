package app.di;

import com.obvovik.core.data.api.RestApi;
import com.obvovik.core.liveservices.data.mapper.LiveServicesDataMapper;
import com.obvovik.core.liveservices.domain.contract.LiveServicesContract;
import com.obvovik.core.util.DateTimeUtil;

import n8.x_2;

public abstract class LiveServicesFactory implements e8.d_2<LiveServicesContract> {
  /**
   * networkScheduler and domainScheduler share type x_2. Swapping them still compiles, so callers
   * must keep network first.
   */
  public static LiveServicesContract provideLiveServices(JourneyMapModule module,
      x_2 networkScheduler, x_2 domainScheduler,
      LiveServicesDataMapper liveServicesDataMapper, DateTimeUtil dateTimeUtil,
      RestApi restApi) {
    return e8.g_2.f(module.provideLiveServicesContract(networkScheduler, domainScheduler, liveServicesDataMapper, dateTimeUtil, restApi));
  }
}
