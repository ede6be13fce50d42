package com.obvovik.core.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import n8.x_2;

/**
 * Delegates every get() to providesUiForegroundScheduler. It yields the same type x_2 as its
 * sibling factories and keeps no instance between calls.
 */
public final class SchedulerModule_ProvidesUiForegroundSchedulerFactory implements Factory<x_2> {
  private final SchedulerModule module;

  public SchedulerModule_ProvidesUiForegroundSchedulerFactory(SchedulerModule module) {
    this.module = module;
  }

  public static SchedulerModule_ProvidesUiForegroundSchedulerFactory create(SchedulerModule module) {
    return new SchedulerModule_ProvidesUiForegroundSchedulerFactory(module);
  }

  public static x_2 providesUiForegroundScheduler(SchedulerModule instance) {
    return Preconditions.f(instance.providesUiForegroundScheduler());
  }

  @Override
  public x_2 get() {
    return providesUiForegroundScheduler(module);
  }
}
