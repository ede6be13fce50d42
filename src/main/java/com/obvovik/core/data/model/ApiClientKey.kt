/*
 * Gson maps a client key here, with its value, version and expiry kept as nullable unparsed
 * strings.
 */
package com.obvovik.core.data.model

import com.google.gson.annotations.SerializedName

data class ApiClientKey(
  @SerializedName("expiryAt") val expiryAt: String? = null,
  @SerializedName("value") val value: String? = null,
  @SerializedName("version") val version: String? = null
)
