package com.obvovik.core.domain.model

import datetime.DateTime

/**
 * The date is nullable, so callers must handle a purchase without one.
 */
data class Purchase(
    val bookingIdRaw: String,
    val bookingId: String,
    val totalAmount: Price,
    val date: DateTime?,
    val tickets: List<PurchaseTicket>,
)
