/*
 * Supplies tickets by combining REST calls, a local ticket table reached through TicketDao, and
 * three in-memory maps. Reads go through anonymous NetworkBoundResource subclasses that receive
 * the caller's DataSourceType and hooks for the remote call, the table, the maps and whether to
 * persist. ApiTicketMapper converts remote results into domain Ticket objects before they are
 * cached or stored. Server-side changes (activate, move, remove from device) replace the ticket's
 * stored row with the ticket the server returns. getInstance hands out one shared instance, so the
 * maps last as long as it does.
 */
package com.obvovik.core.tickets.data.provider

import androidx.annotation.VisibleForTesting
import com.obvovik.core.data.api.DataSourceType
import com.obvovik.core.data.api.NetworkBoundResource
import com.obvovik.core.data.api.RestApi
import com.obvovik.core.data.model.ApiTicketMoveRequest
import com.obvovik.core.di.scope.ForData
import com.obvovik.core.domain.model.Ticket
import com.obvovik.core.tickets.data.mapper.ApiTicketMapper
import com.obvovik.core.tickets.domain.contract.TicketContract
import com.obvovik.core.tickets.persistence.tickets.expired.TicketDao
import io.reactivex.Completable
import io.reactivex.Scheduler
import io.reactivex.Single

class TicketProvider(
    private val scheduler: Scheduler,
    private val apiTicketMapper: ApiTicketMapper,
    private val restApi: RestApi,
    private val ticketDao: TicketDao
) : TicketContract {
    /**
     * Holds non-expired ticket lists keyed by the before cursor, with an empty string for the
     * first page.
     */
    @VisibleForTesting
    var cachedTicketResults = mutableMapOf<String, List<Ticket>>()
    /**
     * Holds single tickets from getTicketDetails, keyed by ticket id.
     */
    var cachedTicketResult = mutableMapOf<String, Ticket>()
    /**
     * Holds expired ticket lists, keyed by the before cursor like the non-expired map.
     */
    var cachedExpiredTicketResults = mutableMapOf<String, List<Ticket>>()

    /**
     * Nothing is cleared until the returned Completable is subscribed, and the clearing then runs
     * on the injected scheduler.
     */
    private fun clearCache(): Completable {
        return Completable.fromAction {
            cachedTicketResults.clear()
            cachedTicketResult.clear()
            cachedExpiredTicketResults.clear()
        }.subscribeOn(scheduler)
    }


    private fun getTicketDetailsRemote(id: String): Single<Ticket> {
        return restApi.getTicketDetails(id).map {
            // The !! throws if the response has no ticket, so the Single fails instead of
            // emitting.
            apiTicketMapper.convertApiTicketToTicket(it.ticket!!)
        }
    }

    private fun getTicketsFromBackend(
        expired: Boolean,
        before: String
    ): Single<List<Ticket>> {
        // An empty before means no cursor is sent, which requests the first page.
        val call =
            if (before.isEmpty()) restApi.getTickets(expired)
            else restApi.getTickets(expired, before)

        // The list is split into single tickets so each one can be enriched or dropped, then
        // collected back into one list. flatMapSingle does not promise the response order, so the
        // list is sorted afterwards in getTickets.
        return call
            .toObservable()
            .flatMapIterable { it.tickets }
            .flatMapSingle {
                // Activated tickets are fetched again to get their full details
                if (it.status == STATUS_ACTIVATED) {
                    // One extra request is made per activated ticket. A missing id or detail
                    // ticket throws through !!, and any such failure fails the whole list.
                    restApi.getTicketDetails(it.id!!).map { details -> details.ticket!! }
                } else Single.just(it)
            }
            .filter { ticket -> ticket.status != STATUS_USED }
            .toList()
            .map { apiTicketMapper.convertApiTicketsToTickets(it) }
            .subscribeOn(scheduler)
    }


    /**
     * Returns null on a miss, which is how the resource hook reports that nothing is cached for
     * this page.
     */
    private fun getTicketsFromCache(key: String, expired: Boolean): List<Ticket>? {
        return if (expired) cachedExpiredTicketResults[key]
        else cachedTicketResults[key]
    }


    /**
     * The old row is deleted before the returned ticket is inserted, so the table keeps one fresh
     * copy. The ticket is emitted only after both DAO steps complete, and a DAO error fails the
     * Single.
     */
    override fun activateTicket(id: String): Single<Ticket> {
        return restApi
            .activateTicket(id)
            .map { apiTicketMapper.convertApiTicketToTicket(it.ticket!!) }
            .flatMap { ticket ->
                ticketDao
                    .deleteById(ticket.id)
                    .andThen(
                        ticketDao
                            .insertTicket(apiTicketMapper.convertTicketToEntryTicket(ticket))
                    )
                    .andThen(Single.just(ticket))
            }
    }

    /**
     * The table is cleared first, and the maps are cleared only if that succeeds.
     */
    override fun clearTickets(): Completable {
        return ticketDao
            .clearAllTickets()
            .andThen(clearCache())
            .subscribeOn(scheduler)
    }

    override fun getTicketDetails(
        id: String,
        dataSourceType: DataSourceType
    ): Single<Ticket> {
        return object : NetworkBoundResource<Ticket, String>(
            dataSourceType
        ) {

            override fun createCall(): Single<Ticket> {
                return getTicketDetailsRemote(id)
            }

            /**
             * Reads the stored entry for this id through getExpiredTickets(id) and maps it to a
             * domain ticket.
             */
            override fun loadFromDb() = ticketDao
                .getExpiredTickets(id)
                .map { ticketEntry -> apiTicketMapper.convertTicketEntryToTicket(ticketEntry) }

            /**
             * Stores the ticket under its id, which loadFromCache reads back on a later call with
             * the same id.
             */
            override fun cacheCallResult(item: Ticket) {
                cachedTicketResult[id] = item
            }

            override fun loadFromCache(): Ticket? {
                return cachedTicketResult[id]
            }

            override fun saveResultToDB(item: Ticket): Completable {
                return ticketDao.insertTicket(apiTicketMapper.convertTicketToEntryTicket(item))
            }

            /**
             * Details are always written to the table, whichever flag the request used.
             */
            override fun shouldSaveToDB(): Boolean {
                return true
            }
        }.asSingleData()
    }


    override fun getTickets(
        expired: Boolean,
        before: String,
        dataSourceType: DataSourceType
    ): Single<List<Ticket>> {
        return object : NetworkBoundResource<List<Ticket>, String>(
            dataSourceType
        ) {

            override fun createCall(): Single<List<Ticket>> {
                return getTicketsFromBackend(expired, before)
            }

            /**
             * Uses every stored entry, whatever expired and before were, because the table holds
             * only the last saved non-expired page.
             */
            override fun loadFromDb() = ticketDao
                .getExpiredTickets()
                .map { tickets ->
                    apiTicketMapper.convertTicketEntryToTickets(tickets)
                }

            override fun cacheCallResult(item: List<Ticket>) {
                if (expired) {
                    // Each page is stored under its before cursor, so a call replaces only the
                    // stored result for the same page and expired flag.
                    cachedExpiredTicketResults[before] = item
                } else {
                    cachedTicketResults[before] = item
                }
            }

            override fun loadFromCache(): List<Ticket>? {
                return getTicketsFromCache(before, expired)
            }

            /**
             * Clearing before inserting replaces the whole table, so after loading page "" and
             * then a later page, only the later page remains stored.
             */
            override fun saveResultToDB(item: List<Ticket>): Completable {
                return ticketDao.clearAllTickets().andThen(
                    ticketDao
                        .insertTickets(apiTicketMapper.convertTicketsToTicketsEntry(item))
                )
            }

            /**
             * Only non-expired lists are persisted. Expired lists live only in
             * cachedExpiredTicketResults.
             */
            override fun shouldSaveToDB(): Boolean {
                return !expired
            }
        }
            .asSingleData()
            .map { it.sortedBy { ticket -> ticket.status } }
    }


    /**
     * Follows the same replace-the-row sequence as activateTicket, using the ticket the server
     * returns after the move.
     */
    override fun moveTicket(id: String, code: String): Single<Ticket> {
        return restApi.moveTicket(id, ApiTicketMoveRequest(code))
            .map { apiTicketMapper.convertApiTicketToTicket(it.ticket!!) }
            .flatMap { ticket ->
                ticketDao
                    .deleteById(ticket.id)
                    .andThen(
                        ticketDao
                            .insertTicket(apiTicketMapper.convertTicketToEntryTicket(ticket))
                    )
                    .andThen(Single.just(ticket))
            }
    }

    /**
     * The server's updated ticket is stored rather than deleted, so the row stays in the table
     * after the delete and insert.
     */
    override fun removeTicketFromDevice(id: String): Single<Ticket> {
        return restApi.removeTicketFromDevice(id)
            .map { apiTicketMapper.convertApiTicketToTicket(it.ticket!!) }
            .flatMap { ticket ->
                ticketDao
                    .deleteById(ticket.id)
                    .andThen(
                        ticketDao
                            .insertTicket(apiTicketMapper.convertTicketToEntryTicket(ticket))
                    )
                    .andThen(Single.just(ticket))
            }
    }

    companion object {
        @Volatile
        private var INSTANCE: TicketProvider? = null
        private const val STATUS_USED = "Used"
        private const val STATUS_ACTIVATED = "Activated"
        private const val STATUS_DEVICE_REMOVED = "DeviceRemoved"
        private const val STATUS_PENDING_DEVICE_REMOVAL = "PendingDeviceRemoval"


        fun getInstance(
            @ForData scheduler: Scheduler,
            apiTicketMapper: ApiTicketMapper,
            restApi: RestApi,
            ticketDao: TicketDao
        ): TicketProvider {
            // Double-checked locking: the second null check inside synchronized stops two threads
            // from each building an instance. Later calls ignore their arguments and return the
            // first instance.
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: TicketProvider(
                    scheduler,
                    apiTicketMapper,
                    restApi,
                    ticketDao
                ).also {
                    INSTANCE = it
                }
            }
        }
    }
}
