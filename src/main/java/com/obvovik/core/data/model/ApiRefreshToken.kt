package com.obvovik.core.data.model

import com.google.gson.annotations.SerializedName

/**
 * The body of the token refresh request.
 */
data class ApiRefreshToken(
    @SerializedName("refreshToken")
    val refreshToken: String
)
