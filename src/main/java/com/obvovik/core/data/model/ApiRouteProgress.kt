/*
 * Holds from and to calling-point IDs and an Int percentage from JSON, each null when absent.
 */
package com.obvovik.core.data.model

import com.google.gson.annotations.SerializedName

data class ApiRouteProgress(
    @SerializedName("toCallingPointId")
    val toCallingPointId: String? = null,
    @SerializedName("fromCallingPointId")
    val fromCallingPointId: String? = null,
    @SerializedName("percentage")
    val percentage: Int? = null,
)
