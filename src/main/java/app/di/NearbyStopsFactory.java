/*
 * Builds a NearbyStopsContract by forwarding two schedulers, a nearby-stops mapper, a RestApi,
 * Gson, ResourceUtil and a DateTimeUtil to JourneyMapModule.provideNearbyStopsContract, then
 * null-checking the result. DaggerJourneyMapComponent calls the static method once per StopsSource
 * it builds, supplying new mapper and DateTimeUtil instances each time.
 */
package app.di;

import com.obvovik.core.data.api.RestApi;
import com.obvovik.core.stops.data.mapper.ApiNearbyStopsDataMapper;
import com.obvovik.core.stops.domain.contract.NearbyStopsContract;
import com.obvovik.core.util.DateTimeUtil;
import com.obvovik.core.util.ResourceUtil;
import com.google.gson.Gson;

import io.reactivex.Scheduler;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class NearbyStopsFactory implements Factory<NearbyStopsContract> {
  /**
   * Network then domain scheduler, both Scheduler. Order is not type-checked, and the rest are forwarded
   * to the module unchanged.
   */
  public static NearbyStopsContract provideNearbyStops(JourneyMapModule module,
      Scheduler networkScheduler, Scheduler domainScheduler,
      ApiNearbyStopsDataMapper apiStopLocationMapper, RestApi restApi, Gson gson,
      ResourceUtil resourceUtil, DateTimeUtil dateTimeUtil) {
    // A null from the module raises NullPointerException in checkNotNullFromProvides instead of
    // reaching StopsSource.
    return Preconditions.checkNotNullFromProvides(module.provideNearbyStopsContract(networkScheduler, domainScheduler, apiStopLocationMapper, restApi, gson, resourceUtil, dateTimeUtil));
  }
}
