/*
 * Dagger Factory that builds a new ApiUserInfoMapper per get(), while create() returns one shared
 * factory instance.
 */
package com.obvovik.core.user.data.mapper;

import dagger.internal.Factory;

public final class ApiUserInfoMapper_Factory implements Factory<ApiUserInfoMapper> {
  @Override
  public ApiUserInfoMapper get() {
    return newInstance();
  }

  public static ApiUserInfoMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ApiUserInfoMapper newInstance() {
    return new ApiUserInfoMapper();
  }

  /**
   * The JVM initialises INSTANCE once, on the first create() call.
   */
  private static final class InstanceHolder {
    private static final ApiUserInfoMapper_Factory INSTANCE = new ApiUserInfoMapper_Factory();
  }
}
