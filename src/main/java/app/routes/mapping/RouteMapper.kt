/*
 * Turns the route picked by index from a list of route details into one view-data object. mapRoute
 * copies the picked route's plain fields and passes the rest to private helpers. Stops, origin and
 * destination all carry the route's operator, and polylines and PDFs map one-to-one. Related
 * services list each distinct, named route, with the picked one flagged.
 */
package app.routes.mapping

import app.routedetails2.RouteDetailsPdfViewData
import app.routedetails2.RouteDetailsPolylineViewData
import app.routedetails2.RouteDetailsRelatedServiceViewData
import app.routedetails2.RouteDetailsStopViewData
import app.routedetails2.RouteDetailsViewData
import com.obvovik.core.domain.model.Operator
import com.obvovik.core.domain.model.RouteDetails
import com.obvovik.core.domain.model.RoutePdf
import com.obvovik.core.domain.model.Stop
import com.obvovik.core.util.DateTimeUtil

class RouteMapper(
    private val dateTimeUtil: DateTimeUtil
) {

    /**
     * An entry is flagged as selected only when its id equals selectedId.
     */
    private fun toEntry(route: RouteDetails, selectedId: String?): RouteDetailsRelatedServiceViewData =
        RouteDetailsRelatedServiceViewData(route.id, route.name, route.id == selectedId)

    private fun collectUniqueRoutes(
        current: RouteDetails,
        others: List<RouteDetails>,
        selectedId: String?
    ): List<RouteDetailsRelatedServiceViewData> {
        // The current route goes first because distinctBy keeps the first entry per id; mapRoute
        // also passes it inside others, so it would otherwise appear twice. With routes A and B
        // and A picked, A(selected), A, B becomes A(selected), B.
        val all = listOf(toEntry(current, selectedId)) + others.map { toEntry(it, selectedId) }

        // The blank-name filter runs after deduplication, so a route with a blank name is dropped
        // even when it is the selected one.
        return all.distinctBy { it.id }
            .filter { it.name.isNotBlank() }
    }

    private fun mapPdfs(pdfs: List<RoutePdf>): List<RouteDetailsPdfViewData> =
        pdfs.map { pdf ->
            RouteDetailsPdfViewData(
                name = pdf.name,
                url = pdf.url
            )
        }

    private fun mapPolylines(polyline: List<List<*>>): List<RouteDetailsPolylineViewData> =
        polyline.map { points -> toPolyline(points) }

    private fun toPolyline(points: List<*>): RouteDetailsPolylineViewData =
        RouteDetailsPolylineViewData(points)

    private fun toStop(stop: Stop, operator: Operator, isDestination: Boolean): RouteDetailsStopViewData =
        RouteDetailsStopViewData(
            name = stop.name,
            operator = operator,
            position = stop.position,
            isDestination = isDestination
        )

    private fun mapStops(stops: List<Stop>, operator: Operator): List<RouteDetailsStopViewData> =
        stops.mapIndexed { index, stop ->
            val isDestination = index == stops.size - 1
            toStop(stop, operator, isDestination)
        }

    fun mapRoute(
        index: Int,
        routes: List<RouteDetails>
    ): RouteDetailsViewData {
        // Throws IndexOutOfBoundsException unless index is within 0 until routes.size.
        val selectedRoute = routes[index]
        // Origin and destination come from the route's own fields with fixed flags, false and
        // true, apart from the last-stop flag in stops.
        return RouteDetailsViewData(
            id = selectedRoute.id,
            name = selectedRoute.name,
            lineName = selectedRoute.lineName,
            operator = selectedRoute.operator,
            timetablePdfLink = selectedRoute.timetablePdfLink,
            relatedServices = collectUniqueRoutes(selectedRoute, routes, selectedRoute.id),
            stops = mapStops(
                selectedRoute.stops,
                selectedRoute.operator
            ),
            polyline = mapPolylines(selectedRoute.polyline),
            origin = toStop(selectedRoute.origin,
                selectedRoute.operator, false),
            destination = toStop(selectedRoute.destination,
                selectedRoute.operator, true),
            pdfs = mapPdfs(selectedRoute.pdfs)
        )
    }
}
