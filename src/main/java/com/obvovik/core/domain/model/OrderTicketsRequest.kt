/*
 * Request body for ordering tickets that bundles delivery, a payment nonce and the order lines for
 * Gson.
 */
package com.obvovik.core.domain.model

import com.google.gson.annotations.SerializedName

/**
 * email defaults to null, and Gson leaves null fields out unless serializeNulls is enabled.
 */
data class OrderTicketsRequest(
    @SerializedName("delivery")
    val delivery: Delivery,

    @SerializedName("paymentClientNonce")
    val paymentClientNonce: String,

    @SerializedName("savePurchase")
    val savePurchase: Boolean,

    @SerializedName("orderItems")
    val orderItems: List<OrderItemsItem>,

    @SerializedName("email")
    val email: String? = null
)
