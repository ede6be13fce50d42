/*
 * Gson reads a code and its optional list of fare ids into this holder.
 */
package com.obvovik.core.data.model

import com.google.gson.annotations.SerializedName

data class ApiZonesItem(
    @SerializedName("code")
    val code: String? = null,
    @SerializedName("fareIds")
    val fareIds: List<String>? = null
)
