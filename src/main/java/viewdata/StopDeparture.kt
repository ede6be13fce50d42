package viewdata

import app.journey.landing.DepartureAdapter
import com.obvovik.core.domain.model.Operator

/**
 * One departure from a stop, with its times already formatted for display. The raw fields hold
 * the minutes until departure as text, or null when that time is unknown.
 */
data class StopDeparture(
    val lineName: String,
    val serviceName: String,
    val serviceId: String,
    val scheduledTimeArrival: String,
    val realTimeArrival: String?,
    val scheduledTimeArrivalRaw: String?,
    val realTimeArrivalRaw: String?,
    val status: DepartureAdapter.DepartureStatus,
    val differenceText: String?,
    val lastStop: String,
    val linkNext: String,
    val linkPrev: String,
    val warningViewData: WarningViewData,
    val operator: Operator,
    val timeText: String,
    /** The link to later services, set only on the row after a page's departures, which the adapter shows as its "later buses" row. */
    val alertMessage: String = ""
) {
    val scheduledTime: String? get() = scheduledTimeArrivalRaw

    val estimatedTime: String? get() = realTimeArrivalRaw

    // The names DepartureAdapter reads a departure by.
    val expectedMinutes: String? get() = realTimeArrivalRaw
    val scheduledMinutes: String? get() = scheduledTimeArrivalRaw
    val departureTime: String get() = timeText
    val realTimeInfo: String? get() = realTimeArrival
    val primaryText: String get() = lineName
    val name: String get() = lineName
    val subtitle: String get() = lastStop
    val operatorInfo: Operator get() = operator
    val timeDifference: String? get() = differenceText
    val departureId: String get() = serviceId
}
