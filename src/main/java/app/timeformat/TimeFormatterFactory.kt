/*
 * Turns a route search result into list view data: one row per journey with formatted times, delay
 * flags and leg summaries, one warning per disruption, and two booleans that tell whether earlier
 * and later pages exist. A no-content route short-circuits to the shared no-content response.
 * Times fall back from actual to scheduled to the current time. The same DateTimeUtil formats the
 * times and builds the JourneyMapper used for legs.
 */
package app.timeformat

import com.obvovik.core.common.model.WarningType
import com.obvovik.core.domain.model.Disruption
import com.obvovik.core.domain.model.Journey
import com.obvovik.core.domain.model.LinksItem
import com.obvovik.core.domain.model.Route
import com.obvovik.core.domain.model.Severity
import com.obvovik.core.util.DateTimeUtil
import cysatia.JourneyMapper
import ids.LayoutIds
import journey.model.JourneyLegSummaryViewData
import org.threeten.bp.temporal.ChronoUnit
import viewdata.JourneyViewData
import viewdata.RouteViewData
import viewdata.WarningViewData

/**
 * Maps a journey search's result to what its list shows: a row for each journey, the
 * disruptions, and whether earlier and later pages can be loaded.
 */
class TimeFormatterFactory(private val dateTimeUtil: DateTimeUtil) {

    private val journeyMapper = JourneyMapper(dateTimeUtil)

    fun toRouteViewData(route: Route): RouteViewData =
        if (route.isNoContent) RouteViewData.getNoContentResponse()
        else RouteViewData(
            route.journeys.map(::toJourneyViewData),
            route.disruptions.map(::toWarningViewData),
            hasLink(route.previousLink),
            hasLink(route.nextLink),
            route.isNoContent
        )

    /**
     * Only a LinksItem.Link counts; null or any other LinksItem gives false.
     */
    fun hasLink(link: LinksItem?): Boolean = link is LinksItem.Link

    private fun toJourneyViewData(journey: Journey): JourneyViewData {
        // Departure prefers the actual time, then the scheduled one, then now. Arrival falls back
        // to departure, so a journey with no times shows the same time twice in tripTime.
        val departure = journey.actualDepartureTime ?: journey.scheduledDepartureTime ?: dateTimeUtil.nowOffsetDateTime()
        val arrival = journey.actualArrivalTime ?: journey.scheduledArrivalTime ?: departure
        // The delay is whole minutes from the scheduled to the chosen departure, truncated. For
        // example, scheduled 10:00 and actual 10:06:30 give 6, which sets both isDelay and
        // isMajorDelay, while an actual 10:05 gives 5, a delay but not a major one. With no
        // scheduled time the delay is 0, and an early departure is negative, so neither flag is
        // set.
        val delayMinutes = journey.scheduledDepartureTime?.let { ChronoUnit.MINUTES.between(it, departure) } ?: 0L
        return JourneyViewData(
            tripId = journey.id,
            firstStopName = journey.firstStop,
            tripDuration = dateTimeUtil.convertDurationToViewData(journey.duration),
            tripTime = "${dateTimeUtil.formatTime(departure)} - ${dateTimeUtil.formatTime(arrival)}",
            price = journey.price.toString(),
            legs = journeyMapper.mapJourney(journey, emptyList()).legs
                .flatMap { it.segments }.map { JourneyLegSummaryViewData(it) },
            departureTime = dateTimeUtil.formatTime(departure),
            scheduledTime = dateTimeUtil.formatTime(journey.scheduledDepartureTime),
            isDelay = delayMinutes > 0,
            isCanceled = journey.isCanceled,
            hasDisruption = journey.hasDisruption,
            isOperator = journey.operator,
            isMajorDelay = delayMinutes > MAJOR_DELAY_MINUTES,
            departureDate = departure,
            arrivalDate = arrival,
            layoutRes = LayoutIds.journeyItem
        )
    }

    private fun toWarningViewData(disruption: Disruption): WarningViewData {
        // This when is an expression over Severity, so it must stay exhaustive; a new Severity
        // value will not compile here until it is mapped.
        val warningType = when (disruption.severity) {
            Severity.HIGH -> WarningType.HIGH
            Severity.LOW -> WarningType.LOW
            Severity.NONE -> WarningType.NONE
        }
        return WarningViewData(disruption.body, disruption.head, disruption.severity, warningType, disruption.isCancelled)
    }

    private companion object {
        /** As the journey details flag a delay: more than five minutes. */
        const val MAJOR_DELAY_MINUTES = 5L
    }
}
