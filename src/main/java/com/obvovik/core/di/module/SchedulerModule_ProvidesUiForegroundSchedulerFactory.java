package com.obvovik.core.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

/**
 * Delegates every get() to providesUiForegroundScheduler. It yields the same type Scheduler as its
 * sibling factories and keeps no instance between calls.
 */
public final class SchedulerModule_ProvidesUiForegroundSchedulerFactory implements Factory<Scheduler> {
  private final SchedulerModule module;

  public SchedulerModule_ProvidesUiForegroundSchedulerFactory(SchedulerModule module) {
    this.module = module;
  }

  public static SchedulerModule_ProvidesUiForegroundSchedulerFactory create(SchedulerModule module) {
    return new SchedulerModule_ProvidesUiForegroundSchedulerFactory(module);
  }

  public static Scheduler providesUiForegroundScheduler(SchedulerModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providesUiForegroundScheduler());
  }

  @Override
  public Scheduler get() {
    return providesUiForegroundScheduler(module);
  }
}
