/*
 * Holds a route's full details from JSON: line, operator, link, end stops, related routes, stops
 * and polylines.
 */
package com.obvovik.core.data.model

import com.google.gson.annotations.SerializedName

/**
 * Only polylines lacks a default, so Kotlin callers must pass it; it nests polylines of points of
 * nullable doubles.
 */
data class ApiRouteDetails(
    @SerializedName("id")
    val id: String?= "",
    @SerializedName("name")
    val name: String?= "",
    @SerializedName("line")
    val line: ApiLine? = null,
    @SerializedName("operator")
    val operator: ApiOperator? = null,
    @SerializedName("link")
    val link: String? = null,
    @SerializedName("origin")
    val origin: ApiStop? = null,
    @SerializedName("destination")
    val destination: ApiStop? = null,
    @SerializedName("relatedServices")
    val relatedServices: List<ApiRoute>? = null,
    @SerializedName("stops")
    val stops: List<ApiStop>? = null,
    @SerializedName("polylines")
    val polylines: List<List<List<Double?>>>?,
)
