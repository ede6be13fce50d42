/*
 * Converts an Error into an ErrorThrowable with the same message and cause.
 */
package com.obvovik.core.data.error

fun Error.toThrowable() = ErrorThrowable(message, cause)
