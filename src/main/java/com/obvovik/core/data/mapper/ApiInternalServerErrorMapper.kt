/*
 * Maps an API internal server error to the domain InternalServiceError. A null refId or
 * errorMessage becomes an empty string, while messageKey passes through unchanged.
 */
package com.obvovik.core.data.mapper

import com.obvovik.core.data.error.ApiInternalServerError
import com.obvovik.core.domain.errors.InternalServiceError

class ApiInternalServerErrorMapper() {
    fun convertApiInternalServiceErrorToInternalServiceError(internalServiceError: ApiInternalServerError): InternalServiceError {
        return InternalServiceError(
                internalServiceError.refId ?: "",
                internalServiceError.errorMessage ?: "",
                internalServiceError.messageKey
        )
    }
}
