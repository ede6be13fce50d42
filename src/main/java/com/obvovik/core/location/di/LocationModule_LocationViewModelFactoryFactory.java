package com.obvovik.core.location.di;

import javax.inject.Provider;

import com.obvovik.core.location.domain.usecase.CurrentLocationUseCase;
import com.obvovik.core.location.ui.LocationViewModelFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

/**
 * Builds LocationViewModelFactory through LocationModule from a Scheduler and a CurrentLocationUseCase.
 * Both are resolved on each get(), not when this factory is constructed.
 */
public final class LocationModule_LocationViewModelFactoryFactory implements Factory<LocationViewModelFactory> {
  private final LocationModule module;

  private final Provider<Scheduler> schedulerProvider;

  private final Provider<CurrentLocationUseCase> currentLocationUseCaseProvider;

  public LocationModule_LocationViewModelFactoryFactory(LocationModule module,
      Provider<Scheduler> schedulerProvider,
      Provider<CurrentLocationUseCase> currentLocationUseCaseProvider) {
    this.module = module;
    this.schedulerProvider = schedulerProvider;
    this.currentLocationUseCaseProvider = currentLocationUseCaseProvider;
  }

  public static LocationModule_LocationViewModelFactoryFactory create(LocationModule module,
      Provider<Scheduler> schedulerProvider,
      Provider<CurrentLocationUseCase> currentLocationUseCaseProvider) {
    return new LocationModule_LocationViewModelFactoryFactory(module, schedulerProvider, currentLocationUseCaseProvider);
  }

  public static LocationViewModelFactory locationViewModelFactory(LocationModule instance,
      Scheduler scheduler, CurrentLocationUseCase currentLocationUseCase) {
    return Preconditions.checkNotNullFromProvides(instance.locationViewModelFactory(scheduler, currentLocationUseCase));
  }

  @Override
  public LocationViewModelFactory get() {
    // Java evaluates arguments left to right, so the Scheduler provider is queried before the use case
    // provider.
    return locationViewModelFactory(module, schedulerProvider.get(), currentLocationUseCaseProvider.get());
  }
}
