package viewdata

/**
 * The departures of one line and service from a stop, in the order they were added. Destination,
 * time and the live flag are read from the last departure, the one DepartureItemView opens.
 */
data class DepartureGroup(
    val lineName: String,
    val serviceName: String,
    val isMovable: Boolean,
    val departures: MutableList<StopDeparture>
) {
    val destination: String get() = departures.lastOrNull()?.lastStop ?: ""

    val time: String get() = departures.lastOrNull()?.timeText ?: ""

    val isLive: Boolean get() = departures.lastOrNull()?.realTimeArrival != null
}
