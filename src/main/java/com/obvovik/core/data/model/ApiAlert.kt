/*
 * Gson maps each alert's JSON keys onto these fields; since every parameter defaults to null, any
 * key the JSON omits stays null.
 */
package com.obvovik.core.data.model

import com.google.gson.annotations.SerializedName

/**
 * regionId and channel are lists, so one alert can carry several values of each.
 */
data class ApiAlert(
    @SerializedName("severity") val severity: String? = null,
    @SerializedName("isBanner") val isBanner: Boolean? = null,
    @SerializedName("regionId") val regionId: List<String>? = null,
    @SerializedName("channel") val channel: List<String>? = null,
    @SerializedName("id") val id: String? = null,
    @SerializedName("type") val type: String? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("message") val message: String? = null
)
