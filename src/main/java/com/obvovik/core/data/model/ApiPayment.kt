/*
 * Payment JSON with capitalised keys, where amount, client nonce and user id are all declared as
 * non-null doubles.
 */
package com.obvovik.core.data.model

import com.google.gson.annotations.SerializedName

data class ApiPayment(
    @SerializedName("Amount")
    val amount: Double,
    @SerializedName("ClientNonce")
    val nonce: Double,
    @SerializedName("UserId")
    val userId: Double
)
