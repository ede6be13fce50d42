/*
 * Gson fills type, zones and fareIds from the matching JSON keys; each stays null when absent.
 */
package com.obvovik.core.data.model

import com.google.gson.annotations.SerializedName

data class ApiRecommendedFares(
	@SerializedName("type")
	val type: String? = null,
	@SerializedName("zones")
	val zones: List<ApiZonesItem>? = null,
	@SerializedName("fareIds")
	val fareIds: List<String>? = null
)
