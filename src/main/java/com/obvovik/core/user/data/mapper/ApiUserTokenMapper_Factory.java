/*
 * Dagger Factory creating a new ApiUserTokenMapper for each get(), while create() returns a single
 * shared factory.
 */
package com.obvovik.core.user.data.mapper;

import dagger.internal.Factory;

public final class ApiUserTokenMapper_Factory implements Factory<ApiUserTokenMapper> {
  @Override
  public ApiUserTokenMapper get() {
    return newInstance();
  }

  public static ApiUserTokenMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ApiUserTokenMapper newInstance() {
    return new ApiUserTokenMapper();
  }

  /**
   * INSTANCE is created lazily, exactly once, when create() first loads the holder.
   */
  private static final class InstanceHolder {
    private static final ApiUserTokenMapper_Factory INSTANCE = new ApiUserTokenMapper_Factory();
  }
}
