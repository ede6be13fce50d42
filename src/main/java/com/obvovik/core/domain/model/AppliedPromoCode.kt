/*
 * Pairs a promo code with its discounted price, both mapped by Gson from their JSON keys.
 */
package com.obvovik.core.domain.model

import com.google.gson.annotations.SerializedName

data class AppliedPromoCode(
    @SerializedName("promoCode") val promoCode: String,
    @SerializedName("discountedPrice") val discountedPrice: Double,
)
