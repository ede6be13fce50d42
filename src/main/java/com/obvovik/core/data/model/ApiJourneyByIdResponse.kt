package com.obvovik.core.data.model

import com.google.gson.annotations.SerializedName

/**
 * Response that pairs one journey with its disruptions; either part may be null.
 */
data class ApiJourneyByIdResponse(
    @SerializedName("journey")
    val journey: ApiJourney? = null,

    @SerializedName("disruptions")
    val disruptions: List<ApiDisruption>? = null
)
