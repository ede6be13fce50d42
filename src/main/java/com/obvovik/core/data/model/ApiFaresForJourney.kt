/*
 * Groups the fares, recommended fares, zones and passenger types that Gson parses for a journey.
 */
package com.obvovik.core.data.model

import com.google.gson.annotations.SerializedName

/**
 * Only passengerTypes is non-null and has no default, so Kotlin callers must supply it.
 */
data class ApiFaresForJourney(
    @SerializedName("recommendedFares") val recommendedFares: List<ApiRecommendedFares>? = null,
    @SerializedName("zones") val zones: List<ApiRegionZone>? = null,
    @SerializedName("fares") val fares: List<ApiFare>? = null,
    @SerializedName("passengerTypes") val passengerTypes: List<ApiPassengerType>
)
