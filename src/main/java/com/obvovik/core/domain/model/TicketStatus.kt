/*
 * Lists ticket states, and each Gson serialized name equals its constant name, so JSON text and
 * enumValueOrNull lookups use the same spelling.
 */
package com.obvovik.core.domain.model

import com.google.gson.annotations.SerializedName

enum class TicketStatus {
    @SerializedName("Activated")
    Activated,

    @SerializedName("NotActivated")
    NotActivated,

    @SerializedName("Cancelled")
    Cancelled,

    @SerializedName("AnotherDeviceActivated")
    AnotherDeviceActivated,

    @SerializedName("Expired")
    Expired,

    @SerializedName("Used")
    Used,

    @SerializedName("Error")
    Error,

    @SerializedName("DeviceRemoved")
    DeviceRemoved;

    companion object {
        /**
         * Works for any enum type and matches the exact, case-sensitive constant name, so "Used"
         * gives Used, but "used" or an unknown name gives null.
         */
        inline fun <reified T : Enum<*>> enumValueOrNull(name: String): T? {
            return T::class.java.enumConstants?.firstOrNull { it.name == name }
        }
    }
}
