/*
 * Implements Hawk's Storage on top of SharedPreferencesManager. Each key is saved under its hash
 * and each value as the encrypted text of its toString(). Reads hash the key the same way, decrypt
 * the stored string and cast it to the requested type. Null keys return false or null without
 * touching storage.
 */
package com.obvovik.core.security.authentication

import com.orhanobut.hawk.Storage
import com.obvovik.core.SharedPreferencesManager
import com.obvovik.core.di.scope.ForApplication

class EncryptedStorage(
    @ForApplication val encryptionServices: EncryptionServices,
    @ForApplication val sharedPreferencesManager: SharedPreferencesManager
) : Storage {

    /**
     * The hash must be deterministic, so that put, get, contains and delete all reach the same
     * preference entry for one key.
     */
    private fun getHash(key: String): String {
        return encryptionServices.hash(key)
    }

    /**
     * Takes any string, here a value's text, and returns EncryptionServices.encrypt of it.
     */
    private fun getSafe(key: String): String {
        return encryptionServices.encrypt(key)
    }

    private fun getUnsafe(key: String): String {
        return encryptionServices.decrypt(key)
    }

    override fun contains(key: String?): Boolean {
        // Only the hashed form is looked up, so raw key names never appear in the preferences.
        return if (key == null) false else sharedPreferencesManager.contains(getHash(key))
    }

    override fun count(): Long {
        return sharedPreferencesManager.count().toLong()
    }

    override fun delete(key: String?): Boolean {
        return if (key == null) false else sharedPreferencesManager.edit { remove(getHash(key)).commit() }
    }

    override fun deleteAll(): Boolean {
        return sharedPreferencesManager.edit { clear().commit() }
    }

    override fun <T : Any> get(key: String?): T? {
        if (key == null) {
            return null
        }
        // When no entry exists for the hashed key, the let is skipped and get returns null.
        val value = sharedPreferencesManager.get(getHash(key))?.let { getUnsafe(it) }
        return value as? T
    }

    override fun <T : Any> put(key: String?, value: T): Boolean {
        if (key == null) {
            return false
        }
        // The value is stored as toString(), so get gives back its string form.
        return sharedPreferencesManager.edit { putString(getHash(key), getSafe(value.toString())).commit() }
    }
}
