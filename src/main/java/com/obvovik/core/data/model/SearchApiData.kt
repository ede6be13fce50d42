/*
 * Gson-mapped search data with origin and destination names, their numeric ids, and
 * departing/arriving strings; every field is optional and defaults to null.
 */
package com.obvovik.core.data.model

import com.google.gson.annotations.SerializedName

data class SearchApiData (
    @SerializedName("from")
    val from: String? = null,

    @SerializedName("fromId")
    val fromId: Long? = null,

    @SerializedName("to")
    val to: String? = null,

    @SerializedName("toId")
    val toId: Long? = null,

    @SerializedName("departing")
    val departing: String? = null,

    @SerializedName("arriving")
    val arriving: String? = null
)
