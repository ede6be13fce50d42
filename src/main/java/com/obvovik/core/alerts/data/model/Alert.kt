/*
 * Holds one alert as the app uses it, plus the empty defaults that AlertMapper substitutes for
 * missing API fields.
 */
package com.obvovik.core.alerts.data.model

import androidx.annotation.Keep

@Keep
data class Alert(
    val severity: String,
    val isBanner: Boolean,
    val regionId: List<String>,
    val channel: List<String>,
    val id: String,
    val type: AlertType,
    val title: String,
    val message: String,
    val dismissed: Boolean = false,
) {
    companion object {
        const val EMPTY_SEVERITY = ""
        const val EMPTY_IS_BANNER = false
        val EMPTY_REGION_ID = listOf<String>()
        val EMPTY_CHANNEL = listOf<String>()
        const val EMPTY_ID = ""
        val EMPTY_TYPE = AlertType.NONE
        const val EMPTY_TITLE = ""
        const val EMPTY_MESSAGE = ""
        /**
         * Built from the defaults above, so dismissed takes its default false; apiAlertToAlert
         * returns this when the incoming alert is null.
         */
        val EMPTY = Alert(
            EMPTY_SEVERITY,
            EMPTY_IS_BANNER,
            EMPTY_REGION_ID,
            EMPTY_CHANNEL,
            EMPTY_ID,
            EMPTY_TYPE,
            EMPTY_TITLE,
            EMPTY_MESSAGE
        )
    }
}
