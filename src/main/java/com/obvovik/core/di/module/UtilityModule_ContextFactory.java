/*
 * Derives a Context from the Application via UtilityModule.context; get() fetches the Application
 * and delegates to the static context method, which throws NullPointerException on a null result
 * and caches nothing.
 */
package com.obvovik.core.di.module;

import android.app.Application;
import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UtilityModule_ContextFactory implements Factory<Context> {
  private final UtilityModule module;

  private final Provider<Application> applicationProvider;

  public UtilityModule_ContextFactory(UtilityModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public Context get() {
    // The Application is pulled from the provider on each call rather than stored when the factory
    // is built.
    return context(module, applicationProvider.get());
  }

  public static Context context(UtilityModule instance, Application application) {
    return Preconditions.checkNotNullFromProvides(instance.context(application));
  }

  public static UtilityModule_ContextFactory create(UtilityModule module,
      Provider<Application> applicationProvider) {
    return new UtilityModule_ContextFactory(module, applicationProvider);
  }
}
