/*
 * Error of unknown kind. A null message becomes a default text.
 */
package com.obvovik.core.data.error

class UnknownError(
        message: String? = null,
        cause: Throwable? = null
) : Error(message ?: "Unknown error", cause)
