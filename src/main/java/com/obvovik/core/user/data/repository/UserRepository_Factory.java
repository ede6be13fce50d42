/*
 * Supplies UserRepository objects: create always hands back one shared factory, and each get call
 * builds a new repository through newInstance.
 */
package com.obvovik.core.user.data.repository;

import dagger.internal.Factory;

public final class UserRepository_Factory implements Factory<UserRepository> {
  @Override
  public UserRepository get() {
    return newInstance();
  }

  public static UserRepository_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static UserRepository newInstance() {
    return new UserRepository();
  }

  /**
   * The holder class puts off building INSTANCE until create first touches it.
   */
  private static final class InstanceHolder {
    private static final UserRepository_Factory INSTANCE = new UserRepository_Factory();
  }
}
