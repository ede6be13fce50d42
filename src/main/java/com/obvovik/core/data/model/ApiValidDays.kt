/*
 * Gson reads a pair of optional whole-number day bounds into this holder.
 */
package com.obvovik.core.data.model

import com.google.gson.annotations.SerializedName

data class ApiValidDays(
    @SerializedName("less")
    val less: Int? = null,
    @SerializedName("greater")
    val greater: Int? = null
)
