/*
 * Throwable form of Error, which converts back with the same message and cause.
 */
package com.obvovik.core.data.error

class ErrorThrowable(override val message: String? = null, override val cause: Throwable? = null): Throwable(message) {
    fun toError() = Error(message, cause)
}
