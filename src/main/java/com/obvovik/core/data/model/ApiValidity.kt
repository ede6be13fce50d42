/*
 * Gson fills this holder with a validity payload: date strings, trip counts, allowed days and
 * times, and a holidays flag.
 */
package com.obvovik.core.data.model

import com.google.gson.annotations.SerializedName

/**
 * No property has a default, so every argument must be passed when built in code.
 */
data class ApiValidity(
    @SerializedName("activateBefore")
    val activateBefore: String?,
    @SerializedName("validFrom")
    val validFrom: String?,
    @SerializedName("validTo")
    val validTo: String?,
    @SerializedName("activeTo")
    val activeTo: String?,
    @SerializedName("numberOfTrips")
    val numberOfTrips: Int?,
    @SerializedName("numberOfTripsUsed")
    val numberOfTripsUsed: Int?,
    @SerializedName("daysValid")
    val daysValid: List<String>?,
    @SerializedName("timeValid")
    val timeValid: List<Int>?,
    @SerializedName("isValidOnHolidays")
    val isValidOnHolidays: Boolean?
)
