package com.obvovik.core.journey.data.provider;

import T8.a;

import com.obvovik.core.data.api.RestApi;
import com.obvovik.core.journey.data.mapper.ApiRouteDetailsMapper;

import e8.d_2;

import n8.x_2;

/**
 * Builds TimetableRouteProvider. No instance is cached, so each get() constructs a new one.
 */
public final class TimetableRouteProvider_Factory implements d_2<TimetableRouteProvider> {
  private final a<x_2> schedulerProvider;

  private final a<x_2> domainSchedulerProvider;

  private final a<RestApi> restApiProvider;

  /**
   * Supplies an ApiRouteDetailsMapper, which newInstance passes on as apiRouteMapper.
   */
  private final a<ApiRouteDetailsMapper> apiRouteMapperProvider;

  public TimetableRouteProvider_Factory(a<x_2> schedulerProvider,
      a<x_2> domainSchedulerProvider, a<RestApi> restApiProvider,
      a<ApiRouteDetailsMapper> apiRouteMapperProvider) {
    this.schedulerProvider = schedulerProvider;
    this.domainSchedulerProvider = domainSchedulerProvider;
    this.restApiProvider = restApiProvider;
    this.apiRouteMapperProvider = apiRouteMapperProvider;
  }

  @Override
  public TimetableRouteProvider get() {
    return newInstance(schedulerProvider.get(), domainSchedulerProvider.get(), restApiProvider.get(), apiRouteMapperProvider.get());
  }

  public static TimetableRouteProvider_Factory create(a<x_2> schedulerProvider,
      a<x_2> domainSchedulerProvider, a<RestApi> restApiProvider,
      a<ApiRouteDetailsMapper> apiRouteMapperProvider) {
    return new TimetableRouteProvider_Factory(schedulerProvider, domainSchedulerProvider, restApiProvider, apiRouteMapperProvider);
  }

  /**
   * scheduler and domainScheduler share the x_2 type, so only their position keeps them apart here
   * and in get().
   */
  public static TimetableRouteProvider newInstance(x_2 scheduler, x_2 domainScheduler,
      RestApi restApi, ApiRouteDetailsMapper apiRouteMapper) {
    return new TimetableRouteProvider(scheduler, domainScheduler, restApi, apiRouteMapper);
  }
}
