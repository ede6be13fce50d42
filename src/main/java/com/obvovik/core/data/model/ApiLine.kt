/*
 * Gson model of a line; name stays null when absent.
 */
package com.obvovik.core.data.model

import com.google.gson.annotations.SerializedName

data class ApiLine(
    @SerializedName(value = "name")
    val name: String? = null
)
