/*
 * Finds the fare a ticket can be renewed with, as a function object applied to a zone's fares.
 */
package app.fares

import com.obvovik.core.domain.errors.NotFoundException
import com.obvovik.core.domain.model.Fare
import com.obvovik.core.domain.model.FaresForZone
import com.obvovik.core.tickets.data.model.TicketViewData

internal class RenewalFareFinder(private val ticketViewData: TicketViewData) : (FaresForZone) -> Fare {
    /**
     * Passenger key and period are compared ignoring case. The first matching fare wins, and no
     * match throws NotFoundException.
     */
    override fun invoke(faresForZone: FaresForZone): Fare =
        faresForZone.fares.firstOrNull { fare ->
            fare.passengerType.passengerKey.equals(
                ticketViewData.passengerType.passengerKey,
                true
            ) && fare.period.equals(ticketViewData.period, true)
        } ?: throw NotFoundException("Can't fare to renew ticket")
}
