/*
 * Gson-mapped distance: an optional numeric value paired with its unit string.
 */
package com.obvovik.core.data.model

import com.google.gson.annotations.SerializedName

data class ApiDistance(
    @SerializedName("value")
    val value: Float? = null,
    @SerializedName("units")
    val units: String? = null
)
