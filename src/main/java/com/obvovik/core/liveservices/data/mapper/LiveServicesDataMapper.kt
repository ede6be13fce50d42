/*
 * Converts API live-service models, whose fields are all nullable, into domain LiveService objects
 * that have a value for every field. Each service is split into its info, polyline, calling points
 * and disruptions, and a private helper maps each part, falling back to the companion constants
 * when a field is missing. Calling-point times are parsed leniently and become null when they are
 * absent or unparsable. Disruption validity times go through DateTimeUtil instead.
 */
package com.obvovik.core.liveservices.data.mapper

import org.threeten.bp.OffsetDateTime
import org.threeten.bp.format.DateTimeParseException
import android.graphics.Color
import com.obvovik.core.data.model.ApiBrandDetails
import com.obvovik.core.data.model.ApiCallingPoint
import com.obvovik.core.data.model.ApiDisruption
import com.obvovik.core.data.model.ApiLine
import com.obvovik.core.data.model.ApiLiveService
import com.obvovik.core.data.model.ApiLiveServiceInfo
import com.obvovik.core.data.model.ApiOperator
import com.obvovik.core.data.model.ApiPosition
import com.obvovik.core.data.model.ApiPositionWithDirection
import com.obvovik.core.data.model.ApiRoute
import com.obvovik.core.data.model.ApiRouteProgress
import com.obvovik.core.data.model.ApiStop
import com.obvovik.core.domain.model.Brand
import com.obvovik.core.domain.model.CallingPoint
import com.obvovik.core.domain.model.Disruption
import com.obvovik.core.domain.model.Line
import com.obvovik.core.domain.model.LiveService
import com.obvovik.core.domain.model.LiveServiceInfo
import com.obvovik.core.domain.model.Operator
import com.obvovik.core.domain.model.Position
import com.obvovik.core.domain.model.RouteDetails
import com.obvovik.core.domain.model.RouteProgress
import com.obvovik.core.domain.model.Severity
import com.obvovik.core.domain.model.Stop
import com.obvovik.core.util.DateTimeUtil
import com.google.android.gms.maps.model.LatLng

class LiveServicesDataMapper(private val dateTimeUtil: DateTimeUtil) {

    /**
     * A missing service block gives DEFAULT_SERVICE_INFO, and a missing polyline or calling-point
     * list gives an empty list. Disruptions are passed through even when null because
     * convertApiDisruptions handles that case itself.
     */
    fun convertApiLiveServiceToLiveService(apiLiveService: ApiLiveService) = LiveService(
            apiLiveService.service?.let { getLiveServiceInfo(it) } ?: DEFAULT_SERVICE_INFO,
            apiLiveService.polyline?.let { getPolyLine(it) } ?: emptyList(),
            apiLiveService.callingPoints?.let { getCallingPoints(it) } ?: DEFAULT_CALLING_POINTS,
            convertApiDisruptions(apiLiveService.disruption)
    )

    fun convertApiLiveServicesListToLiveServicesList(apiServices: List<ApiLiveService>) = apiServices.map {
        convertApiLiveServiceToLiveService(it)
    }

    /**
     * direction is read from the same position object and stays null when the position is missing.
     * A cancelled service always gets DEFAULT_ROUTE_PROGRESS: with isCancelled=true and 40%
     * progress sent, the result is 0%. An isCancelled of null counts as not cancelled.
     */
    private fun getLiveServiceInfo(info: ApiLiveServiceInfo) = LiveServiceInfo(
        id = info.id ?: DEFAULT_SERVICE_ID,
        line = info.line?.let { getLine(it) } ?: DEFAULT_LINE,
        operator = info.operator?.let { getOperator(it) } ?: DEFAULT_OPERATOR,
        lastStop = info.lastStop ?: DEFAULT_LAST_STOP,
        position = info.position?.let { getPosition(it) } ?: DEFAULT_POSITION,
        direction = info.position?.let { getDirection(it) },
        routeProgress = if (info.isCancelled == true) DEFAULT_ROUTE_PROGRESS else (info.routeProgress?.let { getRouteProgress(it) }
                ?: DEFAULT_ROUTE_PROGRESS),
        isCancelled = info.isCancelled ?: DEFAULT_CANCELED)

    private fun getLine(line: ApiLine) = Line(
            line.name ?: DEFAULT_LINE_NAME
    )

