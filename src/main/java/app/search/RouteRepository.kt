/*
 * Implements route search and search history. Non-blank text queries the REST API, blank text
 * reads stored history, and chosen services are saved back to history; each returned stream is
 * subscribed on the injected scheduler.
 */
package app.search

import app.contract.RouteContract
import app.mapper.RouteMapper
import app.service.Service2 as Service
import com.obvovik.core.data.api.RestApi
import com.obvovik.core.service.presistance.ServiceDao
import io.reactivex.Completable
import io.reactivex.Scheduler
import io.reactivex.Single

class RouteRepository(
    private val scheduler: Scheduler,
    private val restApi: RestApi,
    private val apiRouteMapper: RouteMapper,
    private val serviceDao: ServiceDao
) : RouteContract {

    override fun saveToHistory(service: Service): Completable {
        // This mutates the caller's object, so the passed Service reads fromHistory = true even if
        // the save fails or is never subscribed.
        service.fromHistory = true
        return serviceDao
            .addToHistory(apiRouteMapper.toServiceEntity(service))
            .subscribeOn(scheduler)
    }

    override fun search(text: String): Single<List<Service>> {
        // A blank query returns the most recent services from history
        return (if (text.isBlank()) {
            serviceDao.getServicesHistory(5).map { it.map { apiRouteMapper.toRouteModel(it) } }.toSingle()
        } else restApi.searchRoutes(text).map { routes -> routes.map { apiRouteMapper.toRoute(it) } })
            .subscribeOn(scheduler)
    }
}
