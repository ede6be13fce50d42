/*
 * Gson model for a stop partway along a route. Times stay raw strings, and the JSON keys
 * scheduledDepartureTime and scheduledArrivalTime fill departureTime and arrivalTime.
 */
package com.obvovik.core.data.model

import com.google.gson.annotations.SerializedName

data class ApiIntermediateStops(
	@SerializedName("scheduledDepartureTime")
	val departureTime: String? = null,
	@SerializedName("scheduledArrivalTime")
	val arrivalTime: String? = null,
	@SerializedName("name")
	val name: String? = null,
	@SerializedName("id")
	val id: String? = null,
	@SerializedName("extId")
	val extId: String? = null,
	@SerializedName("position")
		val apiPosition: ApiPosition? = null
)
