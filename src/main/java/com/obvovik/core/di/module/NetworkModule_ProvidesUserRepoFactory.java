/*
 * Exposes NetworkModule.providesUserRepo as a Factory of UserRepository with no inputs; each get()
 * calls the module method again, and this class retains no repository.
 */
package com.obvovik.core.di.module;

import com.obvovik.core.user.data.repository.UserRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetworkModule_ProvidesUserRepoFactory implements Factory<UserRepository> {
  private final NetworkModule module;

  public NetworkModule_ProvidesUserRepoFactory(NetworkModule module) {
    this.module = module;
  }

  public static NetworkModule_ProvidesUserRepoFactory create(NetworkModule module) {
    return new NetworkModule_ProvidesUserRepoFactory(module);
  }

  public static UserRepository providesUserRepo(NetworkModule instance) {
    // A null from the module raises NullPointerException here rather than being returned.
    return Preconditions.checkNotNullFromProvides(instance.providesUserRepo());
  }

  @Override
  public UserRepository get() {
    return providesUserRepo(module);
  }
}
