/*
 * Holds the service block of a journey segment as read by Gson, and any key missing from the JSON
 * stays null.
 */
package com.obvovik.core.data.model

import com.google.gson.annotations.SerializedName

class ApiService(
    @SerializedName("line")
    val line: ApiJourneyLine? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("operator")
    val operator: ApiOperator? = null,
    @SerializedName("direction")
    val direction: String? = null
)
