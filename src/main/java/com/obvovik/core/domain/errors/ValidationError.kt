/*
 * Wraps a list of ValidationErrorItem entries; the list type allows it to be empty.
 */
package com.obvovik.core.domain.errors

data class ValidationError(
    val errors: List<ValidationErrorItem>
)
