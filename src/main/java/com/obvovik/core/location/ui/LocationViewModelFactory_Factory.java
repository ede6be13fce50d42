/*
 * Builds LocationViewModelFactory directly from its constructor using a Scheduler and a
 * CurrentLocationUseCase. This is a separate route from
 * LocationModule_LocationViewModelFactoryFactory, which goes through LocationModule and checks the
 * result for null. Each get() yields a new factory.
 */
package com.obvovik.core.location.ui;

import javax.inject.Provider;

import com.obvovik.core.location.domain.usecase.CurrentLocationUseCase;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

public final class LocationViewModelFactory_Factory implements Factory<LocationViewModelFactory> {
  private final Provider<Scheduler> schedulerProvider;

  private final Provider<CurrentLocationUseCase> currentLocationUseCaseProvider;

  public LocationViewModelFactory_Factory(Provider<Scheduler> schedulerProvider,
      Provider<CurrentLocationUseCase> currentLocationUseCaseProvider) {
    this.schedulerProvider = schedulerProvider;
    this.currentLocationUseCaseProvider = currentLocationUseCaseProvider;
  }

  public static LocationViewModelFactory_Factory create(Provider<Scheduler> schedulerProvider,
      Provider<CurrentLocationUseCase> currentLocationUseCaseProvider) {
    return new LocationViewModelFactory_Factory(schedulerProvider, currentLocationUseCaseProvider);
  }

  public static LocationViewModelFactory newInstance(Scheduler scheduler,
      CurrentLocationUseCase currentLocationUseCase) {
    // A constructor call cannot return null, so no Preconditions check is needed here, unlike on
    // the module path.
    return new LocationViewModelFactory(scheduler, currentLocationUseCase);
  }

  @Override
  public LocationViewModelFactory get() {
    return newInstance(schedulerProvider.get(), currentLocationUseCaseProvider.get());
  }
}
