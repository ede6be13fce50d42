package com.obvovik.core.data.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Model data class for departures
 */
@Keep
data class ApiStopDepartures(
    @SerializedName("service") val service: ApiService,
    @SerializedName("line") val apiLine: ApiLine,
    @SerializedName("operator") val operator: ApiOperator,
    @SerializedName("departureTime") val departureTime: String,
    @SerializedName("scheduledDepartureTime") val scheduledDepartureTime: String,
    @SerializedName("disruption") val disruption: ApiDisruption,
    @SerializedName("position") val position: ApiPosition
)
