/*
 * Holds one ticket line of a purchase's details, with each field bound by Gson to the JSON key
 * named in its SerializedName annotation.
 */
package com.obvovik.core.data.model

import com.google.gson.annotations.SerializedName

/**
 * Price is declared non-null, while discountedPrice, validTo, link and promoCode are nullable and
 * are null when the JSON omits them.
 */
data class ApiPurchaseDetailsTicket(
    @SerializedName("passengerType") val passengerType: String,
    @SerializedName("name") val name: String,
    @SerializedName("amount") val amount: Int,
    @SerializedName("status") val status: String,
    @SerializedName("price") val price: ApiPrice,
    @SerializedName("validTo") val validTo: String?,
    @SerializedName("link") val link: String?,
    @SerializedName("promoCode") val promoCode: String?,
    @SerializedName("discountedPrice") val discountedPrice: ApiPrice?,
)
