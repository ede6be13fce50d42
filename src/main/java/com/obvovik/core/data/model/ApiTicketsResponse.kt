/*
 * Holds a reply's tickets and links. Both are mutable and default to null, so readers must check
 * for null.
 */
package com.obvovik.core.data.model

import com.google.gson.annotations.SerializedName

data class ApiTicketsResponse (
    @SerializedName("tickets")
    var tickets: List<ApiTicketItem>? = null,
    @SerializedName("links")
    var links: List<ApiLink>? = null
)
