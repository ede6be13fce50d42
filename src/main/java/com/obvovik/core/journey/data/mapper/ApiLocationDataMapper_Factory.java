/*
 * Supplies ApiLocationDataMapper instances for Dagger; the mapper takes no dependencies.
 */
package com.obvovik.core.journey.data.mapper;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ApiLocationDataMapper_Factory implements Factory<ApiLocationDataMapper> {
  @Override
  public ApiLocationDataMapper get() {
    // Returns a new mapper on every call; only the factory itself is shared.
    return newInstance();
  }

  public static ApiLocationDataMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ApiLocationDataMapper newInstance() {
    return new ApiLocationDataMapper();
  }

  // This holder defers creating the single factory until create first runs, and class
  // initialisation makes that happen once.
  private static final class InstanceHolder {
    private static final ApiLocationDataMapper_Factory INSTANCE = new ApiLocationDataMapper_Factory();
  }
}
