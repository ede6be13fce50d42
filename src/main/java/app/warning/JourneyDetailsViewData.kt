/*
 * Collects a journey's duration, legs, cancellation flag, segment summary and general warnings for
 * display, with import aliases naming the segment and warning types by their role here.
 */
package app.warning

import app.warning.JourneyDetailsSegmentViewData as JourneyDetailsSummaryViewData
import app.warning.JourneyDetailsWarningViewData as GeneralWarning

data class JourneyDetailsViewData(
    val duration: String?,
    val legs: List<JourneyDetailsLegViewData>,
    val isCanceled: Boolean?,
    val journeySummary: List<JourneyDetailsSummaryViewData>,
    val generalWarnings: List<GeneralWarning>,
) {

    companion object {
        private val defaultDuration = null
        private val defaultLegs: List<JourneyDetailsLegViewData> = listOf()
        private val defaultCanceled = null
        private val defaultJourneySummary: List<JourneyDetailsSummaryViewData> = listOf()
        private val defaultGeneralWarnings: List<GeneralWarning> = listOf()
        /**
         * One shared instance with a null duration, a null cancellation flag and three empty
         * lists; every field is a val, so it cannot be changed in place.
         */
        val empty = JourneyDetailsViewData(
            defaultDuration,
            defaultLegs,
            defaultCanceled,
            defaultJourneySummary,
            defaultGeneralWarnings
        )
    }
}
