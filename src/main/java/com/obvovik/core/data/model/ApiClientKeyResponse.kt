/*
 * Wraps one ApiClientKey under clientKey, which stays null when the key is absent.
 */
package com.obvovik.core.data.model

import com.google.gson.annotations.SerializedName

data class ApiClientKeyResponse(
  @SerializedName("clientKey") val clientKey: ApiClientKey? = null
)
