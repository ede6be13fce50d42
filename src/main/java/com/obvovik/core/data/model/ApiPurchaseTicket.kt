/*
 * Pairs a passenger type with a ticket name and amount, bound to JSON keys by Gson. In the
 * constructor, name defaults to empty and amount to zero.
 */
package com.obvovik.core.data.model

import com.google.gson.annotations.SerializedName

data class ApiPurchaseTicket(
    @SerializedName("passengerType") val passengerType: String,
    @SerializedName("name") val name: String = "",
    @SerializedName("amount") val amount: Int = 0,
)
