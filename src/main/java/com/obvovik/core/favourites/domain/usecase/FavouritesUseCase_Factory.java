/*
 * Dagger Factory that constructs a new FavouritesUseCase on every get() from two schedulers and
 * the combined favourites contract. get() resolves the three providers and passes them to
 * newInstance, which calls the constructor directly.
 */
package com.obvovik.core.favourites.domain.usecase;

import javax.inject.Provider;

import com.obvovik.core.favourites.contract.FavouritesContract;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

public final class FavouritesUseCase_Factory implements Factory<FavouritesUseCase> {
  private final Provider<Scheduler> schedulerProvider;

  /**
   * Both scheduler providers share one type, so only position separates them: first ioScheduler,
   * then domainScheduler. Swapping them would still compile.
   */
  private final Provider<Scheduler> domainSchedulerProvider;

  private final Provider<FavouritesContract> favouritesContractProvider;

  public FavouritesUseCase_Factory(Provider<Scheduler> schedulerProvider,
      Provider<Scheduler> domainSchedulerProvider,
      Provider<FavouritesContract> favouritesContractProvider) {
    this.schedulerProvider = schedulerProvider;
    this.domainSchedulerProvider = domainSchedulerProvider;
    this.favouritesContractProvider = favouritesContractProvider;
  }

  public static FavouritesUseCase_Factory create(Provider<Scheduler> schedulerProvider,
      Provider<Scheduler> domainSchedulerProvider,
      Provider<FavouritesContract> favouritesContractProvider) {
    return new FavouritesUseCase_Factory(schedulerProvider, domainSchedulerProvider, favouritesContractProvider);
  }

  public static FavouritesUseCase newInstance(Scheduler ioScheduler, Scheduler domainScheduler,
      FavouritesContract favouritesContract) {
    // No null check is needed here, as a constructor call cannot yield null.
    return new FavouritesUseCase(ioScheduler, domainScheduler, favouritesContract);
  }

  @Override
  public FavouritesUseCase get() {
    return newInstance(schedulerProvider.get(), domainSchedulerProvider.get(), favouritesContractProvider.get());
  }
}
