/*
 * Gson model for one journey result, holding its duration, starting price, legs, operator, times
 * and status flags. All fields are nullable.
 */
package com.obvovik.core.data.model

import com.google.gson.annotations.SerializedName

/**
 * A plain class, not a data class, so two instances are equal only if they are the same object.
 * Scheduled and actual departure and arrival times are kept as separate unparsed strings.
 */
class ApiJourney(
    @SerializedName("duration")
    val duration: ApiDuration? = null,

    @SerializedName("priceFrom")
    val priceFrom: ApiPrice? = null,

    @SerializedName("legs")
    val legs: List<ApiLeg>? = null,

    @SerializedName("scheduledDepartureTime")
    val scheduledDepartureTime: String? = null,

    @SerializedName("id")
    val id: String? = null,

    @SerializedName("scheduledArrivalTime")
    val scheduledArrivalTime: String? = null,

    @SerializedName("operator")
    val operator: ApiOperator? = null,

    @SerializedName("firstStop")
    val firstStop: String? = null,

    @SerializedName("departureTime")
    val departureTime: String? = null,

    @SerializedName("arrivalTime")
    val arrivalTime: String? = null,

    @SerializedName("isCancelled")
    val isCancelled: Boolean? = null,

    @SerializedName("hasDisruption")
    val hasDisruption: Boolean? = null
)
