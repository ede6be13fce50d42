/*
 * Supplies EnableNetworkUseCase without dependencies; create() hands back a single shared factory,
 * yet each get() constructs a new use case.
 */
package com.obvovik.core.network.domain.usecase;

import dagger.internal.Factory;

public final class EnableNetworkUseCase_Factory implements Factory<EnableNetworkUseCase> {
  @Override
  public EnableNetworkUseCase get() {
    return newInstance();
  }

  public static EnableNetworkUseCase_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static EnableNetworkUseCase newInstance() {
    return new EnableNetworkUseCase();
  }

  /**
   * The nested holder delays building INSTANCE until create() first reads it.
   */
  private static final class InstanceHolder {
    private static final EnableNetworkUseCase_Factory INSTANCE = new EnableNetworkUseCase_Factory();
  }
}
