/*
 * Gson-mapped FAQ links: a base URL plus screen items, both null when absent.
 */
package com.obvovik.core.data.model

import com.google.gson.annotations.SerializedName

data class ApiFaqLinks(
    @SerializedName("baseUrl")
    val baseUrl: String? = null,
    @SerializedName("screens")
    val screens: List<ApiScreensItem>? = null
)
