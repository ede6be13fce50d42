package com.obvovik.core.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

/**
 * Delegates to providesUiScheduler on each get(). It shares the type Scheduler with the other scheduler
 * factories and holds no state besides the module.
 */
public final class SchedulerModule_ProvidesUiSchedulerFactory implements Factory<Scheduler> {
  private final SchedulerModule module;

  public SchedulerModule_ProvidesUiSchedulerFactory(SchedulerModule module) {
    this.module = module;
  }

  public static SchedulerModule_ProvidesUiSchedulerFactory create(SchedulerModule module) {
    return new SchedulerModule_ProvidesUiSchedulerFactory(module);
  }

  public static Scheduler providesUiScheduler(SchedulerModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providesUiScheduler());
  }

  @Override
  public Scheduler get() {
    return providesUiScheduler(module);
  }
}
