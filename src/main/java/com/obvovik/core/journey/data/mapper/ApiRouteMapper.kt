/*
 * Turns the nullable API models for journey searches and single-journey lookups into domain
 * models, putting empty strings, zero, false or the domain EMPTY constants in place of missing
 * fields. A search response goes from convertApiRouteToRoute through journeys, legs and segments
 * down to stops, positions, services and operators. Disruptions are mapped both for the whole
 * response and for each segment. Time strings are parsed by the injected DateTimeUtil and prices
 * by ApiPriceMapper. The class keeps no state of its own, so its methods can be called in any
 * order.
 */
package com.obvovik.core.journey.data.mapper

import com.obvovik.core.data.mapper.ApiPriceMapper
import com.obvovik.core.data.model.ApiDisruption
import com.obvovik.core.data.model.ApiDistance
import com.obvovik.core.data.model.ApiDuration
import com.obvovik.core.data.model.ApiIntermediateStops
import com.obvovik.core.data.model.ApiJourney
import com.obvovik.core.data.model.ApiJourneyByIdResponse
import com.obvovik.core.data.model.ApiJalviTorResponse
import com.obvovik.core.data.model.ApiLeg
import com.obvovik.core.data.model.ApiLink
import com.obvovik.core.data.model.ApiOperator
import com.obvovik.core.data.model.ApiPosition
import com.obvovik.core.data.model.ApiRoute
import com.obvovik.core.data.model.ApiSegment
import com.obvovik.core.data.model.ApiService
import com.obvovik.core.data.model.ApiStop
import com.obvovik.core.data.model.ApiTerminus
import com.obvovik.core.domain.model.Disruption
import com.obvovik.core.domain.model.Distance
import com.obvovik.core.domain.model.Duration
import com.obvovik.core.domain.model.Journey
import com.obvovik.core.domain.model.LegsItem
import com.obvovik.core.domain.model.LinksItem
import com.obvovik.core.domain.model.Operator
import com.obvovik.core.domain.model.Origin
import com.obvovik.core.domain.model.Position
import com.obvovik.core.domain.model.Route
import com.obvovik.core.domain.model.RouteDetails
import com.obvovik.core.domain.model.Segment
import com.obvovik.core.domain.model.Service
import com.obvovik.core.domain.model.Severity
import com.obvovik.core.domain.model.Stop
import com.obvovik.core.domain.model.StopsItem
import com.obvovik.core.domain.model.TransportMode
import com.obvovik.core.util.DateTimeUtil

class ApiRouteMapper(private val dateTimeUtil: DateTimeUtil, private val apiPriceMapper: ApiPriceMapper) {

    /**
     * The disruption list is never null here, despite the nullable type, because a null API list
     * maps to an empty list; a null journey gives Journey.EMPTY_JOURNEY.
     */
    fun convertApiJourneyByIdToJourneyAndDisruptions(apiJourneyByIdResponse: ApiJourneyByIdResponse): Pair<Journey, List<Disruption>?> {
        return Pair(convertApiJourneyToJourney(apiJourneyByIdResponse.journey), convertApiDisruptionsToDisruptions(apiJourneyByIdResponse.disruptions))
    }

    /**
     * A null response returns Route.EMPTY before any links are read; otherwise the page keys come
     * from the links whose rel is "page/prev" or "page/next".
     */
    fun convertApiRouteToRoute(response: ApiJalviTorResponse?): Route {
        val journeys: List<Journey>
        val disruptions: List<Disruption>?

        if (response == null) {
            return Route.EMPTY
        } else {
            journeys = convertApiJourneysToJourneys(response.journeys)
            disruptions = convertApiDisruptionsToDisruptions(response.disruptions)
        }

        // A link absent from the list, or one with a null href, becomes LinksItem.None.
        val previousPageKey: LinksItem = convertApiLinkToLinkItem(findLink(response.links, PREV_PAGE_KEY))
        val nextPageKey = convertApiLinkToLinkItem(findLink(response.links, NEXT_PAGE_KEY))

        return Route(journeys, previousPageKey, nextPageKey, disruptions, false)
    }

    /**
     * Returns the first link whose rel equals relation, skipping null entries and null rels. The
     * return inside the lambda leaves findLink itself because forEach is inline. A null list, no
     * match or a null relation gives null.
     */
    private fun findLink(list: List<ApiLink?>?, relation: String?): ApiLink? {
        list?.forEach {
            it?.rel?.let { rel ->
                if (rel == relation) {
                    return it
                }
            }
        }
        return null
    }

    /**
     * Null entries are dropped before mapping, so the EMPTY_JOURNEY branch of the single-journey
     * mapper is not reached from here.
     */
    private fun convertApiJourneysToJourneys(journeys: List<ApiJourney?>?): List<Journey> {
        return journeys?.filterNotNull()?.map {
            convertApiJourneyToJourney(it)
        } ?: emptyList()
    }

