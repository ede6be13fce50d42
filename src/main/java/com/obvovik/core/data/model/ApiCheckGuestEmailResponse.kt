/*
 * Gson fills exists from the JSON key accountExists; it stays null when the key is missing.
 */
package com.obvovik.core.data.model

import com.google.gson.annotations.SerializedName

data class ApiCheckGuestEmailResponse(
  @SerializedName("accountExists") val exists: Boolean? = null
)
