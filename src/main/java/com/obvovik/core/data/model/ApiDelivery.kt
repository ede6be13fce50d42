/*
 * Gson-mapped delivery type, which defaults to "MTicket" when not supplied.
 */
package com.obvovik.core.data.model

import com.google.gson.annotations.SerializedName

data class ApiDelivery(
    @SerializedName("type")
    val type: String = "MTicket"
)
