/*
 * Supplies SearchRouteProvider instances from nine Provider sources held as fields. A caller
 * builds the factory through create or the constructor. Each later call to get() asks every
 * Provider for one value, in field order, and passes the nine results to newInstance, which calls
 * the SearchRouteProvider constructor. The factory keeps no other state, so every get() call
 * returns a new SearchRouteProvider.
 */
package com.obvovik.core.journey.data.provider;

import javax.inject.Provider;

import com.obvovik.core.data.api.RestApi;
import com.obvovik.core.journey.data.mapper.ApiLocationDataMapper;
import com.obvovik.core.journey.data.mapper.ApiRouteMapper;
import com.obvovik.core.journey.data.mapper.ApiTravelTimeMapper;
import com.obvovik.core.util.DateTimeUtil;
import com.obvovik.core.util.ResourceUtil;
import com.google.gson.Gson;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

public final class SearchRouteProvider_Factory implements Factory<SearchRouteProvider> {
  /**
   * Stored unresolved: its get() runs once for each call of this factory's get(), never in the
   * constructor.
   */
  private final Provider<Scheduler> schedulerProvider;

  /**
   * Second Scheduler source; it fills the domainScheduler position of newInstance, right after
   * schedulerProvider.
   */
  private final Provider<Scheduler> domainSchedulerProvider;

  private final Provider<RestApi> restApiProvider;

  private final Provider<ApiLocationDataMapper> apiLocationDataMapperProvider;

  private final Provider<ApiTravelTimeMapper> apiTravelTimeMapperProvider;

  private final Provider<ApiRouteMapper> apiRouteMapperProvider;

  private final Provider<DateTimeUtil> dateTimeUtilProvider;

  private final Provider<ResourceUtil> resourceUtilProvider;

  private final Provider<Gson> gsonProvider;

  /**
   * The two Scheduler sources share a type, so swapping schedulerProvider and domainSchedulerProvider
   * still compiles but wires them the wrong way round. Keep the argument order in step with the
   * fields.
   */
  public SearchRouteProvider_Factory(Provider<Scheduler> schedulerProvider,
      Provider<Scheduler> domainSchedulerProvider, Provider<RestApi> restApiProvider,
      Provider<ApiLocationDataMapper> apiLocationDataMapperProvider,
      Provider<ApiTravelTimeMapper> apiTravelTimeMapperProvider,
      Provider<ApiRouteMapper> apiRouteMapperProvider, Provider<DateTimeUtil> dateTimeUtilProvider,
      Provider<ResourceUtil> resourceUtilProvider, Provider<Gson> gsonProvider) {
    // No Provider is called here; values are requested only when get() runs.
    this.schedulerProvider = schedulerProvider;
    this.domainSchedulerProvider = domainSchedulerProvider;
    this.restApiProvider = restApiProvider;
    this.apiLocationDataMapperProvider = apiLocationDataMapperProvider;
    this.apiTravelTimeMapperProvider = apiTravelTimeMapperProvider;
    this.apiRouteMapperProvider = apiRouteMapperProvider;
    this.dateTimeUtilProvider = dateTimeUtilProvider;
    this.resourceUtilProvider = resourceUtilProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public SearchRouteProvider get() {
    // Java evaluates these arguments left to right, so each Provider.get() runs in field order
    // before newInstance. If any one throws, the exception leaves get(), the later Providers are
    // not called and no SearchRouteProvider is built.
    return newInstance(schedulerProvider.get(), domainSchedulerProvider.get(), restApiProvider.get(), apiLocationDataMapperProvider.get(), apiTravelTimeMapperProvider.get(), apiRouteMapperProvider.get(), dateTimeUtilProvider.get(), resourceUtilProvider.get(), gsonProvider.get());
  }

  /**
   * Static counterpart of the constructor, with the same nine arguments in the same order. It adds
   * no checks, so a null Provider is stored as given and fails only when get() calls it.
   */
  public static SearchRouteProvider_Factory create(Provider<Scheduler> schedulerProvider,
      Provider<Scheduler> domainSchedulerProvider, Provider<RestApi> restApiProvider,
      Provider<ApiLocationDataMapper> apiLocationDataMapperProvider,
      Provider<ApiTravelTimeMapper> apiTravelTimeMapperProvider,
      Provider<ApiRouteMapper> apiRouteMapperProvider, Provider<DateTimeUtil> dateTimeUtilProvider,
      Provider<ResourceUtil> resourceUtilProvider, Provider<Gson> gsonProvider) {
    return new SearchRouteProvider_Factory(schedulerProvider, domainSchedulerProvider, restApiProvider, apiLocationDataMapperProvider, apiTravelTimeMapperProvider, apiRouteMapperProvider, dateTimeUtilProvider, resourceUtilProvider, gsonProvider);
  }

  /**
   * Builds directly from ready values. The parameter order must match the SearchRouteProvider
   * constructor, where the two Scheduler arguments cannot be told apart by type.
   */
  public static SearchRouteProvider newInstance(Scheduler scheduler, Scheduler domainScheduler,
      RestApi restApi, ApiLocationDataMapper apiLocationDataMapper,
      ApiTravelTimeMapper apiTravelTimeMapper, ApiRouteMapper apiRouteMapper,
      DateTimeUtil dateTimeUtil, ResourceUtil resourceUtil, Gson gson) {
    // Passes the nine values through unchanged and in order.
    return new SearchRouteProvider(scheduler, domainScheduler, restApi, apiLocationDataMapper, apiTravelTimeMapper, apiRouteMapper, dateTimeUtil, resourceUtil, gson);
  }
}
