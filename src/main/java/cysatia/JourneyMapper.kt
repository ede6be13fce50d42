/*
 * Turns a domain journey and its journey-level disruptions into view data for the journey details
 * screen. mapJourney walks every leg and segment. Private helpers derive each segment's stop list,
 * transport icon, polyline, disruptions, delay and date-change flags, and the injected
 * dateTimeUtil formats every time and duration. The result then gathers cancellation across all
 * segments and a flat segment summary. toLatLngPoint is public and also converts polyline points.
 */
package cysatia

import app.warning.JourneyDetailsLegViewData
import app.warning.JourneyDetailsSegmentViewData
import app.warning.JourneyDetailsStopViewData
import app.warning.JourneyDetailsViewData
import app.warning.PositionViewData
import app.warning.JourneyDetailsWarningViewData as WarningViewData
import com.obvovik.core.common.model.WarningType
import com.obvovik.core.domain.model.Disruption
import com.obvovik.core.domain.model.Duration
import com.obvovik.core.domain.model.Journey
import com.obvovik.core.domain.model.Operator
import com.obvovik.core.domain.model.Origin
import com.obvovik.core.domain.model.Position
import com.obvovik.core.domain.model.Segment
import com.obvovik.core.domain.model.Severity
import com.obvovik.core.domain.model.StopsItem
import com.obvovik.core.domain.model.TransportMode
import com.obvovik.core.util.DateTimeUtil
import com.google.android.gms.maps.model.LatLng
import journey.model.SegmentTransportMode
import timeutil.hasDifference

/**
 * dateTimeUtil does all the formatting of times and durations here.
 */
