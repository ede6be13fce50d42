/*
 * Turns nearby stops and stop departures from the domain layer into view data for the UI. Each
 * stop becomes a BusStopViewData with a map LatLng and a localized distance text. toDepartureItems
 * maps a departures response to rows. It can drop cancelled departures, moves past actual times up
 * to now and builds countdown texts from DateTimeUtil hour and minute pairs through
 * formatDuration. It then sets each row's status by comparing the actual time with the scheduled
 * time. Rows can then be grouped by line and service, or extended with a load-more row by
 * toDepartureList. Text resources come from ResourceUtil.
 */
package app.mapper2

import org.threeten.bp.OffsetDateTime
import org.threeten.bp.ZoneId
import app.ids.StringResources
import app.journey.landing.DepartureAdapter
import com.obvovik.core.common.model.WarningType
import com.obvovik.core.domain.model.Disruption
import com.obvovik.core.domain.model.Distance
import com.obvovik.core.domain.model.NearbyStop
import com.obvovik.core.domain.model.NearbyStops
import com.obvovik.core.domain.model.Severity
import com.obvovik.core.domain.model.StopDepartures
import com.obvovik.core.domain.model.StopDeparturesResponse
import com.obvovik.core.user.toStringOrNull
import com.obvovik.core.util.DateTimeUtil
import com.obvovik.core.util.ResourceUtil
import com.google.android.gms.maps.model.LatLng
import java.text.DecimalFormat
import viewdata.BusStopViewData
import viewdata.DepartureGroup
import viewdata.StopDeparture
import viewdata.WarningViewData

/**
 * A class to convert [NearbyStops] [NearbyStop] [Disruption] [StopDepartures]  to items that can be displayed in UI
 * Use [DateTimeUtil] to format time
 * Use [ResourceUtil] to get string from resource
 */
