/*
 * Gson-mapped record of one order: its ids, the amount, the creation time and the purchased
 * tickets.
 */
package com.obvovik.core.data.model

import com.google.gson.annotations.SerializedName

/**
 * amount has no default, so Kotlin callers must always pass it. createdAt stays a raw string and
 * is never parsed into a date.
 */
data class ApiTransaction(
    @SerializedName("orderId") val orderId: String = "",
    @SerializedName("publicOrderId") val publicOrderId: String? = null,
    @SerializedName("amount") val amount: ApiPrice,
    @SerializedName("createdAt") val createdAt: String = "",
    @SerializedName("tickets") val tickets: List<ApiPurchaseTicket> = ArrayList()
)
