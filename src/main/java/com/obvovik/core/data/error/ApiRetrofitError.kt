/*
 * Generic error body that createErrorMessage parses to pick a message.
 */
package com.obvovik.core.data.error

data class ApiRetrofitError(
    val error: String,
    val title: String,
    val details: String?,
    val code: String?,
    val messageKey: String?,
)
