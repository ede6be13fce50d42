package com.obvovik.core.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import n8.x_2;

/**
 * Same type x_2 as the other scheduler factories. Only the module method chosen here makes this
 * one the network scheduler, and nothing is cached between calls.
 */
public final class SchedulerModule_ProvidesNetworkSchedulerFactory implements Factory<x_2> {
  private final SchedulerModule module;

  public SchedulerModule_ProvidesNetworkSchedulerFactory(SchedulerModule module) {
    this.module = module;
  }

  public static SchedulerModule_ProvidesNetworkSchedulerFactory create(SchedulerModule module) {
    return new SchedulerModule_ProvidesNetworkSchedulerFactory(module);
  }

  public static x_2 providesNetworkScheduler(SchedulerModule instance) {
    return Preconditions.f(instance.providesNetworkScheduler());
  }

  @Override
  public x_2 get() {
    return providesNetworkScheduler(module);
  }
}
