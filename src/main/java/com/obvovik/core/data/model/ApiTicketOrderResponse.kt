/*
 * Wrapper for a ticket order reply. ticketOrder is null by default.
 */
package com.obvovik.core.data.model

import com.google.gson.annotations.SerializedName

data class ApiTicketOrderResponse(
    @field:SerializedName("ticketOrder") val ticketOrder: ApiTicketOrder? = null
)
