/*
 * Holds one route summary read from JSON, with ApiStop ends and an optional BigDecimal score.
 */
package com.obvovik.core.data.model

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

/**
 * Absent strings default to empty; absent stops and score default to null.
 */
data class ApiRoute(
    @SerializedName("id")
    val id: String = "",
    @SerializedName("routeServiceId")
    val routeServiceId: String = "",
    @SerializedName("name")
    val name: String = "",
    @SerializedName("lineName")
    val lineName: String = "",
    @SerializedName("origin")
    val origin: ApiStop? = null,
    @SerializedName("destination")
    val destination: ApiStop? = null,
    @SerializedName("score")
    val score: BigDecimal? = null,
)
