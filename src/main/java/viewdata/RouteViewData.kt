/*
 * Holds a route's journeys and disruption warnings plus the button and no-content flags.
 */
package viewdata

import viewdata.WarningViewData as DisruptionViewData

data class RouteViewData(
    val journeyViewData: List<JourneyViewData>,
    val disruptionViewData: List<DisruptionViewData>,
    val showEarlierButton: Boolean,
    val showLaterButton: Boolean,
    val isNoContentResponse: Boolean
) {
    companion object {
        private val EMPTY = RouteViewData(listOf(), listOf(), false, false, false)
        private val NO_CONTENT = RouteViewData(listOf(), listOf(), false, false, true)

        /**
         * Returns one shared instance, which differs from EMPTY only in isNoContentResponse.
         */
        fun getNoContentResponse(): RouteViewData {
            return NO_CONTENT
        }
    }
}
