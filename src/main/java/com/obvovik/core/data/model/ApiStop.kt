/*
 * Describes one stop by name, id, position and type, as Gson reads it from JSON.
 */
package com.obvovik.core.data.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ApiStop (
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("position")
    val position: ApiPosition? = null,
    @SerializedName("type")
    val type: String? = null
)
