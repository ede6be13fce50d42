/*
 * Supplies AppExecutors from UtilityModule.providesAppExecutors with no inputs; each get() asks
 * the module again, so whether one set of executors is shared depends on the module or the
 * component, not this class.
 */
package com.obvovik.core.di.module;

import com.obvovik.core.util.AppExecutors;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UtilityModule_ProvidesAppExecutorsFactory implements Factory<AppExecutors> {
  private final UtilityModule module;

  public UtilityModule_ProvidesAppExecutorsFactory(UtilityModule module) {
    this.module = module;
  }

  public static UtilityModule_ProvidesAppExecutorsFactory create(UtilityModule module) {
    return new UtilityModule_ProvidesAppExecutorsFactory(module);
  }

  public static AppExecutors providesAppExecutors(UtilityModule instance) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.providesAppExecutors());
  }

  @Override
  public AppExecutors get() {
    return providesAppExecutors(module);
  }
}
