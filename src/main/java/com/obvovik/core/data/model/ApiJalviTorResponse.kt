/*
 * Gson maps a journey response root here; each list stays null when its key is missing.
 */
package com.obvovik.core.data.model

import com.google.gson.annotations.SerializedName

data class ApiJalviTorResponse(
    @SerializedName("journeys") val journeys: List<ApiJourney>? = null,
    @SerializedName("disruptions") val disruptions: List<ApiDisruption>? = null,
    @SerializedName("links") val links: List<ApiLink>? = null
)
