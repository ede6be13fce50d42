/*
 * Gson model for a text block with a title; either field may be null.
 */
package com.obvovik.core.data.model

import com.google.gson.annotations.SerializedName

data class ApiInformation(
    @SerializedName("body")
	val body: String? = null,

    @SerializedName("title")
    val title: String? = null
)
