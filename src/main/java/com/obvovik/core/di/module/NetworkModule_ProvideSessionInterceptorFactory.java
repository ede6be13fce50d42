/*
 * Adapts NetworkModule.provideSessionInterceptor to Dagger's Factory so the graph can obtain a
 * SessionInterceptor; each get() calls the module method again and rejects a null result.
 */
package com.obvovik.core.di.module;

import com.obvovik.core.data.api.SessionInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetworkModule_ProvideSessionInterceptorFactory implements Factory<SessionInterceptor> {
  private final NetworkModule module;

  public NetworkModule_ProvideSessionInterceptorFactory(NetworkModule module) {
    this.module = module;
  }

  public static NetworkModule_ProvideSessionInterceptorFactory create(NetworkModule module) {
    return new NetworkModule_ProvideSessionInterceptorFactory(module);
  }

  public static SessionInterceptor provideSessionInterceptor(NetworkModule instance) {
    // checkNotNullFromProvides throws NullPointerException if the module method returns null, so
    // callers never receive null.
    return Preconditions.checkNotNullFromProvides(instance.provideSessionInterceptor());
  }

  @Override
  public SessionInterceptor get() {
    return provideSessionInterceptor(module);
  }
}
