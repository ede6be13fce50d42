/*
 * Builds domain RouteDetails lists from a service-routes API response. Each route starts from
 * RouteDetails.EMPTY, and the private helpers fill in its operator, stops, endpoints, polylines,
 * related services and PDFs. Missing values are replaced with empty strings, empty lists, default
 * positions or the empty operator. Stops, route endpoints and related-service endpoints all go
 * through convertApiStopToStop, which uses convertApiPositionToPosition.
 */
package com.obvovik.core.journey.data.mapper

import com.obvovik.core.data.model.ApiOperator
import com.obvovik.core.data.model.ApiPosition
import com.obvovik.core.data.model.ApiRoute
import com.obvovik.core.data.model.ApiRoutePdf
import com.obvovik.core.data.model.ApiServiceRoutes
import com.obvovik.core.data.model.ApiStop
import com.obvovik.core.domain.model.Operator
import com.obvovik.core.domain.model.Position
import com.obvovik.core.domain.model.RouteDetails
import com.obvovik.core.domain.model.RoutePdf
import com.obvovik.core.domain.model.Stop

class ApiRouteDetailsMapper {
    /**
     * A null routes list gives an empty result. The service-level PDFs are converted again for
     * every route, so each route carries the same PDF entries.
     */
    fun convertApiTimetableRouteToTimetableRoute(service: ApiServiceRoutes): List<RouteDetails> =
        service.routes?.map { details ->
            RouteDetails.EMPTY.copy(
                id = details.id ?: "",
                name = details.name ?: "",
                lineName = details.line?.name ?: "",
                operator = convertApiOperatorToOperator(details.operator),
                timetablePdfLink = details.link ?: "",
                relatedServices = convertDomainServicesToViewService(details.relatedServices),
                stops = convertApiStopsToStops(details.stops),
                polyline = convertPolyLinesToPolyLine(details.polylines ?: emptyList()),
                origin = convertApiStopToStop(details.origin),
                destination = convertApiStopToStop(details.destination),
                pdfs = convertApiRoutePdfsToRoutePdfs(service.pdfs)
            )
        } ?: emptyList()

    private fun convertApiStopsToStops(stops: List<ApiStop>?): List<Stop> =
        stops?.map { stop -> convertApiStopToStop(stop) } ?: emptyList()

    /**
     * A null stop still produces a Stop, with an empty name and id and the default position.
     */
    private fun convertApiStopToStop(stop: ApiStop?): Stop {
        val id = stop?.id ?: ""
        val name = stop?.name ?: ""
        val position = convertApiPositionToPosition(stop?.position)

        return Stop(name, id, position)
    }

    /**
     * The brand lookup uses the operator id, or an empty string when the id is absent. A missing
     * colour falls back to a fixed hex value, and logo stays null when getOperator returns no
     * brand.
     */
    private fun convertApiOperatorToOperator(operator: ApiOperator?): Operator {
        return if (operator == null) {
            Operator.EMPTY_OPERATOR
        } else {
            val id = operator.id
            val operatorBrand = Operator.getOperator(id ?: "")
            Operator(
                id = operator.id ?: "",
                color = operator.color ?: "#008789",
                isJoinedOperator = operatorBrand == Operator.Companion.OperatorBrand.JOINT_OPERATOR,
                logo = operatorBrand?.logo,
            )
        }
    }

    private fun convertApiPositionToPosition(position: ApiPosition?) =
        if (position == null) {
            Position.DEFAULT_POSITION
        } else {
            Position((position.lon ?: 0.0), (position.lat ?: 0.0))
        }

    /**
     * Related routes fill only id, name, origin and destination, and every other field keeps its
     * RouteDetails.EMPTY value. Unlike the main routes, id and name are copied without a fallback.
     */
    private fun convertDomainServicesToViewService(services: List<ApiRoute>?) =
        services?.map { route ->
            RouteDetails.EMPTY.copy(
                id = route.id,
                name = route.name,
                origin = convertApiStopToStop(route.origin),
                destination = convertApiStopToStop(route.destination)
            )
        } ?: emptyList()

    // Each point is a [lat, lon] pair, while Position takes lon first
    private fun convertPolyLinesToPolyLine(polyLines: List<List<List<Double?>>>): List<List<Position>> {
        // For example, [51.5, -0.1] becomes Position(-0.1, 51.5), and a null coordinate becomes
        // 0.0.
        return polyLines.map { polyLine ->
            polyLine.map { position -> Position(position[1] ?: 0.0, position[0] ?: 0.0) }
        }
    }

    /**
     * A null list gives an empty list, and a missing name or url becomes an empty string.
     */
    private fun convertApiRoutePdfsToRoutePdfs(apiRoutePdfs: List<ApiRoutePdf>?): List<RoutePdf> {
        return apiRoutePdfs?.map { apiRoutePdf ->
            RoutePdf.EMPTY.copy(
                name = apiRoutePdf.name ?: "",
                url = apiRoutePdf.url ?: ""
            )
        } ?: emptyList()
    }
}