class StopDepartureMapper(
    private val dateTimeUtil: DateTimeUtil,
    private val resourceUtil: ResourceUtil,
) {

    /**
     * Only the stop of each NearbyStops entry is used, and the list keeps its order and size.
     */
    fun toStopItems(stops: List<NearbyStops>): List<BusStopViewData> {
        return stops.map {
            toStopItem(it.stop)
        }
    }

    /**
     * Groups keep the order in which each line and service pair first appears, and departures keep
     * their input order within a group; each item scans the groups found so far. isMovable comes
     * from the first item of a group only. Example: items (A,x), (B,y), (A,x) give two groups, A/x
     * with two departures and B/y with one.
     */
    fun List<viewdata.StopDeparture>.groupByLineAndService(): List<DepartureGroup> {
        val groups = mutableListOf<DepartureGroup>()
        for (item in this) {
            val lineName = item.lineName
            val serviceName = item.serviceName
            val existing = groups.firstOrNull { it.lineName == lineName && it.serviceName == serviceName }
            val group = existing ?: DepartureGroup(
                lineName = lineName,
                serviceName = serviceName,
                isMovable = !item.serviceId.isNullOrBlank(),
                departures = mutableListOf()
            ).also { groups.add(it) }
            group.departures.add(item)
        }
        return groups
    }

    /**
     * Each departure carries one disruption, so every row gets a warning object, even when its
     * severity is NONE.
     */
    private fun toWarning(disruption: Disruption): WarningViewData {
        return WarningViewData(
            body = disruption.body,
            title = disruption.head,
            severity = disruption.severity,
            warningType = toWarningType(disruption.severity),
            visible = disruption.isCancelled
        )
    }

    /**
     * Returns null when the distance, its value or its units are missing. Otherwise the value is
     * formatted with up to two decimals and no trailing zeros, so 0.5 gives 0.5 and 2.0 gives 2,
     * and it is placed with the units into the distanceWithUnits string.
     */
    private fun formatDistance(distance: Distance?): String? {
        if (distance == null) return null
        val value = distance.value
        return if (value != null) {
            val units = distance.units ?: return null
            val formatter = DecimalFormat(DECIMAL_PATTERN)
            val formattedOfferedDistance = formatter.format(value)
            resourceUtil.getString(StringResources.distanceWithUnits, formattedOfferedDistance, units)
        } else {
            null
        }
    }

    private fun toWarningType(severity: Severity): WarningType {
        return when (severity) {
            Severity.LOW -> WarningType.LOW
            Severity.HIGH -> WarningType.HIGH
            Severity.NONE -> WarningType.NONE
        }
    }

    /**
     * Cancelled departures are dropped unless showCancelled is true, and the rest map one to one
     * into rows in response order. Each row reads the current clock, so the result depends on when
     * this runs.
     */
    fun toDepartureItems(
        response: StopDeparturesResponse,
        showCancelled: Boolean = false
    ): List<viewdata.StopDeparture> =
        response.stopDepartures
            .filter { showCancelled || !it.isCancelled }
            .map {
                // An actual departure that is already in the past is replaced by the current time
                val actualDepartureTime = if (it.actualDeparture != null) {
                    // With the past actual time moved up to now, the countdown for that row reads
                    // as due now, and the comparison below measures the scheduled time against
                    // now.
                    if (it.actualDeparture!!.isBefore(OffsetDateTime.now(ZoneId.of(DateTimeUtil.LONDON_ZONE)))) OffsetDateTime.now(
                        ZoneId.of(DateTimeUtil.LONDON_ZONE)
                    ) else it.actualDeparture
                } else it.actualDeparture
                val scheduledDeparture = it.scheduledDeparture
                // realTimeArrival stays null when there is no actual time, while the scheduled
                // countdown falls back to the due-now text.
                val realTimeArrival = dateTimeUtil.diffInHourAndMinWithNowRaw(
                    actualDepartureTime
                ).formatDuration()
                val scheduledTimeArrival = dateTimeUtil.diffInHourAndMinWithNowRaw(
                    scheduledDeparture
                ).formatDuration() ?: resourceUtil.getString(StringResources.dueNow)
                // Raw minute differences are kept as strings, or as null when that time is
                // missing.
                val scheduledTimeArrivalRaw = dateTimeUtil.diffInMinWithNowRaw(scheduledDeparture).toStringOrNull()
                val realTimeArrivalRaw = dateTimeUtil.diffInMinWithNowRaw(actualDepartureTime).toStringOrNull()

                // status is a var because the comparison below may replace NONE with DELAYED,
                // EARLY or ON_TIME; a CANCELLED status is never changed.
                var status = if (it.isCancelled) DepartureAdapter.DepartureStatus.CANCELLED else DepartureAdapter.DepartureStatus.NONE

                // Shown time: actual departure if known, otherwise scheduled departure.
                val timeText = actualDepartureTime?.let { dateTime ->
                        dateTimeUtil.formatTime(dateTime)
                } ?: scheduledDeparture?.let {
                    // When neither time is known, the shown time is an empty string.
                    scheduled -> dateTimeUtil.formatTime(scheduled)
                } ?: ""

                // Compare actual departure time with scheduled departure time.
                val differenceText = if (actualDepartureTime != null) {
                    // Cancelled departures skip the comparison and keep an empty difference text.
                    if (status == DepartureAdapter.DepartureStatus.NONE) {
                        // The difference is taken with the arguments in both orders, and the
                        // branches below pick the first of the two pairs whose sum reaches one.
                        val difference = dateTimeUtil.diffInHourAndMin(actualDepartureTime, scheduledDeparture)
                        val isEarly = dateTimeUtil.diffInHourAndMin(scheduledDeparture, actualDepartureTime)
                        // The delay is checked first, so when both pairs qualify the departure
                        // counts as delayed. Example: the pair (0, 4) sums to 4, so the status
                        // becomes DELAYED with the minutes-only text.
                        if (difference.sumDurationParts() >= 1) {
                            status = DepartureAdapter.DepartureStatus.DELAYED
                            difference.formatDuration()
                        } else if(isEarly.sumDurationParts() >= 1) {
                            status = DepartureAdapter.DepartureStatus.EARLY
                            isEarly.formatDuration()
                        } else {
                            // Neither pair reaches a sum of one, so the departure is on time and
                            // shows no difference text.
                            status = DepartureAdapter.DepartureStatus.ON_TIME
                            ""
                        }
                    } else ""
                } else ""


                // The response's page links are copied onto every row, so all rows carry the same
                // previous and next links.
                viewdata.StopDeparture(
                    lineName = it.lineName,
                    serviceName = it.serviceName,
                    serviceId = it.serviceId,
                    scheduledTimeArrival = scheduledTimeArrival,
                    realTimeArrival = realTimeArrival,
                    scheduledTimeArrivalRaw = scheduledTimeArrivalRaw,
                    realTimeArrivalRaw = realTimeArrivalRaw,
                    status = status,
                    differenceText = differenceText,
                    lastStop = it.lastStop,
                    linkNext = response.linkNext,
                    linkPrev = response.linkPrev,
                    warningViewData = toWarning(it.disruption),
                    operator = it.operator,
                    timeText = timeText,
                )
            }

    /**
     * The domain position is turned into a map LatLng, and the distance text may be null.
     */
    fun toStopItem(stop: NearbyStop): BusStopViewData {
        return BusStopViewData(
            stop = stop,
            id = stop.id,
            name = stop.name,
            position = LatLng(stop.position.lat, stop.position.lon),
            distance = formatDistance(stop.distance)
        )
    }

    /**
     * Whether the departure is still ahead of now, using the actual departure time when known
     * and the scheduled departure time otherwise.
     */
    fun isUpcoming(stopDepartures: StopDepartures): Boolean {
        val actualDepartureTime = stopDepartures.actualDeparture
        val scheduledDepartureTime = stopDepartures.scheduledDeparture
        // A known actual time wins even when the scheduled time is later, and with neither time
        // the departure counts as not upcoming.
        return when {
            actualDepartureTime != null -> dateTimeUtil.isTimeAfterThanNow(actualDepartureTime)
            scheduledDepartureTime != null -> dateTimeUtil.isTimeAfterThanNow(scheduledDepartureTime)
            else -> false
        }
    }

    /** A page's departures for the departures list, then the row that loads the later ones when the page links to them. */
    fun toDepartureList(response: StopDeparturesResponse): List<viewdata.StopDeparture> =
        toDepartureItems(response, true).let { items ->
            if (items.isEmpty() || response.linkNext.isEmpty()) items else items + items.last().copy(alertMessage = response.linkNext)
        }

    /**
     * The forms the stop views call inside with(mapper): a response to its departures, and whether
     * a departure is still to come.
     */
    @JvmName("toDepartureItemsOf")
    fun StopDeparturesResponse.toDepartureItems(showCancelled: Boolean) = toDepartureItems(this, showCancelled)

    /**
     * Uses the same rule as isUpcoming.
     */
    fun isDisplayable(stopDepartures: StopDepartures) = isUpcoming(stopDepartures)

    /**
     * first is read as hours and second as minutes. A null pair gives null, and positive hours
     * give the hours-and-minutes text. No hours with at least one minute gives minutes only, and
     * anything else, such as (0, 0) or (0, -3), gives the due-now text. Example: (1, 5) fills
     * hoursAndMinutes with 1 and 5.
     */
    private fun Pair<Long, Long>?.formatDuration(): String? {
        if (this == null) return null
        return when {
            first > 0 -> {
                resourceUtil.getString(StringResources.hoursAndMinutes, first, second)
            }
            first <= 0 && second >= 1 -> {
                resourceUtil.getString(StringResources.minutesOnly, second)
            }
            else -> resourceUtil.getString(StringResources.dueNow)
        }
    }

    /**
     * Hours and minutes are added without turning hours into minutes, so (1, 0) and (0, 1) both
     * sum to 1; callers only test the sum against one.
     */
    private fun Pair<Long, Long>.sumDurationParts(): Long {
        return first + second
    }

    companion object {
        /**
         * This pattern allows up to two fraction digits and adds no trailing zeros.
         */
        private const val DECIMAL_PATTERN = "#.##"
    }
}
