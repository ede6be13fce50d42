/*
 * Carries the single email field of a password-reset JSON body, which is null when unset.
 */
package com.obvovik.core.data.model

import com.google.gson.annotations.SerializedName

data class ApiPasswordReset(
    @SerializedName("email")
    val email: String? = null
)
