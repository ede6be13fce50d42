/*
 * Pairs one zone's details with its passenger types and fares, as parsed by Gson.
 */
package com.obvovik.core.data.model

import com.google.gson.annotations.SerializedName

/**
 * All three properties are nullable and default to null.
 */
data class ApiFaresForZone(
    @SerializedName("zoneInfo") val zoneInfo: ApiRegionZone? = null,
    @SerializedName("passengerTypes") val passengerTypes: List<ApiPassengerType>? = null,
    @SerializedName("fares") val fares: List<ApiFare>? = null
)
