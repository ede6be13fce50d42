package app.routesearch

import com.obvovik.core.data.api.DataSourceType
import com.obvovik.core.domain.model.Route
import com.obvovik.core.journey.domain.contract.SearchRouteContract
import io.reactivex.Scheduler
import io.reactivex.Single

/**
 * The journey search: journeys for the chosen origin, destination and time, and the earlier or
 * later pages that a result links to.
 */
class RouteSearchFactory(
    private val scheduler: Scheduler,
    private val searchRouteContract: SearchRouteContract
) {

    fun getJalviTorResult(dataSourceType: DataSourceType): Single<Route> =
        searchRouteContract.searchForRoute(dataSourceType).subscribeOn(scheduler)

    fun getPreviousJourneys(pageKey: String): Single<Route> =
        searchRouteContract.getEarlierTrips(pageKey).subscribeOn(scheduler)

    fun getNextJourneys(pageKey: String): Single<Route> =
        searchRouteContract.getLaterTrips(pageKey).subscribeOn(scheduler)
}
