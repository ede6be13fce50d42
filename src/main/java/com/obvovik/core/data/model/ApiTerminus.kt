/*
 * Describes a route terminus by name, ids, position, type and track, filled by Gson from the
 * matching JSON keys.
 */
package com.obvovik.core.data.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Every field may be null.
 */
@Keep
data class ApiTerminus(
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("id")
    val id: String?  = null,
    @SerializedName("extId")
    val extId: String?  = null,
    @SerializedName("position")
    val position: ApiPosition?  = null,
    @SerializedName("type")
    val type: String?  = null,
    @SerializedName("track")
    val track: String?  = null,
)
