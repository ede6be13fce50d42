/*
 * Dagger Factory that makes a fresh ApiGuestUserMapper per get(), while create() hands out a
 * single shared factory.
 */
package com.obvovik.core.user.data.mapper;

import dagger.internal.Factory;

public final class ApiGuestUserMapper_Factory implements Factory<ApiGuestUserMapper> {
  @Override
  public ApiGuestUserMapper get() {
    return newInstance();
  }

  public static ApiGuestUserMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ApiGuestUserMapper newInstance() {
    return new ApiGuestUserMapper();
  }

  /**
   * Class initialisation creates INSTANCE only once, on the first create() call.
   */
  private static final class InstanceHolder {
    private static final ApiGuestUserMapper_Factory INSTANCE = new ApiGuestUserMapper_Factory();
  }
}
