package com.obvovik.core.data.model

import com.google.gson.annotations.SerializedName

/**
 * The editable user details, sent and echoed back by the details update.
 */
data class ApiUserInfo(
    @SerializedName("firstName")
    val firstName: String,
    @SerializedName("lastName")
    val lastName: String,
    @SerializedName("passengerType")
    val passengerType: String,
    @SerializedName("phone")
    val phone: String,
    @SerializedName("email")
    val email: String
)
