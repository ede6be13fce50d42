/*
 * Supplies the route the user clicked, from SearchRouteContract, and cached fares for a journey,
 * from BuyTicketContract.
 */
package journey.route

import com.obvovik.core.data.api.DataSourceType
import com.obvovik.core.journey.domain.contract.SearchRouteContract
import com.obvovik.core.regions.domain.contract.BuyTicketContract
import io.reactivex.Scheduler

class RouteFaresRepository(
    private val domainScheduler: Scheduler,
    private val searchRouteContract: SearchRouteContract,
    private val buyTicketContract: BuyTicketContract
) {
    /**
     * Only values with a non-null second component pass, and the upstream work is subscribed on
     * domainScheduler.
     */
    fun getClickedRoute() = searchRouteContract.getClickedRoute()
        .filter { it.second != null }
        .subscribeOn(domainScheduler)

    fun getFaresForJourney(journeyId: String) = buyTicketContract.getFaresForJourney(journeyId, DataSourceType.CACHE)
}
