/*
 * Produces the CurrentLocationContract implementation by passing a Context to
 * LocationModule.provideCurrentLocationProvider. get() resolves the Context on each call and goes
 * through the static helper, which callers can also use directly with a module and a Context.
 */
package com.obvovik.core.location.di;

import javax.inject.Provider;

import android.content.Context;

import com.obvovik.core.location.domain.contract.CurrentLocationContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LocationModule_ProvideCurrentLocationProviderFactory implements Factory<CurrentLocationContract> {
  private final LocationModule module;

  private final Provider<Context> contextProvider;

  public LocationModule_ProvideCurrentLocationProviderFactory(LocationModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static LocationModule_ProvideCurrentLocationProviderFactory create(LocationModule module,
      Provider<Context> contextProvider) {
    return new LocationModule_ProvideCurrentLocationProviderFactory(module, contextProvider);
  }

  public static CurrentLocationContract provideCurrentLocationProvider(LocationModule instance,
      Context context) {
    // A null return from the module method raises an exception through Preconditions, so every
    // CurrentLocationContract handed out by this factory is non-null.
    return Preconditions.checkNotNullFromProvides(instance.provideCurrentLocationProvider(context));
  }

  @Override
  public CurrentLocationContract get() {
    return provideCurrentLocationProvider(module, contextProvider.get());
  }
}
