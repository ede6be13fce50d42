/*
 * Mutable currency and value pair; @JvmField exposes both to Java as public fields without getters
 * or setters.
 */
package com.obvovik.core.data.model

import com.google.gson.annotations.SerializedName

data class ApiPrice(
    @JvmField
    @SerializedName("currency")
    var currency: String? = null,
    @JvmField
    @SerializedName("value")
    var value: Double? = null
)
