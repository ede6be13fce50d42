package com.obvovik.core.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import n8.x_2;

/**
 * Delegates to providesUiScheduler on each get(). It shares the type x_2 with the other scheduler
 * factories and holds no state besides the module.
 */
public final class SchedulerModule_ProvidesUiSchedulerFactory implements Factory<x_2> {
  private final SchedulerModule module;

  public SchedulerModule_ProvidesUiSchedulerFactory(SchedulerModule module) {
    this.module = module;
  }

  public static SchedulerModule_ProvidesUiSchedulerFactory create(SchedulerModule module) {
    return new SchedulerModule_ProvidesUiSchedulerFactory(module);
  }

  public static x_2 providesUiScheduler(SchedulerModule instance) {
    return Preconditions.f(instance.providesUiScheduler());
  }

  @Override
  public x_2 get() {
    return providesUiScheduler(module);
  }
}
