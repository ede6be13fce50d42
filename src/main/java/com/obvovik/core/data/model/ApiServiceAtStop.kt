/*
 * Holds a service's name and line id, and absent keys stay null.
 */
package com.obvovik.core.data.model

import com.google.gson.annotations.SerializedName

data class ApiServiceAtStop(
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("lineId")
    val lineId: String? = null,
)
