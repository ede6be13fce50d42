/*
 * Registration body whose client type and device model default to values taken from the running
 * device.
 */
package com.obvovik.core.data.model

import android.os.Build
import com.google.gson.annotations.SerializedName

data class ApiRegisterDevice(
    @SerializedName("clientType")
    val clientType: String = CURRENT_CLIENT_TYPE,
    @SerializedName("deviceModel")
    val deviceModel: String = "${Build.MANUFACTURER} ${Build.MODEL}"
) {
    companion object {
        /**
         * Const default for clientType, readable without building an instance.
         */
        const val CURRENT_CLIENT_TYPE = "android"
    }
}
