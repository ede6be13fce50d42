package com.obvovik.core.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import n8.x_2;

/**
 * All five SchedulerModule factories yield the same type x_2, so a consumer cannot tell the domain
 * scheduler from the others by type alone.
 */
public final class SchedulerModule_ProvidesDomainSchedulerFactory implements Factory<x_2> {
  private final SchedulerModule module;

  public SchedulerModule_ProvidesDomainSchedulerFactory(SchedulerModule module) {
    this.module = module;
  }

  public static SchedulerModule_ProvidesDomainSchedulerFactory create(SchedulerModule module) {
    return new SchedulerModule_ProvidesDomainSchedulerFactory(module);
  }

  public static x_2 providesDomainScheduler(SchedulerModule instance) {
    return Preconditions.f(instance.providesDomainScheduler());
  }

  @Override
  public x_2 get() {
    return providesDomainScheduler(module);
  }
}
