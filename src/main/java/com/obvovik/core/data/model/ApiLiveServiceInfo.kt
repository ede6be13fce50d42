/*
 * Gson model of a live service's details; each field is nullable with a null default, so a missing
 * key leaves it null.
 */
package com.obvovik.core.data.model

import com.google.gson.annotations.SerializedName

/**
 * The key cancelled feeds isCancelled, a nullable Boolean, so absent stays distinct from false.
 */
data class ApiLiveServiceInfo(
    @SerializedName(value = "id")
    val id: String? = null,
    @SerializedName(value = "cancelled")
    val isCancelled: Boolean? = null,
    @SerializedName(value = "lastStop")
    val lastStop: String? = null,
    @SerializedName(value = "line")
    val line: ApiLine? = null,
    @SerializedName(value = "operator")
    val operator: ApiOperator? = null,
    @SerializedName(value = "position")
    val position: ApiPositionWithDirection? = null,
    @SerializedName(value = "routeProgress")
    val routeProgress: ApiRouteProgress? = null
)
