/*
 * Gson maps a brand record here; each of its four fields is nullable and defaults to null.
 */
package com.obvovik.core.data.model

import com.google.gson.annotations.SerializedName

data class ApiBrandDetails(
  @SerializedName("id") val id: String? = null,
  @SerializedName("color") val color: String? = null,
  @SerializedName("name") val name: String? = null,
  @SerializedName("description") val description: String? = null
)
