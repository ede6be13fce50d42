/*
 * Dagger factory for the dependency-free ApiPriceMapper. create returns one lazily created shared
 * factory, and every get builds a new mapper through newInstance.
 */
package com.obvovik.core.data.mapper;

import dagger.internal.Factory;

public final class ApiPriceMapper_Factory implements Factory<ApiPriceMapper> {
  @Override
  public ApiPriceMapper get() {
    return newInstance();
  }

  public static ApiPriceMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ApiPriceMapper newInstance() {
    return new ApiPriceMapper();
  }

  private static final class InstanceHolder {
    private static final ApiPriceMapper_Factory INSTANCE = new ApiPriceMapper_Factory();
  }
}
