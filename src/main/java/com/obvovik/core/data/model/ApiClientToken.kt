/*
 * Holds one required clientToken string; unlike most models here, it has no null default.
 */
package com.obvovik.core.data.model

import com.google.gson.annotations.SerializedName

data class ApiClientToken(
  @SerializedName("clientToken") val clientToken: String
)
