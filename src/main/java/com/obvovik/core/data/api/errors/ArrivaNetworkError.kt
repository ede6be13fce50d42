/*
 * Exception that carries only a message and no cause.
 */
package com.obvovik.core.data.api.errors

class ArrivaNetworkError(
    message: String,
) : Exception(message)
