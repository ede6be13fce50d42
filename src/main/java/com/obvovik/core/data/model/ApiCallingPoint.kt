/*
 * Gson maps one stop on a route here, with scheduled and real arrival and departure times as
 * unparsed strings.
 */
package com.obvovik.core.data.model

import com.google.gson.annotations.SerializedName

/**
 * Any of the times or the nested ApiPosition may be null.
 */
data class ApiCallingPoint(
  @SerializedName("name") val name: String? = null,
  @SerializedName("scheduledArrivalTime") val scheduledArrivalTime: String? = null,
  @SerializedName("realArrivalTime") val realArrivalTime: String? = null,
  @SerializedName("id") val id: String? = null,
  @SerializedName("position") val position: ApiPosition? = null,
  @SerializedName("scheduledDepartureTime") val scheduledDepartureTime: String? = null,
  @SerializedName("realDepartureTime") val realDepartureTime: String? = null
)
