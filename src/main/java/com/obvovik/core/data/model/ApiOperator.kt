package com.obvovik.core.data.model

import com.google.gson.annotations.SerializedName

/**
 * The bus operator: its id (an operator brand name) and its colour (#RRGGBB).
 */
data class ApiOperator(
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("color")
    val color: String? = null
)
