/*
 * Holds one flag telling whether an account already exists.
 */
package com.obvovik.core.domain.model

data class GuestUserStatus(
        val accountExists: Boolean
)
