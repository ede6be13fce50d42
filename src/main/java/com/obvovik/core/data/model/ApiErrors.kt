/*
 * Wraps a non-null list of validation error items as one value.
 */
package com.obvovik.core.data.model

import com.obvovik.core.data.error.ApiValidationErrorItem

data class ApiErrors(
    val errors: List<ApiValidationErrorItem>,
)
