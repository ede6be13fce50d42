/*
 * Exception that carries a ValidationError next to its message; cause defaults to a new Throwable.
 */
package com.obvovik.core.domain.errors

class ExternalAuthInvalid(
    val validationError: ValidationError,
    message: String,
    cause: Throwable = Throwable()
) : Exception(message, cause)
