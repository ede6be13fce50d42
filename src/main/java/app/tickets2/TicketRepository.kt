/*
 * Thin wrapper over TicketContract that forwards each ticket call and returns the contract's
 * stream.
 */
package app.tickets2

import com.obvovik.core.data.api.DataSourceType
import com.obvovik.core.tickets.domain.contract.TicketContract
import io.reactivex.Scheduler

class TicketRepository(
    private val scheduler: Scheduler,
    private val ticketContract: TicketContract
) {

    /**
     * Every method passes the contract result through subscribeOn(scheduler), so all calls share this one
     * scheduler.
     */
    fun activateTicket(id: String) =
        ticketContract.activateTicket(id).subscribeOn(scheduler)

    /**
     * Requests the first page by passing an empty before cursor to getTicketsPage.
     */
    fun getTickets(dataSourceType: DataSourceType) =
        getTicketsPage(dataSourceType, "")

    /**
     * Passes false as the first argument to getTickets.
     */
    fun getTicketsPage(
        dataSourceType: DataSourceType,
        before: String
    ) = ticketContract.getTickets(
        false,
        before,
        dataSourceType
    ).subscribeOn(scheduler)

    /**
     * Identical to getTicketsPage except that it passes true instead of false as the first
     * argument.
     */
    fun getArchivedTickets(
        dataSourceType: DataSourceType,
        before: String
    ) = ticketContract.getTickets(
        true,
        before,
        dataSourceType
    ).subscribeOn(scheduler)

    fun getTicketDetails(
        id: String,
        dataSourceType: DataSourceType
    ) = ticketContract.getTicketDetails(id, dataSourceType).subscribeOn(scheduler)

    /**
     * The id and code are forwarded unchanged, and no validation happens here.
     */
    fun moveTicket(id: String, code: String) =
        ticketContract.moveTicket(id, code).subscribeOn(scheduler)

    fun removeTicketFromDevice(id: String) =
        ticketContract.removeTicketFromDevice(id).subscribeOn(scheduler)
}
