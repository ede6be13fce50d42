/*
 * Maps API models for nearby stops and stop departures into domain models, filling in missing
 * values with empty strings, zero, false or shared EMPTY and DEFAULT objects. The two public entry
 * points fan out into private converters for each type. Stop distance is handed to ApiRouteMapper,
 * and departure and disruption times are parsed by DateTimeUtil. Paging links are cut down to the
 * part of the matching href after the departures page marker.
 */
package com.obvovik.core.stops.data.mapper

import com.obvovik.core.data.model.ApiDisruption
import com.obvovik.core.data.model.ApiLink
import com.obvovik.core.data.model.ApiNearbyStop
import com.obvovik.core.data.model.ApiNearbyStops
import com.obvovik.core.data.model.ApiOperator
import com.obvovik.core.data.model.ApiPosition
import com.obvovik.core.data.model.ApiRoute
import com.obvovik.core.data.model.ApiServiceAtStop
import com.obvovik.core.data.model.ApiStop
import com.obvovik.core.data.model.ApiStopDepartures
import com.obvovik.core.data.model.ApiStopDeparturesResponse
import com.obvovik.core.domain.model.Disruption
import com.obvovik.core.domain.model.NearbyStop
import com.obvovik.core.domain.model.NearbyStops
import com.obvovik.core.domain.model.Operator
import com.obvovik.core.domain.model.Position
import com.obvovik.core.domain.model.RouteDetails
import com.obvovik.core.domain.model.ServicesItem
import com.obvovik.core.domain.model.Severity
import com.obvovik.core.domain.model.Stop
import com.obvovik.core.domain.model.StopDepartures
import com.obvovik.core.domain.model.StopDeparturesResponse
import com.obvovik.core.journey.data.mapper.ApiRouteMapper
import com.obvovik.core.util.DateTimeUtil

