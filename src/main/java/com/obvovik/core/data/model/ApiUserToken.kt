/*
 * Gson maps an authentication response's tokens and account flags onto this immutable holder.
 */
package com.obvovik.core.data.model

import com.google.gson.annotations.SerializedName

/**
 * Every property defaults to null, so absent JSON keys stay null.
 */
data class ApiUserToken(
    @SerializedName("accessToken")
    val accessToken: String? = null,
    @SerializedName("refreshToken")
    val refreshToken: String? = null,
    @SerializedName("confirmationToken")
    val confirmationToken: String? = null,
    @SerializedName("verified")
    val verified: Boolean? = null,
    @SerializedName("isNew")
    val isNew: Boolean? = null
)
