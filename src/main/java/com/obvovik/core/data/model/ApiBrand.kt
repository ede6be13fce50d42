/*
 * Brand colour and id parsed from JSON, each null when missing.
 */
package com.obvovik.core.data.model

import com.google.gson.annotations.SerializedName

data class ApiBrand(
    @SerializedName("color") val color: String? = null,
    @SerializedName("id") val id: String? = null
)
