/*
 * Obtains a LocationViewModel by calling LocationModule.currentLocationViewModel with a
 * LocationViewModelFactory fetched from its provider, and rejects a null result. The module
 * instance is fixed at construction, while the LocationViewModelFactory is fetched again on every
 * get().
 */
package com.obvovik.core.location.di;

import javax.inject.Provider;

import com.obvovik.core.location.ui.LocationViewModel;
import com.obvovik.core.location.ui.LocationViewModelFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LocationModule_CurrentLocationViewModelFactory implements Factory<LocationViewModel> {
  private final LocationModule module;

  private final Provider<LocationViewModelFactory> factoryProvider;

  public LocationModule_CurrentLocationViewModelFactory(LocationModule module,
      Provider<LocationViewModelFactory> factoryProvider) {
    this.module = module;
    this.factoryProvider = factoryProvider;
  }

  public static LocationModule_CurrentLocationViewModelFactory create(LocationModule module,
      Provider<LocationViewModelFactory> factoryProvider) {
    return new LocationModule_CurrentLocationViewModelFactory(module, factoryProvider);
  }

  public static LocationViewModel currentLocationViewModel(LocationModule instance,
      LocationViewModelFactory factory) {
    // checkNotNullFromProvides throws if the module method returns null, so a missing view model
    // fails here rather than later where it is used.
    return Preconditions.checkNotNullFromProvides(instance.currentLocationViewModel(factory));
  }

  @Override
  public LocationViewModel get() {
    return currentLocationViewModel(module, factoryProvider.get());
  }
}
