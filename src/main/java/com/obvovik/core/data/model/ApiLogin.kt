package com.obvovik.core.data.model

import com.google.gson.annotations.SerializedName

/**
 * The log-in request; codeChallenge is derived from the verifier sent later with the token request.
 */
data class ApiLogin(
    @SerializedName("email")
    val email: String,
    @SerializedName("password")
    val password: String,
    @SerializedName("codeChallenge")
    val codeChallenge: String
)
