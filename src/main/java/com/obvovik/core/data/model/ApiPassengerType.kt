/*
 * Gson fills this holder from a passenger type's JSON name, description, key and color; any
 * missing field stays null.
 */
package com.obvovik.core.data.model

import com.google.gson.annotations.SerializedName

data class ApiPassengerType(
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("description")
    val description: String? = null,
    @SerializedName("key")
    val key: String? = null,
    @SerializedName("color")
    val color: String? = null
)
