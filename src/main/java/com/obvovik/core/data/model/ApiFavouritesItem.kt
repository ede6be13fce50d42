/*
 * Gson model for one saved favourite place from the API. Every field is nullable with a null
 * default, so keys missing from the JSON stay null.
 */
package com.obvovik.core.data.model

import com.google.gson.annotations.SerializedName

data class ApiFavouritesItem(
    @SerializedName("address")
    val address: String? = null,
    @SerializedName("locationId")
    val locationId: String? = null,
	@SerializedName("name")
	val name: String? = null,
	@SerializedName("id")
	val id: String? = null,
	@SerializedName("position")
	val position: ApiPosition? = null,
	@SerializedName("type")
	val type: String? = null
)
