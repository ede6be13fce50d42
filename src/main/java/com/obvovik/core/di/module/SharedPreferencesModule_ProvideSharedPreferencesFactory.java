/*
 * Obtains Android SharedPreferences from SharedPreferencesModule.provideSharedPreferences for the
 * graph; get() takes no inputs and calls the module method anew on every call without caching.
 */
package com.obvovik.core.di.module;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SharedPreferencesModule_ProvideSharedPreferencesFactory implements Factory<SharedPreferences> {
  private final SharedPreferencesModule module;

  public SharedPreferencesModule_ProvideSharedPreferencesFactory(SharedPreferencesModule module) {
    this.module = module;
  }

  public static SharedPreferencesModule_ProvideSharedPreferencesFactory create(
      SharedPreferencesModule module) {
    return new SharedPreferencesModule_ProvideSharedPreferencesFactory(module);
  }

  public static SharedPreferences provideSharedPreferences(SharedPreferencesModule instance) {
    // A null SharedPreferences from the module is turned into a NullPointerException here instead
    // of being returned.
    return Preconditions.checkNotNullFromProvides(instance.provideSharedPreferences());
  }

  @Override
  public SharedPreferences get() {
    return provideSharedPreferences(module);
  }
}
