/*
 * Request body for placing a ticket order, mapped to JSON by Gson: a payment nonce, the order
 * items, an optional guest email and fulfillment details.
 */
package com.obvovik.core.data.model

import com.obvovik.core.user.data.model.ApiOrderItemsItem
import com.google.gson.annotations.SerializedName

/**
 * Callers must always pass the nonce and the items, while fulfillment and guestEmail can be left
 * out.
 */
data class ApiTicketOrderRequest(
    @SerializedName(value = "paymentClientNonce") val paymentClientNonce: String,
    @SerializedName(value = "fulfillment") val fulfillment: ApiDelivery = ApiDelivery(),
    @SerializedName(value = "orderItems") val orderItems: List<ApiOrderItemsItem>,
    @SerializedName(value = "guestEmail") val guestEmail: String? = null
)
