/*
 * Describes a postal option by name and displayName, with its price nested as an ApiPrice; all
 * fields are nullable.
 */
package com.obvovik.core.data.model

import com.google.gson.annotations.SerializedName

data class ApiPostalOption(
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("displayName")
    val displayName: String? = null,
    @SerializedName("price")
    val price: ApiPrice? = null
)
