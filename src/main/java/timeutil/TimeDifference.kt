package timeutil

import org.threeten.bp.OffsetDateTime
import org.threeten.bp.temporal.ChronoUnit

/**
 * The whole minutes from this time to [other] as text ("5 min", "-2 min"); empty when both fall
 * in the same minute.
 */
infix fun OffsetDateTime.hasDifference(other: OffsetDateTime): String {
    val minutes = ChronoUnit.MINUTES.between(this, other)
    return if (minutes == 0L) "" else "$minutes min"
}
