/*
 * Open exception whose message and cause are optional and exposed as overridden properties.
 */
package com.obvovik.core.data.error

open class Error(
    override val message: String? = null,
    override val cause: Throwable? = null,
) : Exception(message, cause)
