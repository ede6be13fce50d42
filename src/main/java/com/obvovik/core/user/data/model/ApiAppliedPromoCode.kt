/*
 * Gson fills this from a JSON object holding promoCode and discountedPrice.
 */
package com.obvovik.core.user.data.model

import com.google.gson.annotations.SerializedName

data class ApiAppliedPromoCode(
    @SerializedName("promoCode") val promoCode: String,
    @SerializedName("discountedPrice") val discountedPrice: Double
)
