/*
 * Converts stored purchases and their tickets into domain purchases and history pages, and
 * converts a domain purchase back into a storable entity. Ticket conversion is handed to
 * PurchaseTicketMapper. DateTimeUtil converts dates between epoch milliseconds and OffsetDateTime.
 */
package com.obvovik.core.purchase.data.mapper

import com.obvovik.core.domain.model.Purchase
import com.obvovik.core.domain.model.PurchaseHistoryPage
import com.obvovik.core.purchase.persistance.purchase.PurchaseEntity
import com.obvovik.core.purchase.persistance.purchase.PurchaseWithTickets
import com.obvovik.core.util.DateTimeUtil

internal class PurchaseMapper(
    private val ticketMapper: PurchaseTicketMapper,
    private val dateTimeUtil: DateTimeUtil
) {
    // Convert from db entity to domain model
    private fun convertPurchaseEntityToPurchase(tickets: PurchaseWithTickets): Purchase {
        val bookingId = tickets.purchase.bookingId
        // bookingIdRaw is filled from the same stored bookingId, so both fields of the result hold
        // one value.
        val bookingReference = tickets.purchase.bookingId
        val totalAmount = tickets.purchase.totalAmount
        // A null stored date stays null; otherwise the number is widened to Long milliseconds
        // before conversion.
        val date = tickets.purchase.date?.let { dateTimeUtil.convertMillisecondsToOffsetDateTime(it.toLong()) }
        val ticketList = tickets.tickets.map {
            ticketMapper.convertTicketEntityToTicket(it)
        }
        return Purchase(
            bookingId = bookingId,
            bookingIdRaw = bookingReference,
            totalAmount = totalAmount,
            date = date,
            tickets = ticketList
        )
    }

    fun convertPurchaseEntitiesToPurchaseHistoryPage(purchaseEntities: List<PurchaseWithTickets>): PurchaseHistoryPage {
        val purchases = purchaseEntities.map { convertPurchaseEntityToPurchase(it) }
        // Pages read from the database carry null as the second argument.
        return PurchaseHistoryPage(purchases,null)
    }

    fun convertPurchaseToPurchaseEntity(purchase: Purchase): PurchaseEntity {
        val bookingId = purchase.bookingId
        val totalAmount = purchase.totalAmount
        // Tickets are not part of this entity; the provider converts them separately and inserts
        // them alongside it.
        val date = purchase.date?.let { dateTimeUtil.convertOffsetDateTimeToMilliSeconds(it) }
        return PurchaseEntity(bookingId = bookingId, totalAmount = totalAmount, date = date)
    }
}
