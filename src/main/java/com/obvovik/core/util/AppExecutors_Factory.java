/*
 * Supplies AppExecutors for Dagger injection. create always hands back one shared factory, while
 * get and newInstance build a new AppExecutors on every call.
 */
package com.obvovik.core.util;

import dagger.internal.Factory;

public final class AppExecutors_Factory implements Factory {
  @Override
  public AppExecutors get() {
    return newInstance();
  }

  public static AppExecutors_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AppExecutors newInstance() {
    return new AppExecutors();
  }

  /**
   * Holder class: INSTANCE is built when create first loads this class.
   */
  private static final class InstanceHolder {
    private static final AppExecutors_Factory INSTANCE = new AppExecutors_Factory();
  }
}
