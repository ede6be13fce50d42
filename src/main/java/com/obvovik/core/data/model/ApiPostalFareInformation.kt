/*
 * Groups a fare's activation type and value, both strings, with its valid days as a nested
 * ApiValidDays object, each nullable.
 */
package com.obvovik.core.data.model

import com.google.gson.annotations.SerializedName

data class ApiPostalFareInformation(
    @SerializedName("activationType")
    val activationType: String? = null,
    @SerializedName("value")
    val value: String? = null,
    @SerializedName("validDays")
    val validDays: ApiValidDays? = null
)
