/*
 * Converts route data between API models, the Service2 domain model and the persisted
 * ServiceEntity, filling gaps in API data with defaults.
 */
package app.mapper

import app.service.Service2 as Service
import com.obvovik.core.data.model.ApiPosition
import com.obvovik.core.data.model.ApiRoute
import com.obvovik.core.data.model.ApiStop
import com.obvovik.core.domain.model.Position
import com.obvovik.core.domain.model.Stop
import com.obvovik.core.service.model.ServiceEntity

class RouteMapper {

    /**
     * A null position becomes Position.DEFAULT_POSITION, and a missing coordinate becomes 0.0. For
     * example, lat null and lon 5.0 gives Position(5.0, 0.0), with longitude passed first.
     */
    private fun toPosition(position: ApiPosition?): Position {
        return position?.let {
            Position(it.lon ?: 0.0, it.lat ?: 0.0)
        } ?: Position.DEFAULT_POSITION
    }

    /**
     * A missing stop, name or id becomes an empty string.
     */
    private fun toStop(stop: ApiStop?) =
        Stop(name = stop?.name ?: "", id = stop?.id ?: "", position = toPosition(stop?.position))

    /**
     * fromHistory is not passed here, so routes from the API take whatever the Service constructor
     * gives it when omitted.
     */
    fun toRoute(route: ApiRoute): Service {
        return Service(
            id = route.routeServiceId,
            name = route.name,
            lineName = route.lineName,
            origin = toStop(route.origin),
            destination = toStop(route.destination)
        )
    }

    fun toRouteModel(service: ServiceEntity): Service {
        return Service(
            id = service.id,
            name = service.name,
            lineName = service.lineName,
            origin = service.origin,
            destination = service.destination,
            fromHistory = service.fromHistory
        )
    }

    fun toServiceEntity(service: Service): ServiceEntity {
        return ServiceEntity(
            id = service.id,
            name = service.name,
            lineName = service.lineName,
            origin = service.origin,
            destination = service.destination,
            fromHistory = service.fromHistory
        )
    }
}
