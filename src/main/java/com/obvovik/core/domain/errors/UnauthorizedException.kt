/*
 * Message-only exception; when no cause is passed, a new Throwable becomes the cause.
 */
package com.obvovik.core.domain.errors

class UnauthorizedException(
    message: String,
    cause: Throwable = Throwable()
) : Exception(message, cause)
