package com.obvovik.core.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

/**
 * Same type Scheduler as the other scheduler factories. Only the module method chosen here makes this
 * one the network scheduler, and nothing is cached between calls.
 */
public final class SchedulerModule_ProvidesNetworkSchedulerFactory implements Factory<Scheduler> {
  private final SchedulerModule module;

  public SchedulerModule_ProvidesNetworkSchedulerFactory(SchedulerModule module) {
    this.module = module;
  }

  public static SchedulerModule_ProvidesNetworkSchedulerFactory create(SchedulerModule module) {
    return new SchedulerModule_ProvidesNetworkSchedulerFactory(module);
  }

  public static Scheduler providesNetworkScheduler(SchedulerModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providesNetworkScheduler());
  }

  @Override
  public Scheduler get() {
    return providesNetworkScheduler(module);
  }
}