    /**
     * The brand lookup uses the id, or an empty id when it is missing. The joint flag is true only
     * when the lookup returns JOINT_OPERATOR, and a null lookup result gives a null logo.
     */
    private fun getOperator(operator: ApiOperator): Operator {
        val operatorBrand = Operator.getOperator(operator.id
                ?: DEFAULT_OPERATOR_ID)
        return Operator(
                operator.id ?: DEFAULT_OPERATOR_ID,
                operator.color
                        ?: DEFAULT_OPERATOR_COLOR,
                operatorBrand == Operator.Companion.OperatorBrand.JOINT_OPERATOR,
                operatorBrand?.logo)
    }

    /**
     * RouteProgress receives the to-id first and the from-id second, so keep this order if the
     * constructor changes.
     */
    private fun getRouteProgress(progress: ApiRouteProgress) = RouteProgress(
            progress.toCallingPointId
                    ?: DEFAULT_CALLING_POINT_ID,
            progress.fromCallingPointId
                    ?: DEFAULT_CALLING_POINT_ID,
            progress.percentage ?: DEFAULT_PERCENTAGE)

    private fun getPosition(position: ApiPosition) = LatLng(position.lat ?: DEFAULT_LAT,
            position.lon ?: DEFAULT_LON)

    /**
     * filterNotNull drops any null entries the parsed list may hold before each point is mapped.
     */
    private fun getCallingPoints(callingPoints: List<ApiCallingPoint>) = callingPoints.filterNotNull().map { getCallingPoint(it) }

    private fun getCallingPoint(point: ApiCallingPoint) = CallingPoint(
            point.id ?: DEFAULT_CALLING_POINT_ID,
            point.name ?: DEFAULT_CALLING_POINT_NAME,
            point.position?.let { getPosition(it) } ?: DEFAULT_POSITION,
            getTimeOrNull(point.scheduledArrivalTime),
            getTimeOrNull(point.scheduledDepartureTime),
            getTimeOrNull(point.realArrivalTime),
            getTimeOrNull(point.realDepartureTime)
    )

    /**
     * OffsetDateTime.parse needs a full date-time with an offset. A string without an offset, or
     * any malformed string, becomes null instead of throwing, so one bad time does not fail the
     * whole service.
     */
    private fun getTimeOrNull(time: String?): OffsetDateTime? =
            try {
                if (time != null) {
                    OffsetDateTime.parse(time)
                } else {
                    null
                }
            } catch (ex: DateTimeParseException) {
                null
            }


    /**
     * This overload handles positions that also carry a direction; getDirection reads the
     * direction separately.
     */
    private fun getPosition(direction: ApiPositionWithDirection) = LatLng(
            direction.lat ?: DEFAULT_LAT,
            direction.lon ?: DEFAULT_LON)

    private fun getDirection(direction: ApiPositionWithDirection) = direction.direction

    /**
     * Each inner list is read by index, with 0 as latitude and 1 as longitude. Extra values are
     * ignored, and a list with fewer than two values throws IndexOutOfBoundsException.
     */
    private fun getPolyLine(polyLine: List<List<Double>>) = polyLine.map {

        LatLng(it[0], it[1])

    }

    /**
     * A null list gives a single EMPTY_DISRUPTION, while an empty list gives an empty result.
     * Missing text becomes an empty string, missing stops and routes become empty lists, and a
     * missing cancelled flag becomes false.
     */
    private fun convertApiDisruptions(disruptions: List<ApiDisruption>?): List<Disruption> {
        return disruptions?.map { apiDisruption ->
            val stops = apiDisruption.stops ?: emptyList()
            val routes = apiDisruption.routes ?: emptyList()
            Disruption(
                    head = apiDisruption.head
                            ?: "",
                    severity = convertSeverity(apiDisruption.severity),
                    stops = convertStopList(stops),
                    routes = convertRouteDetailsList(routes),
                    validFrom = dateTimeUtil.parseOffsetDateTime(apiDisruption.validFrom),
                    body = apiDisruption.body ?: "",
                    validTo = dateTimeUtil.parseOffsetDateTime(apiDisruption.validTo),
                    isCancelled = apiDisruption.cancelled
                            ?: false
            )
        } ?: listOf(Disruption.EMPTY_DISRUPTION)
    }

    /**
     * Matching is exact and case-sensitive, so "low", null or any unknown value becomes NONE.
     */
    private fun convertSeverity(severity: String?) =
            when (severity) {
                "Low" -> Severity.LOW
                "High" -> Severity.HIGH
                else -> Severity.NONE
            }

