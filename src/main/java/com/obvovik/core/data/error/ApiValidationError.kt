/*
 * Gson target for HTTP 400 bodies, holding a nullable list of field errors.
 */
package com.obvovik.core.data.error

import com.google.gson.annotations.SerializedName

data class ApiValidationError(
    @SerializedName("errors")
    val errors: List<ApiValidationErrorItem>? = null,
)
