/*
 * Exception whose cause must be supplied by the caller, since no default is given.
 */
package com.obvovik.core.domain.errors

class SilentException(
    message: String,
    cause: Throwable
) : Exception(message, cause)
