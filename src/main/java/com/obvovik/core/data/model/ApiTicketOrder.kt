/*
 * Order model that Gson reads from JSON, holding the order's identifiers, status, price,
 * fulfilment data and its ApiTicketItem tickets.
 */
package com.obvovik.core.data.model

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable and defaults to null, and fulfilment maps to the JSON key spelled
 * fullfilment.
 */
data class ApiTicketOrder(

    @SerializedName("orderId")
    val orderId: String? = null,

    @SerializedName("publicOrderId")
    val publicOrderId: String? = null,

    @SerializedName("status")
    val status: String? = null,

    @SerializedName("createdAt")
    val createdAt: String? = null,

    @SerializedName("price")
    val price: ApiPrice? = null,

    @SerializedName("fullfilment")
    val fulfilment: ApiFulfilment? = null,

    @SerializedName("tickets")
    val tickets: List<ApiTicketItem>? = null
)
