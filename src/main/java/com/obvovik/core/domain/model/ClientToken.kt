/*
 * Wraps a single client token string in its own type.
 */
package com.obvovik.core.domain.model

data class ClientToken(
    val clientToken: String,
)
