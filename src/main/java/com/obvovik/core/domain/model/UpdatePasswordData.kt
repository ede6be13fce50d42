/*
 * Carries the old and new password together for a password change.
 */
package com.obvovik.core.domain.model

data class UpdatePasswordData(
    val oldPassword: String,
    val newPassword: String
)
