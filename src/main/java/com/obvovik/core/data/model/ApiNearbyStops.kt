package com.obvovik.core.data.model

import com.google.gson.annotations.SerializedName

/**
 * A stop near a position with the services that call at it.
 */
data class ApiNearbyStops(
    @SerializedName("stop")
    val stop: ApiNearbyStop? = null,
    @SerializedName("services")
    val services: List<ApiServiceAtStop>? = null
)
