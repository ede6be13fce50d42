/*
 * Creates DefaultMapPositionProvider instances, which need no dependencies, so one shared factory
 * object serves every caller of create().
 */
package com.obvovik.core.location.data.provider;

import dagger.internal.Factory;

public final class DefaultMapPositionProvider_Factory implements Factory<DefaultMapPositionProvider> {
  @Override
  public DefaultMapPositionProvider get() {
    return newInstance();
  }

  public static DefaultMapPositionProvider_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DefaultMapPositionProvider newInstance() {
    return new DefaultMapPositionProvider();
  }

  /**
   * The holder class delays building INSTANCE until create() first touches it, relying on the JVM
   * running class initialization once.
   */
  private static final class InstanceHolder {
    private static final DefaultMapPositionProvider_Factory INSTANCE = new DefaultMapPositionProvider_Factory();
  }
}
