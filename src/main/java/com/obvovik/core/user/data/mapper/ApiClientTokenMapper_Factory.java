/*
 * Dagger Factory whose get() builds a new ApiClientTokenMapper on each call, while create()
 * returns one shared factory.
 */
package com.obvovik.core.user.data.mapper;

import dagger.internal.Factory;

public final class ApiClientTokenMapper_Factory implements Factory<ApiClientTokenMapper> {
  @Override
  public ApiClientTokenMapper get() {
    return newInstance();
  }

  public static ApiClientTokenMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ApiClientTokenMapper newInstance() {
    return new ApiClientTokenMapper();
  }

  /**
   * The JVM builds INSTANCE once, lazily, when create() first loads this holder.
   */
  private static final class InstanceHolder {
    private static final ApiClientTokenMapper_Factory INSTANCE = new ApiClientTokenMapper_Factory();
  }
}
