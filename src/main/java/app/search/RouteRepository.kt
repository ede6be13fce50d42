package app.search

import app.contract.RouteContract
import app.mapper.RouteMapper
import app.service.Service
import com.obvovik.core.data.api.RestApi
import com.obvovik.core.service.presistance.ServiceDao
import n8.b_2
import n8.x_2
import n8.y_2

class RouteRepository(
    private val scheduler: x_2,
    private val restApi: RestApi,
    private val apiRouteMapper: RouteMapper,
    private val serviceDao: ServiceDao
) : RouteContract {

    /**
     * This mutates the caller's object, so fromHistory stays true even if the save fails.
     */
    override fun saveToHistory(service: Service): b_2 {
        service.fromHistory = true
        return serviceDao
            .addToHistory(apiRouteMapper.toServiceEntity(service))
            .u(scheduler)
    }

    override fun search(text: String): y_2<List<Service>> {
        // A blank query returns the most recent services from history
        return (if (text.isBlank()) {
            // History results are capped at the five most recent entries.
            serviceDao.getServicesHistory(5).w { it.map { apiRouteMapper.toRouteModel(it) } }.J()
        } else restApi.searchRoutes(text).x { routes -> routes.map { apiRouteMapper.toRoute(it) } })
            .H(scheduler)
    }
}
