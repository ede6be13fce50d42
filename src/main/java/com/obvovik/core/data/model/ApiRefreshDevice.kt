/*
 * Serialized body that sends a required token plus a client type and device model, both defaulted
 * from this device.
 */
package com.obvovik.core.data.model

import android.os.Build
import com.google.gson.annotations.SerializedName

data class ApiRefreshDevice(
    @SerializedName("token")
    val token: String,
    @SerializedName("clientType")
    val clientType: String = "android",
    @SerializedName("deviceModel")
    val deviceModel: String = "${Build.MANUFACTURER} ${Build.MODEL}"
)
