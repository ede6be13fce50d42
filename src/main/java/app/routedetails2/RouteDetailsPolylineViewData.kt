package app.routedetails2

import com.obvovik.core.domain.model.Position

/**
 * One line of a route on the map: its points in order.
 */
class RouteDetailsPolylineViewData(points: List<*>) {
    val positions: List<Position> = points.filterIsInstance<Position>()
}
