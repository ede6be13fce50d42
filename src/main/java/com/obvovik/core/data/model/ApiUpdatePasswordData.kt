package com.obvovik.core.data.model

internal data class ApiUpdatePasswordData(
    val oldPassword: String,
    val newPassword: String,
)
