/*
 * Request body carrying a Google token. The client field is "Android" unless a caller passes
 * another value.
 */
package com.obvovik.core.data.model

import com.google.gson.annotations.SerializedName

data class ApiGoogleUserSpecification(
    @SerializedName("token")
    val token: String? = null,
    @SerializedName("client")
    val client: String? = "Android"
)
