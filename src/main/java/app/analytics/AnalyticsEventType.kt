package app.analytics

/**
 * Type of an analytics event.
 */
enum class AnalyticsEventType {
    MOBILE_APP_INSTALL,
    /**
     * The raw value "CUSTOM_APP_EVENTS" differs from this name, so valueOf cannot replace
     * fromRawValue; matching is case-sensitive.
     */
    CUSTOM,
    OTHER;

    companion object {
        /**
         * Maps a raw event type value to an [AnalyticsEventType];
         * unknown values map to [OTHER].
         */
        fun fromRawValue(rawValue: String): AnalyticsEventType =
            when (rawValue) {
                "MOBILE_APP_INSTALL" -> MOBILE_APP_INSTALL
                "CUSTOM_APP_EVENTS" -> CUSTOM
                else -> OTHER
            }
    }
}
