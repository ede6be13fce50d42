package com.obvovik.core.data.model

import com.google.gson.annotations.SerializedName

/**
 * The passenger an ordered ticket is for.
 */
data class ApiPassengerDetails(
    @SerializedName("email")
    val email: String
)
