/*
 * Holds a latitude and longitude read from the JSON keys lat and long; either may be null.
 */
package com.obvovik.core.data.model

import com.google.gson.annotations.SerializedName

data class ApiPosition(
    @SerializedName("long")
    val lon: Double? = null,
    @SerializedName("lat")
    val lat: Double? = null
)
