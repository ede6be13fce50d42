/*
 * Dagger factory for a mapper with no dependencies. create always returns one shared factory held
 * in InstanceHolder, while get and newInstance build a new mapper each time.
 */
package com.obvovik.core.data.mapper;

import dagger.internal.Factory;

public final class ApiInternalServerErrorMapper_Factory implements Factory<ApiInternalServerErrorMapper> {
  @Override
  public ApiInternalServerErrorMapper get() {
    return newInstance();
  }

  public static ApiInternalServerErrorMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ApiInternalServerErrorMapper newInstance() {
    return new ApiInternalServerErrorMapper();
  }

  /**
   * The JVM initialises this holder only on first access to INSTANCE, and does so once.
   */
  private static final class InstanceHolder {
    private static final ApiInternalServerErrorMapper_Factory INSTANCE = new ApiInternalServerErrorMapper_Factory();
  }
}
