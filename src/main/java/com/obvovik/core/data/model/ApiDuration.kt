/*
 * Gson-mapped duration split into optional hour and minute counts.
 */
package com.obvovik.core.data.model

import com.google.gson.annotations.SerializedName

data class ApiDuration(
    @SerializedName("hours")
    val hours: Int? = null,
    @SerializedName("minutes")
    val minutes: Int? = null
)
