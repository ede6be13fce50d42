/*
 * Carries one order's full details; as a plain class, not a data class, it compares by reference
 * and has no copy.
 */
package com.obvovik.core.domain.model

import org.threeten.bp.OffsetDateTime

class PurchaseDetails(
    val orderIdRaw: String,
    val orderId: String?,
    val amount: Price,
    val createdAt: OffsetDateTime?,
    val fulfilment: PurchaseFulfilment,
    val paymentMethod: PaymentMethod?,
    val tickets: List<PurchaseDetailsTicket>,
    val downloadLink: String,
    val downloadTicketsRefLink: String?,
    val primaryEmail: String?,
    val additionalEmail: String?,
)
