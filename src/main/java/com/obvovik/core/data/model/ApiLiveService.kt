/*
 * Gson model of a live service: its info, a polyline as nested lists of doubles, calling points
 * and disruptions.
 */
package com.obvovik.core.data.model

import com.google.gson.annotations.SerializedName

/**
 * The JSON key disruptions maps to the singular disruption property.
 */
data class ApiLiveService(
    @SerializedName(value = "service")
    val service: ApiLiveServiceInfo? = null,
    @SerializedName(value = "polyline")
    val polyline: List<List<Double>>? = null,
    @SerializedName(value = "callingPoints")
    val callingPoints: List<ApiCallingPoint>? = null,
    @SerializedName(value = "disruptions")
    val disruption: List<ApiDisruption>? = null
)