class ApiNearbyStopsDataMapper(
    private val dateTimeUtil: DateTimeUtil,
    private val apiRouteMapper: ApiRouteMapper
) {
    companion object {
        /**
         * These keys are matched as substrings of each link's rel, so any rel that contains
         * "page/prev" counts.
         */
        const val PREV_LINK_KEY = "page/prev"
        const val NEXT_LINK_KEY = "page/next"
        /**
         * Only the text after the first occurrence is kept, so ".../departures/page/3" gives "3".
         * An href without this marker is kept whole.
         */
        const val HREF_SUBSTRING_KEY = "/departures/page/"
    }

    /**
     * Each entry yields one NearbyStops, in the same order. A null stop becomes
     * NearbyStop.EMPTY_STOP, and null services become an empty list.
     */
    fun convertApiNearbyStopsListToNearbyStopsList(apiNearbyStops: List<ApiNearbyStops>): List<NearbyStops> {
        return apiNearbyStops.map {
            NearbyStops(
                convertApiStopToStop(it.stop),
                convertApiServicesItemsToServices(it.services)
            )
        }
    }

    /**
     * linkNext and linkPrev are empty strings when no link with a matching rel and a non-null href
     * is present.
     */
    fun convertApiStopDeparturesResponseToStopDepartureResponse(api: ApiStopDeparturesResponse):
            StopDeparturesResponse {

        return StopDeparturesResponse(
            stopDepartures = convertApiStopDeparturesToStopDepartures(api.departureList),
            linkNext = convertApiLinksToHref(api.links, NEXT_LINK_KEY),
            linkPrev = convertApiLinksToHref(api.links, PREV_LINK_KEY)
        )
    }

    /**
     * Scans every link and keeps the last one whose rel contains relation and whose href is
     * non-null, so with duplicates the later link wins. Links with a null rel or href are skipped.
     */
    private fun convertApiLinksToHref(links: List<ApiLink>, relation: String): String {

        var result = ""
        links.forEach { href ->
            if (href.rel?.contains(relation) == true) {
                href.href?.let {
                    result = it.substringAfter(HREF_SUBSTRING_KEY)
                }
            }
        }
        return result
    }

    /**
     * A null disruption maps to the shared EMPTY_DISRUPTION. Otherwise, absent text becomes empty
     * strings, absent lists become empty lists and a missing cancelled flag becomes false.
     */
    private fun convertApiDisruptionToDisruption(apiDisruption: ApiDisruption?): Disruption {
        return if (apiDisruption == null) {
            Disruption.EMPTY_DISRUPTION
        } else {
            Disruption(
                head = apiDisruption.head.orEmpty(),
                severity = convertSeverity(apiDisruption.severity),
                stops = convertStopList(apiDisruption.stops.orEmpty()),
                routes = convertRouteDetailsList(apiDisruption.routes.orEmpty()),
                validFrom = dateTimeUtil.parseOffsetDateTime(apiDisruption.validFrom),
                body = apiDisruption.body.orEmpty(),
                validTo = dateTimeUtil.parseOffsetDateTime(apiDisruption.validTo),
                isCancelled = apiDisruption.cancelled ?: false
            )
        }
    }

    private fun convertApiOperatorToOperator(apiOperator: ApiOperator?): Operator {
        return if (apiOperator == null) {
            Operator.EMPTY_OPERATOR

        } else {
            // The brand lookup runs even for an empty id. isJoinedOperator is true only when the
            // lookup returns JOINT_OPERATOR, and a null lookup leaves logo null.
            val operator = Operator.getOperator(apiOperator.id.orEmpty())

            Operator(
                id = apiOperator.id.orEmpty(),
                color = apiOperator.color ?: "#008789",
                isJoinedOperator = operator == Operator.Companion.OperatorBrand.JOINT_OPERATOR,
                logo = operator?.logo
            )
        }
    }

    private fun convertApiPositionToPosition(apiPosition: ApiPosition?): Position {
        return if (apiPosition == null) {
            Position.DEFAULT_POSITION
        } else {
            Position(
                lon = apiPosition.lon ?: 0.0,
                lat = apiPosition.lat ?: 0.0
            )
        }
    }

    private fun convertApiServicesItemsToServices(apiServices: List<ApiServiceAtStop>?): List<ServicesItem> {
        return apiServices?.map {
            ServicesItem(it.name.orEmpty(), it.lineId.orEmpty())
        } ?: emptyList()
    }

    private fun convertApiStopDeparturesToStopDepartures(apiDepartures: List<ApiStopDepartures>): List<StopDepartures> {
        return apiDepartures.map {
            // Arguments are positional, so their order must follow the StopDepartures constructor:
            // line name, service name, service id, live time, scheduled time, direction,
            // disruption, operator, cancelled.
            StopDepartures(
                it.apiLine.name.orEmpty(),
                it.service.name.orEmpty(),
                it.service.id.orEmpty(),
                dateTimeUtil.parseOffsetDateTime(it.departureTime),
                dateTimeUtil.parseOffsetDateTime(it.scheduledDepartureTime),
                it.service.direction.orEmpty(),
                convertApiDisruptionToDisruption(it.disruption),
                convertApiOperatorToOperator(it.operator),
                it.disruption.cancelled ?: false
            )
        }
    }

    /**
     * A null stop gives the shared EMPTY_STOP. A missing position gives DEFAULT_POSITION, and
     * distance conversion is handed to ApiRouteMapper.
     */
    private fun convertApiStopToStop(apiStop: ApiNearbyStop?): NearbyStop {
        return if (apiStop == null) {
            NearbyStop.EMPTY_STOP
        } else {
            NearbyStop(
                name = apiStop.name.orEmpty(),
                id = apiStop.id.orEmpty(),
                position = convertApiPositionToPosition(apiStop.position),
                distance = apiRouteMapper.convertApiDistanceToDistance(apiStop.distance)
            )
        }
    }

    /**
     * Matching is exact and case-sensitive, so "low", any unknown text or null maps to
     * Severity.NONE.
     */
    private fun convertSeverity(severity: String?): Severity {
        return when (severity) {
            "Low" -> Severity.LOW
            "High" -> Severity.HIGH
            else -> Severity.NONE
        }
    }

    /**
     * Each disruption stop keeps its name and id, with empty strings for missing values, and its
     * position falls back to DEFAULT_POSITION.
     */
    private fun convertStopList(apiStops: List<ApiStop>): List<Stop> {
        return apiStops.map {
            Stop(
                it.name.orEmpty(),
                it.id.orEmpty(),
                convertApiPositionToPosition(it.position)
            )
        }
    }

    private fun convertRouteDetailsList(apiRoutes: List<ApiRoute>): List<RouteDetails> {
        return apiRoutes.map {
            createEmptyNamedRouteDetailsObject(it)
        }
    }

    /**
     * Only the name comes from the API route. Every other field keeps its value from
     * RouteDetails.EMPTY.
     */
    private fun createEmptyNamedRouteDetailsObject(apiRoute: ApiRoute): RouteDetails {
        return RouteDetails.EMPTY.copy(name = apiRoute.name)
    }

}
