/*
 * Holds one ticket priced under a promo code, read from JSON by Gson through the SerializedName
 * keys; the nullable fields may be absent.
 */
package com.obvovik.core.domain.model

import com.google.gson.annotations.SerializedName

data class PromoCodeTicketItem(
    @SerializedName("id")
    val id: String,
    @SerializedName("ticketName")
    val ticketName: String,
    @SerializedName("price")
    val price: Double,
    @SerializedName("mediaCode")
    val mediaCode: String? = null,
    @SerializedName("discountedPrice")
    val discountedPrice: Price? = null,
    val error: String? = null,
    @SerializedName("region")
    val region: String? = null
)
