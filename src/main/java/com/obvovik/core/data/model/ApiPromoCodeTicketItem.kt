/*
 * Gson-mapped promo code ticket entry with name, price and id, where media code and region are
 * nullable.
 */
package com.obvovik.core.data.model

import com.google.gson.annotations.SerializedName

data class ApiPromoCodeTicketItem(
    @SerializedName("ticketName")
    val ticketName: String,
    @SerializedName("price")
    val price: Double,
    @SerializedName("id")
    val id: String,
    @SerializedName("mediaCode")
    val mediaCode: String? = null,
    @SerializedName("region")
    val region: String? = null
)
