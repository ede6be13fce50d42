/*
 * Gson model of one leg, holding an optional segments list.
 */
package com.obvovik.core.data.model

import com.google.gson.annotations.SerializedName

data class ApiLeg(
    @SerializedName(value = "segments")
    val segments: List<ApiSegment>? = null,
)
