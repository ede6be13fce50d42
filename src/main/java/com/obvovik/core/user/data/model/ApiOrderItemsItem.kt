/*
 * Gson reads one order line from JSON into this, including its nested price, passenger details and
 * applied promo codes.
 */
package com.obvovik.core.user.data.model

import com.obvovik.core.data.model.ApiPassengerDetails
import com.obvovik.core.data.model.ApiPrice
import com.google.gson.annotations.SerializedName

/**
 * passengerDetails and appliedPromoCode are nullable, so readers must handle a line with neither
 * passenger details nor promo codes.
 */
data class ApiOrderItemsItem(
    @SerializedName("fareId") val fareId: String,
    @SerializedName("count") val count: Int,
    @SerializedName("price") val price: ApiPrice,
    @SerializedName("passengerDetails") val passengerDetails: ApiPassengerDetails?,
    @SerializedName("appliedPromoCode") val appliedPromoCode: List<ApiAppliedPromoCode>? = null
)