    /**
     * Position takes longitude first and latitude second, unlike the LatLng built elsewhere.
     * Missing coordinates become 0.0, and a missing position becomes Position.DEFAULT_POSITION.
     */
    private fun convertApiPositionToPosition(position: ApiPosition?) =
            position?.let { Position(it.lon ?: 0.0, it.lat ?: 0.0) } ?: Position.DEFAULT_POSITION

    private fun convertStopList(stops: List<ApiStop>) = stops.map { apiStop ->
        Stop(
                name = apiStop.name ?: "",
                id = apiStop.id ?: "",
                position = convertApiPositionToPosition(apiStop.position)
        )
    }

    private fun convertRouteDetailsList(routes: List<ApiRoute>) = routes.map { apiRoute ->
        createEmptyNamedRouteDetailsObject(apiRoute)
    }

    /**
     * Only the name comes from the API route; every other field keeps the value it has in
     * RouteDetails.EMPTY. The name is assigned on the result of copy(), and run returns that
     * object.
     */
    private fun createEmptyNamedRouteDetailsObject(route: ApiRoute) =
            RouteDetails.EMPTY.copy().run {
                name = route.name
                this
            }

    private fun getBrand(brand: ApiBrandDetails): Brand =
        Brand(
            brand.id ?: DEFAULT_BRAND_NAME,
            brand.name ?: DEFAULT_BRAND_NAME,
            getColor(brand.color ?: ""),
            brand.description ?: DEFAULT_BRAND_DESCRIPTION)

    /**
     * Color.parseColor throws IllegalArgumentException for unknown colour strings, and those fall
     * back to DEFAULT_COLOR.
     */
    private fun getColor(color: String): Int =
        try {
            Color.parseColor(color)
        } catch (ex: IllegalArgumentException) {
            DEFAULT_COLOR
        }

    companion object {
        const val DEFAULT_PERCENTAGE: Int = 0
        const val DEFAULT_CANCELED = false
        const val DEFAULT_SERVICE_ID = ""
        const val DEFAULT_LAT = 0.0
        const val DEFAULT_LON = 0.0
        const val DEFAULT_LAST_STOP = ""
        const val DEFAULT_OPERATOR_ID = ""
        private const val DEFAULT_OPERATOR_COLOR = "#008789"
        const val DEFAULT_LINE_ID: String = ""
        const val DEFAULT_LINE_NAME: String = ""
        const val DEFAULT_LINE_DESCRIPTION: String = ""
        const val DEFAULT_CALLING_POINT_ID: String = ""
        const val DEFAULT_CALLING_POINT_NAME: String = ""
        const val DEFAULT_COLOR: Int = Color.BLACK
        const val DEFAULT_BRAND_DESCRIPTION = ""
        const val DEFAULT_BRAND_NAME = ""
        private val DEFAULT_DIRECTION: Float? = null
        private val DEFAULT_LOGO = null

        /**
         * The fallback operator is not joint and has no logo.
         */
        private val DEFAULT_OPERATOR =
                Operator(
                DEFAULT_OPERATOR_ID,
                DEFAULT_OPERATOR_COLOR,
                false,
                DEFAULT_LOGO)
        val DEFAULT_POSITION = LatLng(DEFAULT_LAT, DEFAULT_LON)
        val DEFAULT_CALLING_POINTS: List<CallingPoint> = emptyList()
        val DEFAULT_LINE = Line("")
        /**
         * Both calling-point ids are empty and progress is 0. Cancelled services and services
         * without progress data share this value.
         */
        val DEFAULT_ROUTE_PROGRESS = RouteProgress(
                DEFAULT_CALLING_POINT_ID,
                DEFAULT_CALLING_POINT_ID,
                DEFAULT_PERCENTAGE)
        /**
         * Used when a live service has no service block. The arguments are positional, so their
         * order must match the LiveServiceInfo constructor.
         */
        val DEFAULT_SERVICE_INFO = LiveServiceInfo(
                DEFAULT_SERVICE_ID,
                DEFAULT_LINE,
                DEFAULT_OPERATOR,
                DEFAULT_LAST_STOP,
                DEFAULT_POSITION,
                DEFAULT_DIRECTION,
                DEFAULT_ROUTE_PROGRESS,
                DEFAULT_CANCELED)
    }
}
