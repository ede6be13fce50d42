package com.obvovik.core.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

/**
 * Delegates every get() to providesUiBackgroundScheduler. Shares the type Scheduler with the other four
 * scheduler factories, so the method name is what separates them.
 */
public final class SchedulerModule_ProvidesUiBackgroundSchedulerFactory implements Factory<Scheduler> {
  private final SchedulerModule module;

  public SchedulerModule_ProvidesUiBackgroundSchedulerFactory(SchedulerModule module) {
    this.module = module;
  }

  public static SchedulerModule_ProvidesUiBackgroundSchedulerFactory create(SchedulerModule module) {
    return new SchedulerModule_ProvidesUiBackgroundSchedulerFactory(module);
  }

  public static Scheduler providesUiBackgroundScheduler(SchedulerModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providesUiBackgroundScheduler());
  }

  @Override
  public Scheduler get() {
    return providesUiBackgroundScheduler(module);
  }
}
