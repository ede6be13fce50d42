/*
 * A Gson-mapped stop: its name, id, position and distance, each nullable and null when absent.
 */
package com.obvovik.core.data.model

import com.google.gson.annotations.SerializedName

data class ApiNearbyStop(
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("position")
    val position: ApiPosition? = null,
    @SerializedName("distance")
    val distance: ApiDistance? = null
)
