/*
 * Passes the scheduler, API mapper, REST API and ticket DAO on to TicketProvider.getInstance, so
 * whether callers share one contract is decided there.
 */
package app.splashmodule

import com.obvovik.core.data.api.RestApi
import com.obvovik.core.tickets.data.mapper.ApiTicketMapper
import com.obvovik.core.tickets.data.provider.TicketProvider
import com.obvovik.core.tickets.domain.contract.TicketContract
import com.obvovik.core.tickets.persistence.tickets.expired.TicketDao
import io.reactivex.Scheduler

object TicketContractFactory {
    /**
     * Exposes the function as a static method to Java callers.
     */
    @JvmStatic
    fun provideTicketContract(
        scheduler: Scheduler,
        apiTicketMapper: ApiTicketMapper,
        restApi: RestApi,
        ticketDao: TicketDao
    ): TicketContract = TicketProvider.getInstance(scheduler, apiTicketMapper, restApi, ticketDao)
}
