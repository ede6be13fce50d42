/*
 * Gson-mapped purchase record holding order ids, an ApiPrice amount, the creation time as a raw
 * string, fulfilment data and the bought tickets.
 */
package com.obvovik.core.data.model

import com.google.gson.annotations.SerializedName

/**
 * The fulfilment property is read from the JSON key fullfilment.
 */
data class ApiPurchaseDetails(
    @SerializedName("orderId")
    val orderId: String,
    @SerializedName("publicOrderId")
    val publicOrderId: String? = null,
    @SerializedName("amount")
    val amount: ApiPrice,
    @SerializedName("createdAt")
    val createdAt: String,
    @SerializedName("fullfilment") val fulfilment: ApiPurchaseFulfilment,
    @SerializedName("tickets")
    val tickets: List<ApiPurchaseDetailsTicket>
)
