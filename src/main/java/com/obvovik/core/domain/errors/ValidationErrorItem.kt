/*
 * One error tied to an ErrorFieldEnum value, with its text and a required message key, unlike the
 * nullable one in InternalServiceError.
 */
package com.obvovik.core.domain.errors

data class ValidationErrorItem(
    val field: ErrorFieldEnum,
    val message: String,
    val messageKey: String
) {
    companion object {
        const val DEFAULT_FIELD = ""
        const val DEFAULT_MESSAGE = ""
        const val DEFAULT_MESSAGE_KEY = ""
    }
}
