/*
 * Gson-mapped reply to a promo code check, giving the ticket and both its full and discounted
 * price.
 */
package com.obvovik.core.data.model

import com.google.gson.annotations.SerializedName

/**
 * The error property is read from the JSON key errorMessage.
 */
data class ApiPromoCodeResponse(
    @SerializedName("id")
    val id: String,
    @SerializedName("ticketName")
    val ticketName: String,
    @SerializedName("mediaCode")
    val mediaCode: String,
    @SerializedName("price")
    val price: Double,
    @SerializedName("discountedPrice")
    val discountedPrice: Double,
    @SerializedName("errorMessage")
    val error: String? = null,
)
