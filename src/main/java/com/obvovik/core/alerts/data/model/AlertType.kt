/*
 * Alert categories, parsed from strings without regard to case.
 */
package com.obvovik.core.alerts.data.model

import androidx.annotation.Keep
import java.util.Locale

@Keep
enum class AlertType {
    GLOBAL, JOURNEY, SERVICE, PAYMENTS, NONE;

    companion object {
        /**
         * Null or blank gives NONE. An unmatched name makes valueOf throw
         * IllegalArgumentException.
         */
        fun fromString(type: String?): AlertType =
            if (type.isNullOrBlank()) NONE else valueOf(type.uppercase(Locale.ROOT))
    }
}
