/*
 * Converts one Stop to and from a JSON string with Gson, so Room can keep it in a single text
 * column.
 */
package com.obvovik.core.service

import androidx.room.TypeConverter
import com.obvovik.core.domain.model.Stop
import com.google.gson.Gson

object StopsConverter {

    @TypeConverter
    @JvmStatic
    fun jsonToList(value: String): Stop = Gson().fromJson(value, Stop::class.java)

    @TypeConverter
    @JvmStatic
    fun listToJson(value: Stop): String = Gson().toJson(value)
}
