/*
 * Produces EncryptedStorage by combining EncryptionServices and a SharedPreferencesManager in
 * SharedPreferencesModule.provideEncryptedStorage. Both inputs are held as Providers and resolved
 * only inside get(), which then passes them to the static method; callers that already hold the
 * two objects can call that static method directly. No result is kept, so repeated get() calls
 * each invoke the module method.
 */
package com.obvovik.core.di.module;

import com.obvovik.core.SharedPreferencesManager;
import com.obvovik.core.security.authentication.EncryptedStorage;
import com.obvovik.core.security.authentication.EncryptionServices;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SharedPreferencesModule_ProvideEncryptedStorageFactory implements Factory<EncryptedStorage> {
  private final SharedPreferencesModule module;

  private final Provider<EncryptionServices> encryptionServicesProvider;

  private final Provider<SharedPreferencesManager> sharedPreferencesManagerProvider;

  public SharedPreferencesModule_ProvideEncryptedStorageFactory(SharedPreferencesModule module,
      Provider<EncryptionServices> encryptionServicesProvider,
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider) {
    this.module = module;
    this.encryptionServicesProvider = encryptionServicesProvider;
    this.sharedPreferencesManagerProvider = sharedPreferencesManagerProvider;
  }

  public static SharedPreferencesModule_ProvideEncryptedStorageFactory create(
      SharedPreferencesModule module, Provider<EncryptionServices> encryptionServicesProvider,
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider) {
    return new SharedPreferencesModule_ProvideEncryptedStorageFactory(module, encryptionServicesProvider, sharedPreferencesManagerProvider);
  }

  public static EncryptedStorage provideEncryptedStorage(SharedPreferencesModule instance,
      EncryptionServices encryptionServices,
      SharedPreferencesManager sharedPreferencesManager) {
    // Null storage from the module becomes a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideEncryptedStorage(encryptionServices, sharedPreferencesManager));
  }

  @Override
  public EncryptedStorage get() {
    // EncryptionServices is resolved before SharedPreferencesManager because Java evaluates
    // arguments left to right; if either provider throws, the module method is not reached.
    return provideEncryptedStorage(module, encryptionServicesProvider.get(), sharedPreferencesManagerProvider.get());
  }
}
