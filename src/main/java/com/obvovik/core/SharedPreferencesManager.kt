/*
 * Wraps one SharedPreferences instance, offering reads with explicit defaults and a single edit
 * entry point.
 */
package com.obvovik.core

import android.content.SharedPreferences

class SharedPreferencesManager constructor(private val sharedPref: SharedPreferences) {

    fun contains(key: String): Boolean {
        return sharedPref.contains(key)
    }

    /**
     * Returns null for a missing key, whereas getString(key) resolves to the extension and returns
     * an empty string.
     */
    fun get(key: String): String? {
        return sharedPref.getString(key, null)
    }

    fun getString(key: String): String? {
        return sharedPref.getString(key)
    }

    fun getString(key: String, default: String): String {
        return sharedPref.getString(key, default) ?: default
    }

    fun getBoolean(key: String, default: Boolean): Boolean {
        return sharedPref.getBoolean(key, default)
    }

    fun getInt(key: String, default: Int): Int {
        return sharedPref.getInt(key, default)
    }

    fun count(): Int {
        return sharedPref.all.size
    }

    /**
     * Passes a fresh Editor to func and returns func's result. Nothing is saved unless func calls
     * commit or apply.
     */
    fun edit(func: SharedPreferences.Editor.() -> Boolean): Boolean {
        val editor = sharedPref.edit()
        return func.invoke(editor)
    }
}
