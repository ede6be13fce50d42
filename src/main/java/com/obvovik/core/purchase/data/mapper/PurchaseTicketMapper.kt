/*
 * Copies passenger type, name and amount field by field between stored ticket entities and domain
 * tickets, in both directions. Lists are converted element by element and keep their order.
 */
package com.obvovik.core.purchase.data.mapper

import com.obvovik.core.domain.model.PurchaseTicket
import com.obvovik.core.purchase.persistance.purchase.PurchaseTicketEntity

internal class PurchaseTicketMapper {
    private fun convertTicketToTicketEntity(ticket: PurchaseTicket): PurchaseTicketEntity {
        val passengerType = ticket.passengerType
        val name = ticket.name
        val amount = ticket.amount
        return PurchaseTicketEntity(passengerType = passengerType, name = name, amount = amount)
    }

    fun convertTicketEntityToTicket(ticketEntity: PurchaseTicketEntity): PurchaseTicket {
        val passengerType = ticketEntity.passengerType
        val name = ticketEntity.name
        val amount = ticketEntity.amount
        // Arguments are positional here, so they must follow PurchaseTicket's constructor order.
        return PurchaseTicket(passengerType, name, amount)
    }

    fun convertTicketsToTicketEntities(tickets: List<PurchaseTicket>): List<PurchaseTicketEntity>{
        return tickets.map { convertTicketToTicketEntity(it) }
    }
}
