/*
 * Holds one line of a ticket order, with fare, product, quantity, zone and price, serialized by
 * Gson.
 */
package com.obvovik.core.domain.model

import com.obvovik.core.data.model.ApiPrice
import com.google.gson.annotations.SerializedName

/**
 * The promoCodes property uses the JSON key appliedPromoCode and defaults to null.
 */
data class OrderItemsItem(
    @SerializedName("fareId")
    val fareId: String,
    @SerializedName("productId")
    val productId: String,
    @SerializedName("count")
    val count: Int,
    @SerializedName("zone")
    val zone: String,
    @SerializedName("price")
    val price: ApiPrice,
    @SerializedName("appliedPromoCode")
    val promoCodes: List<AppliedPromoCode>? = null
)
