/*
 * Wires a Scheduler and a CurrentLocationContract into CurrentLocationUseCase. create() keeps the
 * two providers for later lookup, while newInstance() lets callers skip the providers and pass
 * ready objects.
 */
package com.obvovik.core.location.domain.usecase;

import javax.inject.Provider;

import com.obvovik.core.location.domain.contract.CurrentLocationContract;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

/**
 * Each get() creates a new CurrentLocationUseCase. The Scheduler and the CurrentLocationContract are
 * both resolved at that moment, so instances are shared only if the providers return shared ones.
 */
public final class CurrentLocationUseCase_Factory implements Factory<CurrentLocationUseCase> {
  private final Provider<Scheduler> schedulerProvider;

  private final Provider<CurrentLocationContract> currentLocationContractProvider;

  public CurrentLocationUseCase_Factory(Provider<Scheduler> schedulerProvider,
      Provider<CurrentLocationContract> currentLocationContractProvider) {
    this.schedulerProvider = schedulerProvider;
    this.currentLocationContractProvider = currentLocationContractProvider;
  }

  public static CurrentLocationUseCase_Factory create(Provider<Scheduler> schedulerProvider,
      Provider<CurrentLocationContract> currentLocationContractProvider) {
    return new CurrentLocationUseCase_Factory(schedulerProvider, currentLocationContractProvider);
  }

  /**
   * Static, so a caller that already holds concrete dependencies can build the use case without
   * providers; get() delegates here, so both paths share one construction point.
   */
  public static CurrentLocationUseCase newInstance(Scheduler scheduler,
      CurrentLocationContract currentLocationContract) {
    return new CurrentLocationUseCase(scheduler, currentLocationContract);
  }

  @Override
  public CurrentLocationUseCase get() {
    // Arguments are evaluated left to right, so the Scheduler provider is queried before the
    // contract provider; if the first lookup throws, the second is never called.
    return newInstance(schedulerProvider.get(), currentLocationContractProvider.get());
  }
}
