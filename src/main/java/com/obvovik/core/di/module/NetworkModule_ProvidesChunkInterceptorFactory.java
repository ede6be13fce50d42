package com.obvovik.core.di.module;

import com.readystatesoftware.chuck.ChuckInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Produces the same type as the chuckInterceptor argument of
 * NetworkModule_ProvideTokenRetrofitFactory. Every get() asks the module again and caches nothing.
 */
public final class NetworkModule_ProvidesChunkInterceptorFactory implements Factory<ChuckInterceptor> {
  private final NetworkModule module;

  public NetworkModule_ProvidesChunkInterceptorFactory(NetworkModule module) {
    this.module = module;
  }

  public static NetworkModule_ProvidesChunkInterceptorFactory create(NetworkModule module) {
    return new NetworkModule_ProvidesChunkInterceptorFactory(module);
  }

  public static ChuckInterceptor providesChunkInterceptor(NetworkModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providesChunkInterceptor());
  }

  @Override
  public ChuckInterceptor get() {
    return providesChunkInterceptor(module);
  }
}
