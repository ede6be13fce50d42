/*
 * Holds an optional delivery type mapped from the JSON key type; it is null unless given.
 */
package com.obvovik.core.domain.model

import com.google.gson.annotations.SerializedName

data class Delivery(
    @SerializedName("type") val type: String? = null,
)
