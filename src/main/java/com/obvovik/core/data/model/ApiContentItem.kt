/*
 * A named content entry whose URL is kept as a raw string; both fields are nullable.
 */
package com.obvovik.core.data.model

import com.google.gson.annotations.SerializedName

data class ApiContentItem(
  @SerializedName("name") val name: String? = null,
  @SerializedName("url") val url: String? = null
)
