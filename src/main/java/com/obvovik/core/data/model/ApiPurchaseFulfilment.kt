/*
 * Carries how a purchase is fulfilled, as Gson reads it from JSON. It holds the fulfilment and
 * postage types, the postage cost, a refund amount with its currency, and a shipping address split
 * into two lines, town, county, post code and country.
 */
package com.obvovik.core.data.model

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable, so any key missing from the JSON leaves its value null.
 */
data class ApiPurchaseFulfilment(
    @SerializedName("type") val type: ApiPurchaseFulfilmentType?,
    @SerializedName("postageType") val postageType: ApiPurchasePostageType?,
    @SerializedName("postageCost") val postageCost: Double?,
    @SerializedName("refundCurrency") val refundCurrency: String?,
    @SerializedName("refundAmount") val refundAmount: Double?,
    @SerializedName("shippingAddress1") val shippingAddress1: String?,
    @SerializedName("shippingAddress2") val shippingAddress2: String?,
    @SerializedName("shippingTown") val shippingTown: String?,
    @SerializedName("shippingCountry") val shippingCountry: String?,
    @SerializedName("shippingCountryAlpha2") val shippingCountryAlpha2: String?,
    @SerializedName("shippingPostCode") val shippingPostCode: String?,
    @SerializedName("shippingCounty") val shippingCounty: String?,
)
