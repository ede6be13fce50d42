/*
 * Supplies CurrentLocationProvider instances to the object graph by passing a Context from the
 * injected provider to the constructor, with a new instance built on each get().
 */
package com.obvovik.core.location.data.provider;

import javax.inject.Provider;

import android.content.Context;

import dagger.internal.Factory;

public final class CurrentLocationProvider_Factory implements Factory<CurrentLocationProvider> {
  private final Provider<Context> contextProvider;

  public CurrentLocationProvider_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static CurrentLocationProvider_Factory create(Provider<Context> contextProvider) {
    return new CurrentLocationProvider_Factory(contextProvider);
  }

  public static CurrentLocationProvider newInstance(Context context) {
    return new CurrentLocationProvider(context);
  }

  @Override
  public CurrentLocationProvider get() {
    // The Context is looked up on every call rather than stored, so any scoping applied by the
    // Context provider carries through.
    return newInstance(contextProvider.get());
  }
}
