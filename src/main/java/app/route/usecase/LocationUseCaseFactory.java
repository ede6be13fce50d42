/*
 * Three providers are held and resolved only when get is called, and each result is passed on to
 * the use case. create is a static alias of the constructor, and newInstance is the single call
 * site of the use case's constructor.
 */
package app.route.usecase;

import javax.inject.Provider;

import com.obvovik.core.journey.domain.contract.SearchRouteContract;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

/**
 * Builds the location search use case (RouteSearchUseCase) from the network and domain schedulers
 * and the search contract.
 */
public final class LocationUseCaseFactory implements Factory<RouteSearchUseCase> {
  private final Provider<Scheduler> schedulerProvider;

  /**
   * Both scheduler providers have the same type, so only their position tells them apart. Swapping
   * the first two arguments of the constructor, create or newInstance still compiles but gives the
   * use case the wrong scheduler.
   */
  private final Provider<Scheduler> domainSchedulerProvider;

  private final Provider<SearchRouteContract> searchRouteContractProvider;

  public LocationUseCaseFactory(Provider<Scheduler> schedulerProvider,
      Provider<Scheduler> domainSchedulerProvider,
      Provider<SearchRouteContract> searchRouteContractProvider) {
    this.schedulerProvider = schedulerProvider;
    this.domainSchedulerProvider = domainSchedulerProvider;
    this.searchRouteContractProvider = searchRouteContractProvider;
  }

  public static LocationUseCaseFactory create(Provider<Scheduler> schedulerProvider,
      Provider<Scheduler> domainSchedulerProvider,
      Provider<SearchRouteContract> searchRouteContractProvider) {
    return new LocationUseCaseFactory(schedulerProvider, domainSchedulerProvider, searchRouteContractProvider);
  }

  public static RouteSearchUseCase newInstance(Scheduler scheduler, Scheduler domainScheduler,
      SearchRouteContract searchRouteContract) {
    return new RouteSearchUseCase(scheduler, domainScheduler, searchRouteContract);
  }

  @Override
  public RouteSearchUseCase get() {
    // Every get asks each provider again, so a new use case is built on every call.
    return newInstance(schedulerProvider.get(), domainSchedulerProvider.get(), searchRouteContractProvider.get());
  }
}
