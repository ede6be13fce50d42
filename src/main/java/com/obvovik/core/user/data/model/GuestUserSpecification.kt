package com.obvovik.core.user.data.model

/**
 * The email a guest gives instead of an account.
 */
data class GuestUserSpecification(
    val email: String
)
