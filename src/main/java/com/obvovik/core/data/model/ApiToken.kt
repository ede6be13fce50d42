/*
 * Request body pairing an authorization code with its code verifier. clientId is "android" unless
 * the caller sets another value.
 */
package com.obvovik.core.data.model

import com.google.gson.annotations.SerializedName

data class ApiToken(
    @SerializedName("authorizationCode") val authorizationCode: String? = null,
    @SerializedName("codeVerifier") val codeVerifier: String? = null,
    @SerializedName("clientId") val clientId: String = "android"
)
