/*
 * Supplies TimeWrapper for Dagger injection. create always returns one shared factory, while get
 * and newInstance build a new TimeWrapper on every call.
 */
package com.obvovik.core.util;

import dagger.internal.Factory;

public final class TimeWrapper_Factory implements Factory {
  @Override
  public TimeWrapper get() {
    return newInstance();
  }

  public static TimeWrapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static TimeWrapper newInstance() {
    return new TimeWrapper();
  }

  private static final class InstanceHolder {
    private static final TimeWrapper_Factory INSTANCE = new TimeWrapper_Factory();
  }
}
