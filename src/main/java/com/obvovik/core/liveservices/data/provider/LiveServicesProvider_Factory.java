/*
 * Supplies LiveServicesProvider instances from five Provider sources. Each get() call asks every
 * Provider for one value, in field order, and passes the results to newInstance, which calls the
 * LiveServicesProvider constructor and returns a new instance. Because its LiveServicesDataMapper
 * comes through a Provider, LiveServicesDataMapper_Factory can supply it, since that class is a
 * Factory of the same type.
 */
package com.obvovik.core.liveservices.data.provider;

import javax.inject.Provider;

import com.obvovik.core.data.api.RestApi;
import com.obvovik.core.liveservices.data.mapper.LiveServicesDataMapper;
import com.obvovik.core.util.DateTimeUtil;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

public final class LiveServicesProvider_Factory implements Factory<LiveServicesProvider> {
  private final Provider<Scheduler> schedulerProvider;

  private final Provider<Scheduler> domainSchedulerProvider;

  /**
   * Fills the third newInstance argument, between the Scheduler pair and dateTimeUtilProvider.
   */
  private final Provider<LiveServicesDataMapper> liveServicesDataMapperProvider;

  private final Provider<DateTimeUtil> dateTimeUtilProvider;

  private final Provider<RestApi> restApiProvider;

  /**
   * restApiProvider comes last here, unlike in SearchRouteProvider_Factory. The two Scheduler sources
   * share a type, so swapping them compiles without error.
   */
  public LiveServicesProvider_Factory(Provider<Scheduler> schedulerProvider,
      Provider<Scheduler> domainSchedulerProvider,
      Provider<LiveServicesDataMapper> liveServicesDataMapperProvider,
      Provider<DateTimeUtil> dateTimeUtilProvider, Provider<RestApi> restApiProvider) {
    this.schedulerProvider = schedulerProvider;
    this.domainSchedulerProvider = domainSchedulerProvider;
    this.liveServicesDataMapperProvider = liveServicesDataMapperProvider;
    this.dateTimeUtilProvider = dateTimeUtilProvider;
    this.restApiProvider = restApiProvider;
  }

  @Override
  public LiveServicesProvider get() {
    // Providers are called left to right. If one throws, the later ones are not called and get()
    // throws.
    return newInstance(schedulerProvider.get(), domainSchedulerProvider.get(), liveServicesDataMapperProvider.get(), dateTimeUtilProvider.get(), restApiProvider.get());
  }

  /**
   * Takes the same five arguments as the constructor, with restApiProvider last, and forwards them
   * unchanged.
   */
  public static LiveServicesProvider_Factory create(Provider<Scheduler> schedulerProvider,
      Provider<Scheduler> domainSchedulerProvider,
      Provider<LiveServicesDataMapper> liveServicesDataMapperProvider,
      Provider<DateTimeUtil> dateTimeUtilProvider, Provider<RestApi> restApiProvider) {
    return new LiveServicesProvider_Factory(schedulerProvider, domainSchedulerProvider, liveServicesDataMapperProvider, dateTimeUtilProvider, restApiProvider);
  }

  /**
   * The parameter order, with RestApi last, must match the LiveServicesProvider constructor,
   * because get() relies on it.
   */
  public static LiveServicesProvider newInstance(Scheduler scheduler, Scheduler domainScheduler,
      LiveServicesDataMapper liveServicesDataMapper, DateTimeUtil dateTimeUtil,
      RestApi restApi) {
    return new LiveServicesProvider(scheduler, domainScheduler, liveServicesDataMapper, dateTimeUtil, restApi);
  }
}
