/*
 * Supplies ApiValidationErrorMapper to Dagger. create hands back the single factory held in
 * InstanceHolder, which the JVM initialises on first use, and get or newInstance construct a new
 * mapper on each call.
 */
package com.obvovik.core.data.mapper;

import dagger.internal.Factory;

public final class ApiValidationErrorMapper_Factory implements Factory<ApiValidationErrorMapper> {
  @Override
  public ApiValidationErrorMapper get() {
    return newInstance();
  }

  public static ApiValidationErrorMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ApiValidationErrorMapper newInstance() {
    return new ApiValidationErrorMapper();
  }

  private static final class InstanceHolder {
    private static final ApiValidationErrorMapper_Factory INSTANCE = new ApiValidationErrorMapper_Factory();
  }
}
