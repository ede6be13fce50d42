/*
 * Holds one calling point of a service. The JSON scheduled departure and arrival keys are read
 * into scheduledStart and scheduledEnd, beside the live arrivalTime, and any missing key stays
 * null.
 */
package com.obvovik.core.data.model

import com.google.gson.annotations.SerializedName

data class ApiServiceDetailsStop(
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("position")
    val position: ApiPosition? = null,
    @SerializedName("scheduledDepartureTime")
    val scheduledStart: String? = null,
    @SerializedName("scheduledArrivalTime")
    val scheduledEnd: String? = null,
    @SerializedName("arrivalTime")
    val arrivalTime: String? = null
)
