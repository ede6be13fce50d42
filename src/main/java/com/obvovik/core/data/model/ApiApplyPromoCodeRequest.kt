/*
 * Request body pairing ticket items with a media code for promo-code application.
 */
package com.obvovik.core.data.model

import com.google.gson.annotations.SerializedName

data class ApiApplyPromoCodeRequest(
    @SerializedName("tickets") val tickets: List<ApiPromoCodeTicketItem>,
    @SerializedName("mediaCode") val mediaCode: String
)
