package com.obvovik.core.liveservices.data.provider;

import T8.a;

import com.obvovik.core.data.api.RestApi;
import com.obvovik.core.liveservices.data.mapper.LiveServicesDataMapper;
import com.obvovik.core.util.DateTimeUtil;

import e8.d_2;

import n8.x_2;

/**
 * Builds LiveServicesProvider from five held sources. Each get() constructs a new provider.
 */
public final class LiveServicesProvider_Factory implements d_2<LiveServicesProvider> {
  private final a<x_2> schedulerProvider;

  private final a<x_2> domainSchedulerProvider;

  private final a<LiveServicesDataMapper> liveServicesDataMapperProvider;

  private final a<DateTimeUtil> dateTimeUtilProvider;

  private final a<RestApi> restApiProvider;

  /**
   * restApiProvider comes last here, unlike in SearchRouteProvider_Factory. The two x_2 sources
   * share a type, so swapping them compiles without error.
   */
  public LiveServicesProvider_Factory(a<x_2> schedulerProvider,
      a<x_2> domainSchedulerProvider,
      a<LiveServicesDataMapper> liveServicesDataMapperProvider,
      a<DateTimeUtil> dateTimeUtilProvider, a<RestApi> restApiProvider) {
    this.schedulerProvider = schedulerProvider;
    this.domainSchedulerProvider = domainSchedulerProvider;
    this.liveServicesDataMapperProvider = liveServicesDataMapperProvider;
    this.dateTimeUtilProvider = dateTimeUtilProvider;
    this.restApiProvider = restApiProvider;
  }

  @Override
  public LiveServicesProvider get() {
    // Every source is queried on each call, in the order the LiveServicesProvider constructor
    // expects.
    return newInstance(schedulerProvider.get(), domainSchedulerProvider.get(), liveServicesDataMapperProvider.get(), dateTimeUtilProvider.get(), restApiProvider.get());
  }

  public static LiveServicesProvider_Factory create(a<x_2> schedulerProvider,
      a<x_2> domainSchedulerProvider,
      a<LiveServicesDataMapper> liveServicesDataMapperProvider,
      a<DateTimeUtil> dateTimeUtilProvider, a<RestApi> restApiProvider) {
    return new LiveServicesProvider_Factory(schedulerProvider, domainSchedulerProvider, liveServicesDataMapperProvider, dateTimeUtilProvider, restApiProvider);
  }

  public static LiveServicesProvider newInstance(x_2 scheduler, x_2 domainScheduler,
      LiveServicesDataMapper liveServicesDataMapper, DateTimeUtil dateTimeUtil,
      RestApi restApi) {
    return new LiveServicesProvider(scheduler, domainScheduler, liveServicesDataMapper, dateTimeUtil, restApi);
  }
}
