/*
 * One field error inside a validation body. The field, message and message key are all nullable
 * and default to null.
 */
package com.obvovik.core.data.error

import com.google.gson.annotations.SerializedName

data class ApiValidationErrorItem(
    @SerializedName("field")
    val field: String? = null,
    @SerializedName("message")
    val message: String? = null,
    @SerializedName("messageKey")
    val messageKey: String? = null,
)
