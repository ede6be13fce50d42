/*
 * Pairs an endpoint string with a section from JSON; both nullable.
 */
package com.obvovik.core.data.model

import com.google.gson.annotations.SerializedName

data class ApiScreensItem(
	@SerializedName("endpoint")
	val endpoint: String? = null,
	@SerializedName("section")
	val section: String? = null,
)
