/*
 * Converts string lists, int lists and string maps to and from JSON text so Room can keep each in
 * one column. Every call builds its own Gson instance, so no state is shared between calls.
 */
package com.obvovik.core.tickets.persistence.tickets

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

object ListConverter {

    private const val regex = ","

    @TypeConverter
    @JvmStatic
    fun listToJson(value: List<String>): String = Gson().toJson(value)

    /**
     * Parses a JSON array, so "[\"x\",\"y\"]" yields [x, y]; Gson throws on malformed text.
     */
    @TypeConverter
    @JvmStatic
    fun jsonToList(value: String): List<String> = Gson().fromJson(value, Array<String>::class.java).toList()

    @TypeConverter
    @JvmStatic
    fun stringToIntList(value: String): List<Int> {
        return Gson().fromJson(value, Array<Int>::class.java).toList()
    }

    @TypeConverter
    @JvmStatic
    fun intListToString(value: List<Int>): String {
        val gson = Gson()
        return gson.toJson(value)
    }

    @TypeConverter
    @JvmStatic
    fun stringMapToString(value: Map<String, String>): String {
        val gson = Gson()
        return gson.toJson(value)
    }

    @TypeConverter
    @JvmStatic
    fun stringToStringMap(value: String): Map<String, String> {
        // The TypeToken keeps the Map<String, String> type that erasure would drop at runtime, and
        // toMap copies the parsed result.
        val mapType = object : TypeToken<Map<String, String>>() {}.type
        val gson = Gson()

        @Suppress("UNCHECKED_CAST")
        return (gson.fromJson<Any>(value, mapType) as Map<String, String>).toMap()
    }

}
