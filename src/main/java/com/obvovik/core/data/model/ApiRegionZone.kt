/*
 * Gson-mapped zone record whose fields are all nullable and stay null when the JSON omits them.
 */
package com.obvovik.core.data.model

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

/**
 * polygon is kept as an untyped JsonObject, so Gson does not parse its structure and readers must
 * walk it themselves.
 */
data class ApiRegionZone(
	@SerializedName("places")
	val places: List<String>? = null,
	@SerializedName("code")
	val code: String? = null,
	@SerializedName("regionCode")
	val regionCode: String? = null,
	@SerializedName("name")
	val name: String? = null,
	@SerializedName("region")
	val region: String? = null,
	@SerializedName("polygon")
	val polygon: JsonObject? = null,
	@SerializedName("pdfLink")
	val pdfLink: String? = null
)
