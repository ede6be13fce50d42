/*
 * Gson-mapped error body that holds only an optional message key.
 */
package com.obvovik.core.data.error

import com.google.gson.annotations.SerializedName

data class ApiForbiddenError(
    @SerializedName("messageKey")
    val messageKey: String? = null,
)
