package com.obvovik.core.data.model

import com.google.gson.annotations.SerializedName

/**
 * The signed-in user's details. Every field is nullable with a null default, so ApiUserDetails()
 * stands for an unknown (guest) user.
 */
data class ApiUserDetails(
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("email")
    val email: String? = null,
    @SerializedName("firstName")
    val firstName: String? = null,
    @SerializedName("lastName")
    val lastName: String? = null,
    @SerializedName("phone")
    val phone: String? = null,
    @SerializedName("passengerType")
    val passengerType: String? = null,
    @SerializedName("isSocialLogin")
    val isSocialLogin: Boolean? = null,
    @SerializedName("verified")
    val verified: Boolean? = null
)
