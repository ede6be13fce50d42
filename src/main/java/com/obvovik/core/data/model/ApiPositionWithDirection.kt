/*
 * A position like ApiPosition plus a float direction, where the JSON key long fills lon and every
 * field defaults to null.
 */
package com.obvovik.core.data.model

import com.google.gson.annotations.SerializedName

data class ApiPositionWithDirection(
    @SerializedName("lat")
    val lat: Double? = null,
    @SerializedName("long")
    val lon: Double? = null,
    @SerializedName("direction")
    val direction: Float? = null
)
