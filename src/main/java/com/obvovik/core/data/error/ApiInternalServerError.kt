/*
 * Gson target for HTTP 500 error bodies. Every field defaults to null, so an empty instance serves
 * as the fallback when parsing fails.
 */
package com.obvovik.core.data.error

import com.google.gson.annotations.SerializedName

data class ApiInternalServerError(
    @SerializedName("refId")
    val refId: String? = null,
    @SerializedName("errorMessage")
    val errorMessage: String? = null,
    @SerializedName("messageKey")
    val messageKey: String? = null,
)
