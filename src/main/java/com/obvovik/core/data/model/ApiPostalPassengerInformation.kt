/*
 * Pairs a passenger type string with nested ApiPassangerData and ApiValidDays objects, so Gson
 * fills all three from one JSON object.
 */
package com.obvovik.core.data.model

import com.google.gson.annotations.SerializedName

data class ApiPostalPassengerInformation(
    @SerializedName("passengerType")
    val passengerType: String? = null,
    @SerializedName("data")
    val data: ApiPassangerData? = null,
    @SerializedName("validDays")
    val validDays: ApiValidDays? = null
)