    /**
     * Each of the four times is parsed on its own; the two flags are true only when the API sends
     * true, so null counts as false.
     */
    private fun convertApiJourneyToJourney(journey: ApiJourney?): Journey {
        if (journey == null) {
            return Journey.EMPTY_JOURNEY
        }
        return journey.let {
            Journey(
                it.id.orEmpty(),
                convertApiDurationToDuration(it.duration),
                it.firstStop.orEmpty(),
                dateTimeUtil.parseOffsetDateTime(it.scheduledArrivalTime),
                dateTimeUtil.parseOffsetDateTime(it.scheduledDepartureTime),
                dateTimeUtil.parseOffsetDateTime(it.arrivalTime),
                dateTimeUtil.parseOffsetDateTime(it.departureTime),
                convertApiLegsToLegs(it.legs),
                apiPriceMapper.convertApiPriceToPrice(it.priceFrom),
                convertApiOperatorToOperator(it.operator),
                it.isCancelled == true,
                it.hasDisruption == true
            )
        }
    }

    /**
     * The id is looked up with Operator.getOperator: the joint flag is set only when the lookup
     * gives JOINT_OPERATOR, and the logo is null when the lookup gives null. A missing color falls
     * back to a fixed default, and a null operator gives EMPTY_OPERATOR through the trailing
     * return.
     */
    private fun convertApiOperatorToOperator(operator: ApiOperator?): Operator {
        operator?.let {
            val operatorCode = Operator.getOperator(it.id.orEmpty())
            return Operator(
                it.id.orEmpty(),
                it.color ?: "#008789",
                operatorCode == Operator.Companion.OperatorBrand.JOINT_OPERATOR,
                operatorCode?.logo
            )
        } ?: return Operator.EMPTY_OPERATOR
    }

    // Keeps only the page key that follows the search path in the link
    private fun convertApiLinkToLinkItem(link: ApiLink?): LinksItem {
        // If the href lacks HREF_PAGE_PREFIX, substringAfter returns the whole href, which then
        // becomes the key. For example, "/jalvitor/page/abc" becomes "abc". A null href gives
        // None.
        val nextPageKey = link?.href?.substringAfter(HREF_PAGE_PREFIX)
        return if (nextPageKey != null) {
            LinksItem.Link(nextPageKey)
        } else {
            LinksItem.None
        }
    }

    /**
     * Null in gives null out; segment mapping replaces that null with Segment.DEFAULT_DISTANCE.
     */
    fun convertApiDistanceToDistance(distance: ApiDistance?): Distance? {
        return if (distance == null) {
            null
        } else {
            Distance(distance.value, distance.units)
        }
    }

    /**
     * The elements are non-null by type, so no filterNotNull step is needed; a null list gives an
     * empty list.
     */
    private fun convertApiDisruptionsToDisruptions(disruptions: List<ApiDisruption>?): List<Disruption> {
        return disruptions?.map {
            convertApiDisruptionToDisruption(it)
        } ?: emptyList()
    }

    /**
     * Null stops or routes become empty lists, and cancelled is true only when the API sends true.
     */
    private fun convertApiDisruptionToDisruption(disruption: ApiDisruption?): Disruption {

        return disruption?.let {
            Disruption(it.head.orEmpty(), convertSeverity(it.severity), convertStopList(it.stops.orEmpty()), convertRouteDetailsList(it.routes.orEmpty()), dateTimeUtil.parseOffsetDateTime(it.validFrom), it.body.orEmpty(), dateTimeUtil.parseOffsetDateTime(it.validTo), it.cancelled == true)
        } ?: Disruption.EMPTY_DISRUPTION
    }

    /**
     * Matching is exact and case-sensitive, so "low", "Medium" or null all give Severity.NONE.
     */
    private fun convertSeverity(severity: String?): Severity {
        return when (severity) {
            "Low" -> Severity.LOW
            "High" -> Severity.HIGH
            else -> Severity.NONE
        }
    }

    /**
     * Only each route's name is carried over; every other field keeps the RouteDetails.EMPTY
     * value.
     */
    private fun convertRouteDetailsList(routes: List<ApiRoute>): List<RouteDetails> {
        return routes.map {
            createEmptyNamedRouteDetailsObject(it)
        }
    }

    private fun convertStopList(stops: List<ApiStop>): List<Stop> {
        return stops.map {
            Stop(it.name.orEmpty(), it.id.orEmpty(), convertApiPositionToPosition(it.position))
        }
    }

    /**
     * copy() makes a separate object, so assigning name leaves the shared RouteDetails.EMPTY
     * unchanged.
     */
    private fun createEmptyNamedRouteDetailsObject(route: ApiRoute): RouteDetails {
        return RouteDetails.EMPTY.copy().also {
            it.name = route.name
        }
    }

    private fun convertApiLegsToLegs(listApiLegs: List<ApiLeg?>?): List<LegsItem> {
        return listApiLegs?.filterNotNull()?.map {
            LegsItem(convertApiSegmentsToSegments(it.segments))
        } ?: emptyList()
    }

