/*
 * Dagger Factory whose get() creates a new ApiPasswordDataMapper on each call, while create()
 * returns one shared factory.
 */
package com.obvovik.core.user.data.mapper;

import dagger.internal.Factory;

public final class ApiPasswordDataMapper_Factory implements Factory<ApiPasswordDataMapper> {
  @Override
  public ApiPasswordDataMapper get() {
    return newInstance();
  }

  public static ApiPasswordDataMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ApiPasswordDataMapper newInstance() {
    return new ApiPasswordDataMapper();
  }

  /**
   * Loading this holder on the first create() builds INSTANCE exactly once.
   */
  private static final class InstanceHolder {
    private static final ApiPasswordDataMapper_Factory INSTANCE = new ApiPasswordDataMapper_Factory();
  }
}
