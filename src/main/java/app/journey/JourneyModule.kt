package app.journey

import com.obvovik.core.data.api.DataSourceType
import com.obvovik.core.domain.model.TicketStatus
import com.obvovik.core.tickets.domain.contract.TicketContract
import com.obvovik.core.util.DateTimeUtil
import io.reactivex.Scheduler
import io.reactivex.Single

/**
 * Checks the user's tickets.
 *
 */
class TicketSource(
    private val scheduler: Scheduler,
    private val ticketContract: TicketContract,
    private val dateTimeUtil: DateTimeUtil
) {

    /**
     * Returns true if condition satisfies:
     * if there is any activated ticket
     * or
     * if there is any not activated ticket which is not expired yet.
     * otherwise returns false
     *
     * @param dataSourceType the type of the data source
     * @return emitted Single instance
     */
    fun hasValidTickets(dataSourceType: DataSourceType): Single<Boolean> {

        return ticketContract.getTickets(
            false,
            "",
            dataSourceType
        )
            .map { tickets ->
                if (tickets.any { it.status == TicketStatus.Activated }) {
                    // An activated ticket counts as valid whatever its validity date.
                    true
                } else {
                    val notActivatedTickets = tickets.filter { it.status == TicketStatus.NotActivated }
                    // An empty ticket list gives false. A NotActivated ticket counts only if its
                    // validTo has not passed.
                    notActivatedTickets.any { isNotExpired(it.validity.validTo) }
                }
            }
            .subscribeOn(scheduler)
    }

    /**
     * Returns the check result whether it is expired or not.
     *
     * @param date the expire string date of the ticket
     * @return true if the date can't be parsed or is after now
     */
    private fun isNotExpired(date: String): Boolean {
        val parsedDate = dateTimeUtil.parseOffsetDateTime(date)
        // An unparseable validTo counts as not expired, so such a NotActivated ticket keeps the
        // result true.
        return if (parsedDate != null) {
            dateTimeUtil.isTimeAfterThanNow(parsedDate)
        } else true
    }

}