    /**
     * The actual departure and arrival times fall back to the scheduled ones, so they are missing
     * only when both are absent. A null distance becomes Segment.DEFAULT_DISTANCE and a null
     * isCanceled becomes false.
     */
    private fun convertApiSegmentsToSegments(listApiSegments: List<ApiSegment?>?): List<Segment> {
        return listApiSegments?.filterNotNull()?.map {
            Segment(
                    convertApiDurationToDuration(it.duration),
                    convertApiDistanceToDistance(it.distance) ?: Segment.DEFAULT_DISTANCE,
                    dateTimeUtil.parseOffsetDateTime(it.scheduledArrivalTime),
                    convertApiTerminusToTerminus(it.origin),
                    convertApiTerminusToTerminus(it.destination),
                    convertApiTransportModeToTransportMode(it.transportMode),
                    dateTimeUtil.parseOffsetDateTime(it.scheduledDepartureTime),
                    convertApiServiceToService(it.service),
                    convertApiStopsToStops(it.intermediateStops),
                    convertApiPolylineToPositions(it.polylines),
                    convertApiDisruptionsToDisruptions(it.disruptions),
                    dateTimeUtil.parseOffsetDateTime(it.departureTime ?: it.scheduledDepartureTime),
                    dateTimeUtil.parseOffsetDateTime(it.arrivalTime ?: it.scheduledArrivalTime),
                    convertApiOperatorToOperator(it.operator),
                    it.isCanceled ?: false)
        } ?: emptyList()
    }

    /**
     * Each API point is read as [lon, lat] and stored as Position(lat, lon); for example [18.0,
     * 59.3] gives Position(59.3, 18.0). Points with a null coordinate are dropped.
     */
    private fun convertApiPolylineToPositions(apiPositions: List<List<Double?>?>?): List<Position> {
        return apiPositions?.filterNotNull()?.mapNotNull {
            val lon = it[0]
            val lat = it[1]
            if (lon != null && lat != null) {
                Position(lat, lon)
            } else {
                null
            }
        } ?: emptyList()
    }

    /**
     * A null position gives DEFAULT_POSITION, and a single missing coordinate becomes 0.0.
     */
    private fun convertApiPositionToPosition(position: ApiPosition?): Position {
        return if (position == null) {
            Position.DEFAULT_POSITION
        } else {
            Position(position.lon ?: 0.0, position.lat ?: 0.0)
        }
    }

    private fun convertApiStopsToStops(stops: List<ApiIntermediateStops?>?): List<StopsItem> {
        return stops?.filterNotNull()?.map {
            StopsItem(
                dateTimeUtil.parseOffsetDateTime(it.departureTime),
                dateTimeUtil.parseOffsetDateTime(it.arrivalTime),
                it.name.orEmpty(),
                it.id.orEmpty(),
                it.extId.orEmpty(),
                convertApiPositionToPosition(it.apiPosition)
            )
        } ?: emptyList()
    }

    /**
     * Line name and line id both come from the nested line, so a null line gives empty strings for
     * both.
     */
    private fun convertApiServiceToService(service: ApiService?): Service {
        return if (service == null) {
            Service.EMPTY_SERVICE
        } else {
            Service(
                service.line?.name.orEmpty(),
                service.name.orEmpty(),
                service.line?.id.orEmpty(),
                service.id.orEmpty(),
                convertApiOperatorToOperator(service.operator),
                service.direction.orEmpty()
            )
        }
    }

    /**
     * Both mode names and numeric codes are accepted. A null mode is treated as BUS, while any
     * other value, such as "2" or "walk", gives UNAVAILABLE.
     */
    private fun convertApiTransportModeToTransportMode(transportMode: String?): TransportMode {
        return when (transportMode) {
            null -> TransportMode.BUS
            "WALK", "0" -> TransportMode.WALK
            "BUS", "1" -> TransportMode.BUS
            else -> TransportMode.UNAVAILABLE
        }
    }

    /**
     * The same mapping is used for both segment origin and destination, and both come out as the
     * Origin type.
     */
    private fun convertApiTerminusToTerminus(terminus: ApiTerminus?): Origin {
        return if (terminus == null) {
            Origin.EMPTY_ORIGIN
        } else {
            Origin(
                terminus.name.orEmpty(),
                terminus.id.orEmpty(),
                terminus.extId.orEmpty(),
                convertApiPositionToPosition(terminus.position),
                terminus.type.orEmpty(),
                terminus.track.orEmpty()
            )
        }
    }

    /**
     * Missing hours or minutes become 0, so a null duration gives Duration(0, 0), and hours null
     * with minutes 15 gives Duration(0, 15).
     */
    private fun convertApiDurationToDuration(duration: ApiDuration?): com.obvovik.core.domain.model.Duration {
        if (duration == null) {
            Duration.EMPTY_DURATION
        }
        val hours = duration?.hours ?: 0
        val minutes = duration?.minutes ?: 0
        return Duration(hours, minutes)
    }

    companion object {
        /**
         * Stripped from the front of a link href to leave only the page key; the two keys below
         * are the rel values that findLink matches.
         */
        private const val HREF_PAGE_PREFIX = "/jalvitor/page/"
        private const val NEXT_PAGE_KEY = "page/next"
        private const val PREV_PAGE_KEY = "page/prev"
    }
}
