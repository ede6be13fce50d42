package app.warning

/**
 * A map position in degrees, as the map screens move their camera to it.
 */
data class PositionViewData(
    val latitude: Double,
    val longitude: Double
)
