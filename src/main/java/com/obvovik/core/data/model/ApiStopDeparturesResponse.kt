package com.obvovik.core.data.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Model data class for departure Response
 */
@Keep
data class ApiStopDeparturesResponse(
    @SerializedName("departures") val departureList: List<ApiStopDepartures>,
    @SerializedName("links") val links: List<ApiLink>
)
