/*
 * Value record of a reference id, an error message and an optional message key; data class
 * equality compares all three.
 */
package com.obvovik.core.domain.errors

data class InternalServiceError(
    val refId: String,
    val errorMessage: String,
    val messageKey: String? = null
) {
    companion object {
        const val DEFAULT_REF_ID = ""
        const val DEFAULT_ERROR_MESSAGE = ""
    }
}
