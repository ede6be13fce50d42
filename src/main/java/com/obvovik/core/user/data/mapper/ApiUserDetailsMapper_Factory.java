/*
 * Dagger Factory returning a new ApiUserDetailsMapper from each get(), while create() always hands
 * back the same factory.
 */
package com.obvovik.core.user.data.mapper;

import dagger.internal.Factory;

public final class ApiUserDetailsMapper_Factory implements Factory<ApiUserDetailsMapper> {
  @Override
  public ApiUserDetailsMapper get() {
    return newInstance();
  }

  public static ApiUserDetailsMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ApiUserDetailsMapper newInstance() {
    return new ApiUserDetailsMapper();
  }

  /**
   * INSTANCE is built lazily and once, when create() first touches this holder.
   */
  private static final class InstanceHolder {
    private static final ApiUserDetailsMapper_Factory INSTANCE = new ApiUserDetailsMapper_Factory();
  }
}
