package app.di;

import com.obvovik.core.data.api.RestApi;
import com.obvovik.core.stops.data.mapper.ApiNearbyStopsDataMapper;
import com.obvovik.core.stops.domain.contract.NearbyStopsContract;
import com.obvovik.core.util.DateTimeUtil;
import com.obvovik.core.util.ResourceUtil;
import com.google.gson.Gson;

import n8.x_2;

public abstract class NearbyStopsFactory implements e8.d_2<NearbyStopsContract> {
  /**
   * Network then domain scheduler, both x_2. Order is not type-checked, and the rest are forwarded
   * to the module unchanged.
   */
  public static NearbyStopsContract provideNearbyStops(JourneyMapModule module,
      x_2 networkScheduler, x_2 domainScheduler,
      ApiNearbyStopsDataMapper apiStopLocationMapper, RestApi restApi, Gson gson,
      ResourceUtil resourceUtil, DateTimeUtil dateTimeUtil) {
    return e8.g_2.f(module.provideNearbyStopsContract(networkScheduler, domainScheduler, apiStopLocationMapper, restApi, gson, resourceUtil, dateTimeUtil));
  }
}
