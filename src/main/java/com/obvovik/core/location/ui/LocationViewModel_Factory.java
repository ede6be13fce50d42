/*
 * Turns a Scheduler provider and a CurrentLocationUseCase provider into new LocationViewModel
 * instances, one per get(); newInstance() offers the same construction without providers.
 */
package com.obvovik.core.location.ui;

import javax.inject.Provider;

import com.obvovik.core.location.domain.usecase.CurrentLocationUseCase;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

/**
 * Builds LocationViewModel from its constructor with a Scheduler and a CurrentLocationUseCase.
 * LocationModule_CurrentLocationViewModelFactory instead obtains it from LocationModule via a
 * LocationViewModelFactory.
 */
public final class LocationViewModel_Factory implements Factory<LocationViewModel> {
  private final Provider<Scheduler> schedulerProvider;

  /**
   * Each get() asks this provider again, so a view model shares a use case with others only if the
   * provider hands out a single instance.
   */
  private final Provider<CurrentLocationUseCase> currentLocationUseCaseProvider;

  public LocationViewModel_Factory(Provider<Scheduler> schedulerProvider,
      Provider<CurrentLocationUseCase> currentLocationUseCaseProvider) {
    this.schedulerProvider = schedulerProvider;
    this.currentLocationUseCaseProvider = currentLocationUseCaseProvider;
  }

  public static LocationViewModel_Factory create(Provider<Scheduler> schedulerProvider,
      Provider<CurrentLocationUseCase> currentLocationUseCaseProvider) {
    return new LocationViewModel_Factory(schedulerProvider, currentLocationUseCaseProvider);
  }

  public static LocationViewModel newInstance(Scheduler scheduler,
      CurrentLocationUseCase currentLocationUseCase) {
    return new LocationViewModel(scheduler, currentLocationUseCase);
  }

  @Override
  public LocationViewModel get() {
    // Both dependencies are resolved in argument order, Scheduler first, then passed to
    // newInstance, so get() and direct newInstance callers build identical objects.
    return newInstance(schedulerProvider.get(), currentLocationUseCaseProvider.get());
  }
}
