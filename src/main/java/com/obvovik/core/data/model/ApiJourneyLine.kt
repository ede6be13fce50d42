package com.obvovik.core.data.model

import com.google.gson.annotations.SerializedName

/**
 * Represents a journey line.
 */
data class ApiJourneyLine(
    @SerializedName("id")
    val id: String,
    @SerializedName("name")
    val name: String?
)
