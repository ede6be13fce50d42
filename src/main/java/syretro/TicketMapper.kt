/*
 * Maps a ticket order into one view item per ticket, each matched to a passenger type by key. It
 * returns these together with the order's total price, which is left unformatted.
 */
package syretro

import com.obvovik.core.domain.model.PassengerType
import com.obvovik.core.domain.model.Price
import com.obvovik.core.domain.model.TicketOrder
import ticket.viewdata.TicketViewData2
import java.text.NumberFormat

class TicketMapper {

    /**
     * Formats the amount as currency using the locale that the price's currency supplies.
     */
    private fun Price.formatPrice(): String {
        return NumberFormat.getCurrencyInstance(currency.toLocale()).format(value)
    }

    fun mapTickets(
        ticketOrder: TicketOrder,
        passengerTypes: List<PassengerType>,
    ): Pair<List<TicketViewData2>, Price> {
        // When several passenger types share a key, the first one wins. A ticket with no match
        // gets DEFAULT_PASSENGER.
        val mappedTickets =
            ticketOrder.tickets.map { ticket ->

                val type =
                    passengerTypes
                        .firstOrNull { ticket.passengerKey == it.passengerKey }
                        ?: PassengerType.DEFAULT_PASSENGER
                // period feeds both the display name and validTill, and the ticket description is
                // passed on as infoLink.
                TicketViewData2(
                    id = ticket.id,
                    fareId = ticket.fareId,
                    passengerTypeName = "${ticket.passengerTypeName} ${ticket.period} ${ticket.zoneName}",
                    validTill = ticket.period,
                    infoLink = ticket.description,
                    price = ticket.price.formatPrice(),
                    validityZone = "${ticket.regionName} ${ticket.zoneName}",
                    passengerType = type,
                )
            }
        // The total comes straight from the order, not summed from the tickets.
        return Pair(mappedTickets, ticketOrder.price)
    }
}
