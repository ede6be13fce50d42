/*
 * Gson-mapped service disruption with a headline, body, severity, validity strings, the stops and
 * routes it affects, and a cancelled flag.
 */
package com.obvovik.core.data.model

import com.google.gson.annotations.SerializedName

/**
 * Declared as a plain class rather than a data class, so instances compare by identity and get no
 * generated copy or toString.
 */
class ApiDisruption(
    @SerializedName("head")
    val head: String? = null,
    @SerializedName("severity")
    val severity: String? = null,
    @SerializedName("stops")
    val stops: List<ApiStop>? = emptyList(),
    @SerializedName("routes")
    val routes: List<ApiRoute>? = emptyList(),
    @SerializedName("validFrom")
    val validFrom: String? = null,
    @SerializedName("body")
    val body: String? = null,
    @SerializedName("validTo")
    val validTo: String? = null,
    @SerializedName("cancelled")
    val cancelled: Boolean? = false
)
