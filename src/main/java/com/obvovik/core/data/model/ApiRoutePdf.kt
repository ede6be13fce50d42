/*
 * Carries a name and URL from JSON; either may be null.
 */
package com.obvovik.core.data.model

import com.google.gson.annotations.SerializedName

data class ApiRoutePdf(
    @SerializedName("name")
    val name: String? = "",
    @SerializedName("url")
    val url: String? = null,
)
