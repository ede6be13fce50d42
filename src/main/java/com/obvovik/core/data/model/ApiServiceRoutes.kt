/*
 * Groups a service id with its route details and PDF entries, read from JSON.
 */
package com.obvovik.core.data.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable, so check before use.
 */
@Keep
data class ApiServiceRoutes(
    @SerializedName("id")
    val id: String? = "",
    @SerializedName("routes")
    val routes: List<ApiRouteDetails>? = null,
    @SerializedName("pdfs")
    val pdfs: List<ApiRoutePdf>? = null
)
