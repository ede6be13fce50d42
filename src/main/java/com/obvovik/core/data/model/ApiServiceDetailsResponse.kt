/*
 * Wraps a service-details reply: the service header, a nested numeric polyline and the stops,
 * which Gson reads from the callingPoints key.
 */
package com.obvovik.core.data.model

import com.google.gson.annotations.SerializedName

data class ApiServiceDetailsResponse(
    @SerializedName("service")
    val service: ApiServiceDetails? = null,
    @SerializedName("callingPoints")
    val stops: List<ApiServiceDetailsStop>? = null,
    @SerializedName("polyline")
    val polyline: List<List<Double>>? = null
)
