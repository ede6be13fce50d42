package com.obvovik.core.data.model

import com.google.gson.annotations.SerializedName

/**
 * The body of the e-mail subscription and e-mail check requests.
 */
data class ApiCheckEmail(
    @SerializedName("email")
    val email: String
)
