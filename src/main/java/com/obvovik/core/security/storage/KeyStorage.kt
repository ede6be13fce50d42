package com.obvovik.core.security.storage

import android.content.Context

/**
 * Keeps the wrapped (encrypted) symmetric key in the app's private preferences.
 */
class KeyStorage(context: Context) {

    private val preferences = context.getSharedPreferences(STORAGE_NAME, Context.MODE_PRIVATE)

    fun saveEncryptionKey(key: String) {
        preferences.edit().putString(ENCRYPTION_KEY, key).apply()
    }

    companion object {
        private const val STORAGE_NAME = "key_storage"
        private const val ENCRYPTION_KEY = "encryption_key"
    }
}
