package com.obvovik.core.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import n8.x_2;

/**
 * Delegates every get() to providesUiBackgroundScheduler. Shares the type x_2 with the other four
 * scheduler factories, so the method name is what separates them.
 */
public final class SchedulerModule_ProvidesUiBackgroundSchedulerFactory implements Factory<x_2> {
  private final SchedulerModule module;

  public SchedulerModule_ProvidesUiBackgroundSchedulerFactory(SchedulerModule module) {
    this.module = module;
  }

  public static SchedulerModule_ProvidesUiBackgroundSchedulerFactory create(SchedulerModule module) {
    return new SchedulerModule_ProvidesUiBackgroundSchedulerFactory(module);
  }

  public static x_2 providesUiBackgroundScheduler(SchedulerModule instance) {
    return Preconditions.f(instance.providesUiBackgroundScheduler());
  }

  @Override
  public x_2 get() {
    return providesUiBackgroundScheduler(module);
  }
}
