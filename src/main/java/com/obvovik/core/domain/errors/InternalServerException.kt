/*
 * Exception that carries an InternalServiceError next to its message; cause defaults to a new
 * Throwable.
 */
package com.obvovik.core.domain.errors

class InternalServerException(
    val internalServiceError: InternalServiceError,
    message: String,
    cause: Throwable = Throwable()
) : Exception(message, cause)
