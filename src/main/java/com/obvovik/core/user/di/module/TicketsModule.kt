/*
 * Builds the ticket contract from a data-layer scheduler, a ticket API mapper, RestApi and a
 * TicketDao, and returns TicketProvider's instance typed only as TicketContract.
 */
package com.obvovik.core.user.di.module

import com.obvovik.core.data.api.RestApi
import com.obvovik.core.di.scope.FeatureScope
import com.obvovik.core.di.scope.ForData
import com.obvovik.core.tickets.data.mapper.ApiTicketMapper
import com.obvovik.core.tickets.data.provider.TicketProvider
import com.obvovik.core.tickets.domain.contract.TicketContract
import com.obvovik.core.tickets.persistence.tickets.expired.TicketDao
import io.reactivex.Scheduler

class TicketsModule {
    @FeatureScope
    fun provideFareProvider(@ForData scheduler: Scheduler,
                            apiTicketMapper: ApiTicketMapper,
                            restApi: RestApi,
                            ticketDao: TicketDao): @JvmSuppressWildcards TicketContract {
        // Arguments are passed in the method's own parameter order, and getInstance takes them by
        // position.
        return TicketProvider.getInstance(scheduler, apiTicketMapper, restApi, ticketDao)
    }
}
