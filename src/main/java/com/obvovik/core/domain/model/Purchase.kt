/*
 * Summarizes one purchase: booking ids, total price, an optional date and its tickets.
 */
package com.obvovik.core.domain.model

import org.threeten.bp.OffsetDateTime

data class Purchase(
    val bookingIdRaw: String,
    val bookingId: String,
    val totalAmount: Price,
    val date: OffsetDateTime?,
    val tickets: List<PurchaseTicket>,
)
