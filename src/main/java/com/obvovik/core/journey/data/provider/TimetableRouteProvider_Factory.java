/*
 * Supplies TimetableRouteProvider instances from four Provider sources. Each get() call asks the
 * two Scheduler providers, the RestApi provider and the route details mapper provider for one
 * value each, in that order. It hands them to newInstance, which builds a new
 * TimetableRouteProvider.
 */
package com.obvovik.core.journey.data.provider;

import javax.inject.Provider;

import com.obvovik.core.data.api.RestApi;
import com.obvovik.core.journey.data.mapper.ApiRouteDetailsMapper;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

public final class TimetableRouteProvider_Factory implements Factory<TimetableRouteProvider> {
  private final Provider<Scheduler> schedulerProvider;

  private final Provider<Scheduler> domainSchedulerProvider;

  private final Provider<RestApi> restApiProvider;

  /**
   * Despite its name, this field supplies ApiRouteDetailsMapper, not ApiRouteMapper; it fills the
   * last newInstance argument.
   */
  private final Provider<ApiRouteDetailsMapper> apiRouteMapperProvider;

  public TimetableRouteProvider_Factory(Provider<Scheduler> schedulerProvider,
      Provider<Scheduler> domainSchedulerProvider, Provider<RestApi> restApiProvider,
      Provider<ApiRouteDetailsMapper> apiRouteMapperProvider) {
    this.schedulerProvider = schedulerProvider;
    this.domainSchedulerProvider = domainSchedulerProvider;
    this.restApiProvider = restApiProvider;
    this.apiRouteMapperProvider = apiRouteMapperProvider;
  }

  @Override
  public TimetableRouteProvider get() {
    // A Provider that throws stops the call before newInstance runs, so no TimetableRouteProvider
    // is made.
    return newInstance(schedulerProvider.get(), domainSchedulerProvider.get(), restApiProvider.get(), apiRouteMapperProvider.get());
  }

  /**
   * Takes the same four arguments as the constructor, in the same order, and passes them on
   * unchanged.
   */
  public static TimetableRouteProvider_Factory create(Provider<Scheduler> schedulerProvider,
      Provider<Scheduler> domainSchedulerProvider, Provider<RestApi> restApiProvider,
      Provider<ApiRouteDetailsMapper> apiRouteMapperProvider) {
    return new TimetableRouteProvider_Factory(schedulerProvider, domainSchedulerProvider, restApiProvider, apiRouteMapperProvider);
  }

  /**
   * scheduler and domainScheduler share the Scheduler type, so only their position keeps them apart here
   * and in get().
   */
  public static TimetableRouteProvider newInstance(Scheduler scheduler, Scheduler domainScheduler,
      RestApi restApi, ApiRouteDetailsMapper apiRouteMapper) {
    return new TimetableRouteProvider(scheduler, domainScheduler, restApi, apiRouteMapper);
  }
}
