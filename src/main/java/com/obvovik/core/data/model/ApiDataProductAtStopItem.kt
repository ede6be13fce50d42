/*
 * Gson maps an item here with catCode, name and lineId, each nullable and null by default.
 */
package com.obvovik.core.data.model

import com.google.gson.annotations.SerializedName

data class ApiDataProductAtStopItem(
  @SerializedName("catCode") val catCode: String? = null,
  @SerializedName("name") val name: String? = null,
  @SerializedName("lineId") val lineId: String? = null
)
