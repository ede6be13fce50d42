/*
 * Gson-mapped payload carrying a token and a client name that defaults to "Android".
 */
package com.obvovik.core.data.model

import com.google.gson.annotations.SerializedName

data class ApiFaceBookUserSpecification(
    @SerializedName("token")
    val token: String? = null,
    @SerializedName("client")
    val client: String? = "Android"
)
