/*
 * Holds one ticket order with its price, fulfilment and tickets, and EMPTY_TICKET_ORDER is a
 * shared placeholder built from the companion defaults.
 */
package com.obvovik.core.domain.model

data class TicketOrder(
    val orderId: String,
    val status: String,
    val createdAt: String,
    val price: Price,
    val fulfilment: Fulfilment,
    val tickets: List<TicketItem>
) {
    companion object {
        const val DEFAULT_ORDER_ID = ""
        const val DEFAULT_STATUS = ""
        const val DEFAULT_CREATED_AT = ""
        /**
         * Reuses the empty instances of Price and Fulfilment, and the ticket list is empty, so the
         * placeholder holds no tickets.
         */
        private val DEFAULT_PRICE = Price.EMPTY_PRICE
        private val DEFAULT_FULFILMENT = Fulfilment.EMPTY_FULFILMENT
        private val DEFAULT_TICKETS = emptyList<TicketItem>()

        val EMPTY_TICKET_ORDER =
            TicketOrder(
                orderId = DEFAULT_ORDER_ID,
                status = DEFAULT_STATUS,
                createdAt = DEFAULT_CREATED_AT,
                price = DEFAULT_PRICE,
                fulfilment = DEFAULT_FULFILMENT,
                tickets = DEFAULT_TICKETS
            )
    }
}
