package com.obvovik.core.alerts.data.mapper;

import dagger.internal.Factory;

public final class AlertMapper_Factory implements Factory<AlertMapper> {
  @Override
  public AlertMapper get() {
    return newInstance();
  }

  public static AlertMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AlertMapper newInstance() {
    return new AlertMapper();
  }

  /**
   * Lazy holder: the single stateless factory is created on the first create() and shared
   * afterwards. get() still returns a new mapper each time.
   */
  private static final class InstanceHolder {
    private static final AlertMapper_Factory INSTANCE = new AlertMapper_Factory();
  }
}
