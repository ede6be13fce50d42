package app.tickets2

import com.obvovik.core.data.api.DataSourceType
import com.obvovik.core.tickets.domain.contract.TicketContract
import n8.x_2

class TicketRepository(
    private val scheduler: x_2,
    private val ticketContract: TicketContract
) {

    /**
     * Every method passes the contract result through H(scheduler), so all calls share this one
     * scheduler.
     */
    fun activateTicket(id: String) =
        ticketContract.activateTicket(id).H(scheduler)

    /**
     * Same request as getTicketsPage, with before set to an empty string.
     */
    fun getTickets(dataSourceType: DataSourceType) =
        getTicketsPage(dataSourceType, "")

    /**
     * The first argument false picks the non-archived list; getArchivedTickets differs only by
     * passing true.
     */
    fun getTicketsPage(
        dataSourceType: DataSourceType,
        before: String
    ) = ticketContract.getTickets(
        false,
        before,
        dataSourceType
    ).H(scheduler)

    fun getArchivedTickets(
        dataSourceType: DataSourceType,
        before: String
    ) = ticketContract.getTickets(
        true,
        before,
        dataSourceType
    ).H(scheduler)

    fun getTicketDetails(
        id: String,
        dataSourceType: DataSourceType
    ) = ticketContract.getTicketDetails(id, dataSourceType).H(scheduler)

    fun moveTicket(id: String, code: String) =
        ticketContract.moveTicket(id, code).H(scheduler)

    fun removeTicketFromDevice(id: String) =
        ticketContract.removeTicketFromDevice(id).H(scheduler)
}
