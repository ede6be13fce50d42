/*
 * Holds the header of a service-details response: identifiers, name, direction and both the live
 * and scheduled departure time strings, each null when its JSON key is absent.
 */
package com.obvovik.core.data.model

import com.google.gson.annotations.SerializedName

data class ApiServiceDetails(
    @SerializedName("lineId")
    val lineId: String? = null,
    @SerializedName("line")
    val line: String? = null,
    @SerializedName("serviceId")
    val serviceId: String? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("departureTime")
    val departureTime: String? = null,
    @SerializedName("scheduledDepartureTime")
    val scheduledDepartureTime: String? = null,
    @SerializedName("direction")
    val direction: String? = null
)
