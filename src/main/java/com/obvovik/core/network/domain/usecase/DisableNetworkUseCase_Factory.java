/*
 * Creates DisableNetworkUseCase, which takes no dependencies, so create() returns one shared
 * factory while get() still builds a new use case on each call.
 */
package com.obvovik.core.network.domain.usecase;

import dagger.internal.Factory;

public final class DisableNetworkUseCase_Factory implements Factory<DisableNetworkUseCase> {
  @Override
  public DisableNetworkUseCase get() {
    return newInstance();
  }

  public static DisableNetworkUseCase_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DisableNetworkUseCase newInstance() {
    return new DisableNetworkUseCase();
  }

  /**
   * This class is loaded only when create() first reads INSTANCE.
   */
  private static final class InstanceHolder {
    private static final DisableNetworkUseCase_Factory INSTANCE = new DisableNetworkUseCase_Factory();
  }
}
