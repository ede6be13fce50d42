/*
 * Error for a missing item. A null message becomes a default text.
 */
package com.obvovik.core.data.error

class NoItemFoundError(message: String? = null, cause: Throwable? = null) :
        Error(message ?: "No item found", cause)
