/*
 * Builds one display line per ticket, pairing its passenger type with an amount-and-name string.
 */
package app.purchasehistory

import app.purchasehistory.model.PurchaseDetail
import app.strings.StringResources
import com.obvovik.core.domain.model.PassengerType
import com.obvovik.core.domain.model.PurchaseTicket
import com.obvovik.core.util.ResourceUtil

class TicketViewDataMapper(
    private val resourceUtil: ResourceUtil
) {
    fun mapTickets(tickets: List<PurchaseTicket>, passengerTypes: List<PassengerType>): List<PurchaseDetail> {
        return tickets.map {
            // The first type whose key matches is used; if none matches, !! throws and the whole
            // mapping fails.
            val passengerType: PassengerType =
                passengerTypes.firstOrNull { type -> it.passengerType == type.passengerKey }!!
            PurchaseDetail(passengerType, resourceUtil.getString(StringResources.ticketAmountAndName, it.amount, it.name))
        }
    }
}
