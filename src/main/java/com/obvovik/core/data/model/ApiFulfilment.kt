/*
 * Gson model holding only a fulfilment type string, null when absent.
 */
package com.obvovik.core.data.model

import com.google.gson.annotations.SerializedName

data class ApiFulfilment(
	@SerializedName("type")
	val type: String? = null
)
