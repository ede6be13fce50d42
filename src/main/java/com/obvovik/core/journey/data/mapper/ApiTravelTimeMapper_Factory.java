/*
 * Supplies ApiTravelTimeMapper instances for Dagger; no dependencies are needed to build one.
 */
package com.obvovik.core.journey.data.mapper;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ApiTravelTimeMapper_Factory implements Factory<ApiTravelTimeMapper> {
  @Override
  public ApiTravelTimeMapper get() {
    // Each call creates a fresh mapper, while the factory itself is one shared object.
    return newInstance();
  }

  public static ApiTravelTimeMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ApiTravelTimeMapper newInstance() {
    return new ApiTravelTimeMapper();
  }

  // The holder class builds the one factory lazily, on the first create call, and the JVM runs
  // that only once.
  private static final class InstanceHolder {
    private static final ApiTravelTimeMapper_Factory INSTANCE = new ApiTravelTimeMapper_Factory();
  }
}