class JourneyMapper(
    private val dateTimeUtil: DateTimeUtil,
) {

    /**
     * Each disruption keeps its head as the title and its body text, and its severity is
     * translated to a warning type.
     */
    private fun List<Disruption>.mapDisruptions(): List<WarningViewData> =
        map {
            WarningViewData(
                title = it.head,
                body = it.body,
                warningType = it.severity.toWarningType(),
            )
        }

    /**
     * Polyline points become PositionViewData through toLatLngPoint, while segment origin and
     * destination use LatLng.
     */
    private fun mapPositions(positions: List<Position>) = positions.map { toLatLngPoint(it) }

    /**
     * With no else branch, this when expression must stay exhaustive over Severity values.
     */
    private fun Severity.toWarningType(): WarningType =
        when (this) {
            Severity.HIGH -> WarningType.HIGH
            Severity.LOW -> WarningType.LOW
            Severity.NONE -> WarningType.NONE
        }

    /**
     * Builds an ordered list with origin at position 0, intermediate stops at 1..n and destination
     * at n+1, and every entry carries the same stopsCount. For example, 3 intermediate stops give
     * 5 entries with positions 0–4 and stopsCount 5. Origin and destination get empty arrival and
     * departure times.
     */
    private fun toStops(
        origin: Origin,
        destination: Origin,
        stops: List<StopsItem>,
        operator: Operator,
        tripDuration: String,
        isCanceled: Boolean,
    ): List<JourneyDetailsStopViewData> {
        // intermediate stops plus origin and destination
        val numberOfStops = stops.size + 2
        // Each + builds a new list, so the result is origin, then the mapped stops, then
        // destination, in that order.
        return mutableListOf<JourneyDetailsStopViewData>() + JourneyDetailsStopViewData(
            arrivalTime = "",
            departureTime = "",
            stopName = origin.name,
            position = 0,
            stopsCount = numberOfStops,
            operator = operator,
            tripDuration = tripDuration,
            isCancelled = isCanceled,
        ) + stops.mapIndexed { index, stop ->
            JourneyDetailsStopViewData(
                departureTime = dateTimeUtil.formatTime(stop.departureTime),
                arrivalTime = dateTimeUtil.formatTime(stop.arrivalTime),
                stopName = stop.name,
                position = index + 1,
                stopsCount = numberOfStops,
                operator = operator,
                tripDuration = tripDuration,
                isCancelled = isCanceled,
            )
        } + JourneyDetailsStopViewData(
            arrivalTime = "",
            departureTime = "",
            stopName = destination.name,
            position = stops.size + 1,
            stopsCount = numberOfStops,
            operator = operator,
            tripDuration = tripDuration,
            isCancelled = isCanceled,
        )
    }

    /**
     * Only BUS and WALK get their own icon, and every other mode maps to Other.
     */
    private fun TransportMode.toTransportIcon(): SegmentTransportMode {
        return when (this) {
            TransportMode.BUS -> SegmentTransportMode.Bus
            TransportMode.WALK -> SegmentTransportMode.Walk
            else -> SegmentTransportMode.Other
        }
    }

    /**
     * A delay is computed only when both starts exist and hasDifference reports a non-empty
     * difference. Otherwise it is 0h0m.
     */
    private fun getHasDelay(segment: Segment): Duration {
        return if (
            segment.scheduledStart != null &&
            segment.actualStart != null &&
            !(segment.scheduledStart!! hasDifference segment.actualStart!!).isEmpty()
        ) {
            // The gap in epoch seconds is divided down to whole minutes, dropping leftover
            // seconds, and then split into hours and minutes. For example, 95 minutes late gives
            // 1h35m. An early start gives negative parts, since -95 / 60 = -1 and -95 % 60 = -35.
            val diff = ((segment.actualStart!!.toEpochSecond() - segment.scheduledStart!!.toEpochSecond()) / 60)
            Duration(hours = (diff / 60).toInt(), minutes = (diff % 60).toInt())
        } else {
            Duration(0, 0)
        }
    }

    /**
     * True only when both starts exist and fall on different calendar dates, e.g. scheduled 23:50
     * but actually leaving at 00:10 the next day.
     */
    private fun getHasNewDate(it: Segment): Boolean {
        return it.scheduledStart != null && it.actualStart != null &&
            it.scheduledStart!!.toLocalDate() != it.actualStart!!.toLocalDate()
    }

    /**
     * A null journey returns the shared empty value, and legs is filled only in the non-null
     * branch.
     */
    fun mapJourney(journey: Journey?, disruptions: List<Disruption>): JourneyDetailsViewData {
        val legs = mutableListOf<JourneyDetailsLegViewData>()
        return if (journey == null) {
            JourneyDetailsViewData.empty
        } else {
            legs.addAll(
                journey.legs.map { leg ->
                    JourneyDetailsLegViewData(
                        segments = leg.segments.map { segment ->
                            val delay = getHasDelay(segment)

                            // hasDelay is true for any whole hour or more than 5 minutes: 0h5m is
                            // false, 0h6m is true, and a negative delay is never flagged.
                            // description is the total duration in minutes as text, e.g. 1h20m
                            // gives "80". A null service line becomes an empty transportNumber.
                            // hasDisruption is copied from the journey onto every segment.
                            JourneyDetailsSegmentViewData(
                                duration = dateTimeUtil.convertDurationToViewData(segment.duration),
                                distance = segment.distance.toString(),
                                scheduledEnd = dateTimeUtil.formatTime(segment.scheduledEnd),
                                origin = segment.origin.name,
                                originLatLng = LatLng(
                                    segment.origin.position.lat,
                                    segment.origin.position.lon,
                                ),
                                destination = segment.destination.name,
                                destinationLatLng = LatLng(
                                    segment.destination.position.lat,
                                    segment.destination.position.lon,
                                ),
                                transportMode = segment.transportMode.toTransportIcon(),
                                scheduledStart = segment.scheduledStart,
                                scheduledStartTime = dateTimeUtil.formatTime(segment.scheduledStart),
                                transportNumber = segment.service.line ?: "",
                                transportName = segment.service.name,
                                stops = toStops(
                                    origin = segment.origin,
                                    destination = segment.destination,
                                    stops = segment.stops,
                                    operator = segment.operator,
                                    tripDuration = dateTimeUtil.convertDurationToViewData(segment.duration),
                                    isCanceled = segment.isCanceled,
                                ),
                                polyline = mapPositions(segment.polyline),
                                disruptions = segment.disruptions.mapDisruptions(),
                                actualStart = dateTimeUtil.formatTime(segment.actualStart),
                                actualEnd = dateTimeUtil.formatTime(segment.actualEnd),
                                hasNewDate = getHasNewDate(segment),
                                hasDelay = delay.hours > 0 || delay.minutes > 5,
                                delayDuration = dateTimeUtil.convertDurationToViewData(delay),
                                operator = segment.operator,
                                isCancelled = segment.isCanceled,
                                hasDisruption = journey.hasDisruption,
                                description = "${segment.duration.hours * 60 + segment.duration.minutes}",
                            )
                        },
                    )
                },
            )
            // isCanceled is true if any segment in any leg is cancelled. journeySummary lists all
            // segments in leg order. generalWarnings come only from the disruptions argument,
            // separate from each segment's own disruptions.
            JourneyDetailsViewData(
                duration = dateTimeUtil.convertDurationToViewData(journey.duration),
                legs = legs,
                isCanceled = legs.flatMap { leg -> leg.segments.map { it.isCancelled } }
                    .any { isCancelled -> isCancelled },
                journeySummary = legs.flatMap { journeyLeg -> journeyLeg.segments.map { it } },
                generalWarnings = disruptions.mapDisruptions(),

            )
        }
    }

    /**
     * Public entry point that delegates to toLatLngPoint.
     */
    fun convertPositionPositionViewData(position: Position) = toLatLngPoint(position)

    /**
     * Copies lat and lon unchanged into PositionViewData.
     */
    fun toLatLngPoint(it: Position) =
        with(it) {
            PositionViewData(
                latitude = lat,
                longitude = lon,
            )
        }
}
