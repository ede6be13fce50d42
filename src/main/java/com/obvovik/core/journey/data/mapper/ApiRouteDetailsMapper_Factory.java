/*
 * Supplies ApiRouteDetailsMapper instances for Dagger; the mapper is built with no dependencies.
 */
package com.obvovik.core.journey.data.mapper;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ApiRouteDetailsMapper_Factory implements Factory<ApiRouteDetailsMapper> {
  @Override
  public ApiRouteDetailsMapper get() {
    // Builds a separate mapper on each call; only this factory is kept as one instance.
    return newInstance();
  }

  public static ApiRouteDetailsMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ApiRouteDetailsMapper newInstance() {
    return new ApiRouteDetailsMapper();
  }

  // Loading this holder on the first create call builds the shared factory exactly once, through
  // JVM class initialisation.
  private static final class InstanceHolder {
    private static final ApiRouteDetailsMapper_Factory INSTANCE = new ApiRouteDetailsMapper_Factory();
  }
}
