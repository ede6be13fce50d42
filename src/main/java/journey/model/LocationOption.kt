package journey.model

/**
 * What a point picked on the map stands for when LocationMapper makes it a Location.
 */
enum class LocationOption {
    CURRENT_LOCATION,
    OTHER
}
