package com.obvovik.core.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

/**
 * All five SchedulerModule factories yield the same type Scheduler, so a consumer cannot tell the domain
 * scheduler from the others by type alone.
 */
public final class SchedulerModule_ProvidesDomainSchedulerFactory implements Factory<Scheduler> {
  private final SchedulerModule module;

  public SchedulerModule_ProvidesDomainSchedulerFactory(SchedulerModule module) {
    this.module = module;
  }

  public static SchedulerModule_ProvidesDomainSchedulerFactory create(SchedulerModule module) {
    return new SchedulerModule_ProvidesDomainSchedulerFactory(module);
  }

  public static Scheduler providesDomainScheduler(SchedulerModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providesDomainScheduler());
  }

  @Override
  public Scheduler get() {
    return providesDomainScheduler(module);
  }
}
