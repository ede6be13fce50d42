/*
 * Carries the current password and the new one together for a password change.
 */
package com.obvovik.core.data.model

data class ApiUpdatePasswordData(
    val oldPassword: String,
    val newPassword: String,
)
