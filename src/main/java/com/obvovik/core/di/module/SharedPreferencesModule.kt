package com.obvovik.core.di.module

import android.content.Context
import android.content.SharedPreferences
import com.obvovik.core.SharedPreferencesManager
import com.obvovik.core.di.scope.ForApplication
import com.obvovik.core.security.authentication.EncryptedStorage
import com.obvovik.core.security.authentication.EncryptionServices
import dagger.Module
import dagger.Provides

/**
 * The encrypted key-value storage (Hawk's storage) and the preferences file behind it. Nothing
 * here is scoped: each call makes a new wrapper over the same preferences file.
 */
@Module
class SharedPreferencesModule(private val context: Context) {

    @Provides
    fun provideSharedPreferences(): SharedPreferences =
        context.applicationContext.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)

    @Provides
    @ForApplication
    fun provideSharedPreferencesManager(sharedPreferences: SharedPreferences): SharedPreferencesManager =
        SharedPreferencesManager(sharedPreferences)

    @Provides
    @ForApplication
    fun provideEncryptionServices(): EncryptionServices = EncryptionServices(context.applicationContext)

    @Provides
    fun provideEncryptedStorage(
        @ForApplication encryptionServices: EncryptionServices,
        @ForApplication sharedPreferencesManager: SharedPreferencesManager
    ): EncryptedStorage = EncryptedStorage(encryptionServices, sharedPreferencesManager)

    companion object {
        /**
         * Holds only hashed keys and encrypted values; the app's settings live in the default
         * preferences.
         */
        const val PREFERENCES_NAME = "encrypted_storage"
    }
}
