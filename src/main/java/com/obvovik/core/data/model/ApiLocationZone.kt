package com.obvovik.core.data.model

import com.google.gson.annotations.SerializedName

/**
 * The zone at a position: a region zone without its polygon.
 */
data class ApiLocationZone(
    @SerializedName("code")
    val code: String? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("region")
    val region: String? = null,
    @SerializedName("regionCode")
    val regionCode: String? = null,
    @SerializedName("places")
    val places: List<String>? = null,
    @SerializedName("pdfLink")
    val pdfLink: String? = null
)
