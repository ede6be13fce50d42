/*
 * Supplies EncryptionServices from SharedPreferencesModule.provideEncryptionServices with no
 * further dependencies; get() forwards to the static method, which calls the module each time and
 * keeps nothing.
 */
package com.obvovik.core.di.module;

import com.obvovik.core.security.authentication.EncryptionServices;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SharedPreferencesModule_ProvideEncryptionServicesFactory implements Factory<EncryptionServices> {
  private final SharedPreferencesModule module;

  public SharedPreferencesModule_ProvideEncryptionServicesFactory(SharedPreferencesModule module) {
    this.module = module;
  }

  public static SharedPreferencesModule_ProvideEncryptionServicesFactory create(
      SharedPreferencesModule module) {
    return new SharedPreferencesModule_ProvideEncryptionServicesFactory(module);
  }

  public static EncryptionServices provideEncryptionServices(SharedPreferencesModule instance) {
    // checkNotNullFromProvides throws NullPointerException when the module returns null, so a
    // missing EncryptionServices fails at resolution rather than later at use.
    return Preconditions.checkNotNullFromProvides(instance.provideEncryptionServices());
  }

  @Override
  public EncryptionServices get() {
    return provideEncryptionServices(module);
  }
}
