/*
 * Gson reads a zone's optional id and name into this holder.
 */
package com.obvovik.core.data.model

import com.google.gson.annotations.SerializedName

data class ApiZone(
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("name")
    val name: String? = null
)
