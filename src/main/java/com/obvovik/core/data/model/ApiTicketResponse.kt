/*
 * Wrapper for one ticket in a reply. ticket is null by default.
 */
package com.obvovik.core.data.model

import com.google.gson.annotations.SerializedName

data class ApiTicketResponse(
    @SerializedName("ticket") val ticket: ApiTicketItem? = null
)
