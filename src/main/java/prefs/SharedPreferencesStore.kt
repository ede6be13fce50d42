/*
 * Implements PreferenceStore over Android SharedPreferences. Every call opens the named file in
 * MODE_PRIVATE and reads or writes one key. Writes use apply(), so the in-memory value changes at
 * once and the disk write happens asynchronously.
 */
package prefs

import android.content.Context
import android.content.Context.MODE_PRIVATE

class SharedPreferencesStore(
    private val context: Context
): PreferenceStore {
    override fun getString(file: String, keyEntry: String, defValue: String?): String? {
        return context.getSharedPreferences(file, MODE_PRIVATE)
            .getString(keyEntry, defValue)
    }

    override fun getInt(file: String, keyEntry: String, defValue: Int): Int {
        return context.getSharedPreferences(file, MODE_PRIVATE)
            .getInt(keyEntry, defValue)
    }

    /**
     * apply() does not report failure, and a crash before the background write finishes can lose
     * the change.
     */
    override fun putBoolean(file: String, keyEntry: String, value: Boolean) {
        context.getSharedPreferences(file, MODE_PRIVATE)
            .edit()
            .putBoolean(keyEntry, value)
            .apply()
    }

    // Never returns null: falls back to an empty string
    override fun getStringOrDefault(
        file: String,
        keyEntry: String,
        defaultValue: String
    ): String = context.getSharedPreferences(file, MODE_PRIVATE)
        .getString(keyEntry, defaultValue) ?: ""

    override fun putLong(file: String, keyEntry: String, value: Long) {
        context.getSharedPreferences(file, MODE_PRIVATE)
            .edit()
            .putLong(keyEntry, value)
            .apply()
    }

    /**
     * Passing null as the value removes the key, so later reads return the caller's default.
     */
    override fun putString(file: String, keyEntry: String, value: String?) {
        context.getSharedPreferences(file, MODE_PRIVATE)
            .edit()
            .putString(keyEntry, value)
            .apply()
    }

    /**
     * Like the other typed getters, this throws ClassCastException if the key holds a value of a
     * different type.
     */
    override fun getLong(file: String, keyEntry: String, defValue: Long): Long {
        return context.getSharedPreferences(file, MODE_PRIVATE)
            .getLong(keyEntry, defValue)
    }

    override fun getBoolean(file: String, keyEntry: String, defValue: Boolean): Boolean {
        return context.getSharedPreferences(file, MODE_PRIVATE)
            .getBoolean(keyEntry, defValue)
    }

    /**
     * Reports whether the key exists, even when getStringOrDefault would still fall back to a
     * default.
     */
    override fun contains(file: String, keyEntry: String): Boolean {
        return context.getSharedPreferences(file, MODE_PRIVATE)
            .contains(keyEntry)
    }
}
