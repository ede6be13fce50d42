/*
 * Holds an authorization code from JSON; it stays null when absent.
 */
package com.obvovik.core.data.model

import com.google.gson.annotations.SerializedName

data class ApiAuthCode(
    @SerializedName("authorizationCode") val authorizationCode: String? = null
)
