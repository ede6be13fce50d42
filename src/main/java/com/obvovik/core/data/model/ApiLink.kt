/*
 * Gson model of a link, pairing the rel and href strings.
 */
package com.obvovik.core.data.model

import com.google.gson.annotations.SerializedName

data class ApiLink(
    @SerializedName("rel") val rel: String? = null,
    @SerializedName("href") val href: String? = null,
)
