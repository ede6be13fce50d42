/*
 * Obtains Android Resources from the Application through UtilityModule.providesResources. The
 * Application comes from a Provider read inside get(), and the static providesResources forwards
 * it to the module and rejects a null result with NullPointerException.
 */
package com.obvovik.core.di.module;

import android.app.Application;
import android.content.res.Resources;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UtilityModule_ProvidesResourcesFactory implements Factory<Resources> {
  private final UtilityModule module;

  private final Provider<Application> applicationProvider;

  public UtilityModule_ProvidesResourcesFactory(UtilityModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  public static UtilityModule_ProvidesResourcesFactory create(UtilityModule module,
      Provider<Application> applicationProvider) {
    return new UtilityModule_ProvidesResourcesFactory(module, applicationProvider);
  }

  public static Resources providesResources(UtilityModule instance, Application application) {
    return Preconditions.checkNotNullFromProvides(instance.providesResources(application));
  }

  @Override
  public Resources get() {
    // The Application is fetched anew on every call; this factory stores no Resources, so every
    // get() reaches the module method.
    return providesResources(module, applicationProvider.get());
  }
}
