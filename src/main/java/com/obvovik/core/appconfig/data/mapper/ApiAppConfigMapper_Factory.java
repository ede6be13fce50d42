/*
 * Supplies ApiAppConfigMapper objects for Dagger: create() hands out one shared factory, and each
 * get() builds a fresh mapper.
 */
package com.obvovik.core.appconfig.data.mapper;

import dagger.internal.Factory;

public final class ApiAppConfigMapper_Factory implements Factory {
  @Override
  public ApiAppConfigMapper get() {
    return newInstance();
  }

  public static ApiAppConfigMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ApiAppConfigMapper newInstance() {
    return new ApiAppConfigMapper();
  }

  /**
   * The JVM builds INSTANCE only when create() first touches this holder class.
   */
  private static final class InstanceHolder {
    private static final ApiAppConfigMapper_Factory INSTANCE = new ApiAppConfigMapper_Factory();
  }
}
