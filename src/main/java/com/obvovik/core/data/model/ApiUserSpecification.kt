package com.obvovik.core.data.model

import com.google.gson.annotations.SerializedName

/**
 * The sign-up request.
 */
data class ApiUserSpecification(
    @SerializedName("firstName")
    val firstName: String,
    @SerializedName("lastName")
    val lastName: String,
    @SerializedName("email")
    val email: String,
    @SerializedName("passengerType")
    val passengerType: String?,
    @SerializedName("phoneNumber")
    val phoneNumber: String,
    @SerializedName("password")
    val password: String,
    @SerializedName("marketingChecked")
    val marketingChecked: Boolean,
    @SerializedName("marketingSms")
    val marketingSms: Boolean,
    @SerializedName("marketingInAppMessaging")
    val marketingInAppMessaging: Boolean,
    @SerializedName("optPushNotification")
    val optPushNotification: Boolean
)
