/*
 * Converts an API validation error into the domain ValidationError, keeping the order of its
 * items. Each item's field name selects an ErrorFieldEnum, and a null message or messageKey
 * becomes an empty string.
 */
package com.obvovik.core.data.mapper

import com.obvovik.core.data.error.ApiValidationError
import com.obvovik.core.data.error.ApiValidationErrorItem
import com.obvovik.core.domain.errors.ErrorFieldEnum
import com.obvovik.core.domain.errors.ValidationError
import com.obvovik.core.domain.errors.ValidationErrorItem

class ApiValidationErrorMapper {
    /**
     * Matching is exact and case-sensitive. A null name or any name not listed, such as "Email" or
     * "phone_number", falls back to GENERIC.
     */
    private fun convertApiValidationErrorFieldToErrorFieldEnum(apiValidationErrorFieldEnum: String?): ErrorFieldEnum {
        return when (apiValidationErrorFieldEnum) {
            "email" -> ErrorFieldEnum.EMAIL
            "password" -> ErrorFieldEnum.PASSWORD
            "firstName" -> ErrorFieldEnum.FIRST_NAME
            "lastName" -> ErrorFieldEnum.LAST_NAME
            "phone" -> ErrorFieldEnum.PHONE
            "passengerType" ->  ErrorFieldEnum.PASSENGER_TYPE
            else -> ErrorFieldEnum.GENERIC
        }
    }

    private fun convertApiValidationErrorItemToValidationErrorItem(apiValidationErrorItem: ApiValidationErrorItem): ValidationErrorItem {
        return ValidationErrorItem(
                convertApiValidationErrorFieldToErrorFieldEnum(apiValidationErrorItem.field),
                apiValidationErrorItem.message ?: "",
                apiValidationErrorItem.messageKey ?: ""
        )
    }

    fun convertApiValidationErrorToValidationError(validationError: ApiValidationError): ValidationError {
        // A null errors list yields a ValidationError with an empty list instead of failing. An
        // empty list also stays empty.
        return ValidationError(validationError.errors?.map {
            convertApiValidationErrorItemToValidationErrorItem(it)
        } ?: listOf())
    }
}
