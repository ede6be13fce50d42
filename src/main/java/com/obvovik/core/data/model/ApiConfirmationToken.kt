/*
 * Holds one required confirmationToken string; unlike most models here, it has no null default.
 */
package com.obvovik.core.data.model

import com.google.gson.annotations.SerializedName

data class ApiConfirmationToken(
  @SerializedName("confirmationToken") val confirmationToken: String
)
