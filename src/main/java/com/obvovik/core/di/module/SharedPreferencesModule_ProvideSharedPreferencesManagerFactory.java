/*
 * Creates a SharedPreferencesManager from a SharedPreferences instance via
 * SharedPreferencesModule.provideSharedPreferencesManager. The SharedPreferences input is held as
 * a Provider and fetched inside get(), then passed with the module to the static method, which can
 * also be called directly with an already-resolved instance.
 */
package com.obvovik.core.di.module;

import android.content.SharedPreferences;

import com.obvovik.core.SharedPreferencesManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SharedPreferencesModule_ProvideSharedPreferencesManagerFactory implements Factory<SharedPreferencesManager> {
  private final SharedPreferencesModule module;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public SharedPreferencesModule_ProvideSharedPreferencesManagerFactory(
      SharedPreferencesModule module, Provider<SharedPreferences> sharedPreferencesProvider) {
    this.module = module;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  public static SharedPreferencesModule_ProvideSharedPreferencesManagerFactory create(
      SharedPreferencesModule module, Provider<SharedPreferences> sharedPreferencesProvider) {
    return new SharedPreferencesModule_ProvideSharedPreferencesManagerFactory(module, sharedPreferencesProvider);
  }

  public static SharedPreferencesManager provideSharedPreferencesManager(
      SharedPreferencesModule instance, SharedPreferences sharedPreferences) {
    // Rejects a null manager with NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideSharedPreferencesManager(sharedPreferences));
  }

  @Override
  public SharedPreferencesManager get() {
    // The SharedPreferences provider is queried on every get(), so whether managers see one shared
    // instance depends on that provider.
    return provideSharedPreferencesManager(module, sharedPreferencesProvider.get());
  }
}
