/*
 * Gson-mapped region with a nullable code and name, both null by default.
 */
package com.obvovik.core.data.model

import com.google.gson.annotations.SerializedName

data class ApiRegion(
	@SerializedName("code")
	val code: String? = null,
	@SerializedName("name")
	val name: String? = null
)
