/*
 * Gson reads the JSON "purchases" array into transactions; both lists default to empty.
 */
package com.obvovik.core.data.model

import com.google.gson.annotations.SerializedName

data class ApiPurchasesResponse(
  @SerializedName("purchases")
  val transactions: List<ApiTransaction> = arrayListOf(),
  @SerializedName("links")
  val links: List<ApiLink> = arrayListOf()
)
