package com.obvovik.core.journey.data.provider;

import T8.a;

import com.obvovik.core.data.api.RestApi;
import com.obvovik.core.journey.data.mapper.ApiLocationDataMapper;
import com.obvovik.core.journey.data.mapper.ApiRouteMapper;
import com.obvovik.core.journey.data.mapper.ApiTravelTimeMapper;
import com.obvovik.core.util.DateTimeUtil;
import com.obvovik.core.util.ResourceUtil;
import com.google.gson.Gson;

import e8.d_2;

import n8.x_2;

/**
 * Builds SearchRouteProvider from nine held sources. It keeps no built instance, so every get()
 * constructs a new provider.
 */
public final class SearchRouteProvider_Factory implements d_2<SearchRouteProvider> {
  private final a<x_2> schedulerProvider;

  private final a<x_2> domainSchedulerProvider;

  private final a<RestApi> restApiProvider;

  private final a<ApiLocationDataMapper> apiLocationDataMapperProvider;

  private final a<ApiTravelTimeMapper> apiTravelTimeMapperProvider;

  private final a<ApiRouteMapper> apiRouteMapperProvider;

  private final a<DateTimeUtil> dateTimeUtilProvider;

  private final a<ResourceUtil> resourceUtilProvider;

  private final a<Gson> gsonProvider;

  /**
   * The two x_2 sources share a type, so swapping schedulerProvider and domainSchedulerProvider
   * still compiles but wires them the wrong way round. Keep the argument order in step with the
   * fields.
   */
  public SearchRouteProvider_Factory(a<x_2> schedulerProvider,
      a<x_2> domainSchedulerProvider, a<RestApi> restApiProvider,
      a<ApiLocationDataMapper> apiLocationDataMapperProvider,
      a<ApiTravelTimeMapper> apiTravelTimeMapperProvider,
      a<ApiRouteMapper> apiRouteMapperProvider, a<DateTimeUtil> dateTimeUtilProvider,
      a<ResourceUtil> resourceUtilProvider, a<Gson> gsonProvider) {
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
    // Each source is asked for its value on every call, in field order, so a source that yields
    // fresh objects gives each provider its own.
    return newInstance(schedulerProvider.get(), domainSchedulerProvider.get(), restApiProvider.get(), apiLocationDataMapperProvider.get(), apiTravelTimeMapperProvider.get(), apiRouteMapperProvider.get(), dateTimeUtilProvider.get(), resourceUtilProvider.get(), gsonProvider.get());
  }

  public static SearchRouteProvider_Factory create(a<x_2> schedulerProvider,
      a<x_2> domainSchedulerProvider, a<RestApi> restApiProvider,
      a<ApiLocationDataMapper> apiLocationDataMapperProvider,
      a<ApiTravelTimeMapper> apiTravelTimeMapperProvider,
      a<ApiRouteMapper> apiRouteMapperProvider, a<DateTimeUtil> dateTimeUtilProvider,
      a<ResourceUtil> resourceUtilProvider, a<Gson> gsonProvider) {
    return new SearchRouteProvider_Factory(schedulerProvider, domainSchedulerProvider, restApiProvider, apiLocationDataMapperProvider, apiTravelTimeMapperProvider, apiRouteMapperProvider, dateTimeUtilProvider, resourceUtilProvider, gsonProvider);
  }

  /**
   * Builds directly from ready values. The parameter order must match the SearchRouteProvider
   * constructor, where the two x_2 arguments cannot be told apart by type.
   */
  public static SearchRouteProvider newInstance(x_2 scheduler, x_2 domainScheduler,
      RestApi restApi, ApiLocationDataMapper apiLocationDataMapper,
      ApiTravelTimeMapper apiTravelTimeMapper, ApiRouteMapper apiRouteMapper,
      DateTimeUtil dateTimeUtil, ResourceUtil resourceUtil, Gson gson) {
    return new SearchRouteProvider(scheduler, domainScheduler, restApi, apiLocationDataMapper, apiTravelTimeMapper, apiRouteMapper, dateTimeUtil, resourceUtil, gson);
  }
}
