/*
 * Adds key-only read overloads with fixed defaults to SharedPreferences, and Pair-based write
 * helpers to its Editor. The write helpers return the Editor, so several puts can be chained
 * before commit or apply.
 */
@file:JvmName("SharedPreferencesManagerKt")

package com.obvovik.core

import android.content.SharedPreferences

private fun SharedPreferences.editNow(function: SharedPreferences.Editor.() -> Boolean) =
    this.edit().function()

/**
 * A missing key reads as an empty string, never null.
 */
fun SharedPreferences.getString(key: String): String? {
    return this.getString(key, "")
}

/**
 * A key never written reads as true, not false.
 */
fun SharedPreferences.getBoolean(key: String): Boolean {
    return this.getBoolean(key, true)
}

fun SharedPreferences.getLong(key: String): Long {
    return this.getLong(key, 0)
}

fun SharedPreferences.Editor.setString(pair: Pair<String, String>): SharedPreferences.Editor {
    return this.putString(pair.first, pair.second)
}

fun SharedPreferences.Editor.setBoolean(pair: Pair<String, Boolean>): SharedPreferences.Editor {
    return this.putBoolean(pair.first, pair.second)
}

fun SharedPreferences.Editor.setInt(pair: Pair<String, Int>): SharedPreferences.Editor {
    return this.putInt(pair.first, pair.second)
}

fun SharedPreferences.Editor.setLong(pair: Pair<String, Long>): SharedPreferences.Editor {
    return this.putLong(pair.first, pair.second)
}
