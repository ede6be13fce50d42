/*
 * Converts, formats, parses and compares date-time values across ThreeTenBP types, epoch
 * milliseconds or seconds, and java.util.Calendar. The current time is read in several ways: most
 * difference methods use nowOffsetDateTime (GMT), while others use OffsetDateTime.now() or
 * System.currentTimeMillis(). The injected TimeWrapper supplies the system zone used when turning
 * milliseconds into local text and in isToday. String parsers go through parseToNullableDateTime,
 * so a badly formed date gives null. The countdown texts are built from the day, hour and minute
 * triple that diffInHourAndMinWithNow returns.
 */
package com.obvovik.core.util

import org.threeten.bp.Instant
import org.threeten.bp.LocalDateTime
import org.threeten.bp.OffsetDateTime
import org.threeten.bp.ZoneId
import org.threeten.bp.ZoneOffset
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.format.DateTimeParseException
import org.threeten.bp.temporal.ChronoUnit
import com.obvovik.core.domain.model.Duration
import java.util.Calendar
import java.util.concurrent.TimeUnit

/**
 * Holds no mutable state of its own beyond the TimeWrapper, so one instance can be shared, which
 * getInstance arranges.
 */
@Suppress("TooManyFunctions")
class DateTimeUtil (
    private val timeWrapper: TimeWrapper
) {
    companion object {
        /**
         * Volatile so an instance written inside the lock by one thread is seen by another
         * thread's unlocked first check.
         */
        @Volatile
        private var INSTANCE: DateTimeUtil? = null

        /**
         * Only the first caller's timeWrapper is used; later calls get the existing instance
         * whatever wrapper they pass.
         */
        fun getInstance(timeWrapper: TimeWrapper): DateTimeUtil {
            // Checked again inside the lock so two threads that both saw null still create just
            // one instance.
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: DateTimeUtil(timeWrapper).also { INSTANCE = it }
            }
        }

        private val SEARCH_WITH_TIME_FORMATTER: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")
        private val DATE_TIME_PRETTY_FORMATTER: DateTimeFormatter = DateTimeFormatter.ofPattern("EEE d MMM HH:mm")
        private val DATE_TIME_FORMATTER: DateTimeFormatter = DateTimeFormatter.ofPattern("d MMM yyyy HH:mm")
        private val DATE_FORMATTER_TIME_DAY_MONTH_YEAR: DateTimeFormatter = DateTimeFormatter.ofPattern("HH:mm 'on' dd MMM yyyy")
        private val DATE_FORMATTER_YEAR: DateTimeFormatter = DateTimeFormatter.ofPattern("EEE d MMM yyyy")
        private val DATE_FORMATTER: DateTimeFormatter = DateTimeFormatter.ofPattern("EEE d MMM")
        private val TIME_FORMATTER: DateTimeFormatter = DateTimeFormatter.ofPattern("HH:mm")
        private val TIME_DATE_FORMATTER: DateTimeFormatter = DateTimeFormatter.ofPattern("HH:mm, d MMM")
        /**
         * Uses a 12-hour clock with an AM/PM marker, e.g. "05:30 PM 03 Jan 2018"; month and marker
         * text follow the default locale.
         */
        private val TICKET_VALIDITY_FORMATTER: DateTimeFormatter = DateTimeFormatter.ofPattern("hh:mm a dd MMM yyyy")
        private val TICKET_CARNET_VALIDITY_FORMATTER: DateTimeFormatter = DateTimeFormatter.ofPattern("dd MMM yyyy")
        /**
         * A literal '+' joins date and time, e.g. "2018-01-03+17:05".
         */
        private val DATE_PLUS_TIME_FORMATTER: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd+HH:mm")
        private val DATE_DASH_FORMATTER: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd")
        private val JOURNEY_DATE_FORMATTER: DateTimeFormatter = DateTimeFormatter.ofPattern("d MMM")

        /**
         * The trailing X reads an offset such as "Z"; parsePurchaseTime then fixes the parsed
         * local date-time to UTC.
         */
        internal val PURCHASE_TIME_FORMATTER = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSX").withZone(
            ZoneOffset.UTC
        )

        /**
         * Needs exactly three fraction digits and no offset, e.g. "2018-01-03T10:15:30.123".
         */
        internal val NO_OFFSET_DATE_FORMATTER = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS").withZone(
            ZoneOffset.UTC
        )

        internal val CLIENT_KEY_TIME_ADDITIONAL_FORMATTER = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss").withZone(
            ZoneOffset.UTC
        )

        /**
         * Equals the length of text in the pattern above: "2018-01-03T10:15:30" is 10 date chars +
         * 'T' + 8 time chars = 19.
         */
        internal const val CLIENT_KEY_TIME_ADDITIONAL_LENGTH = 19

        /**
         * Wraps the joined pieces, e.g. "1 day 3 hrs" becomes "1 day 3 hrs left".
         */
        private const val GIVEN_OFFSET = "%s left"

        private const val GIVEN_OFFSET_SEPARATOR = " "
        private const val GIVEN_OFFSET_DAY = "%d day"
        private const val GIVEN_OFFSET_DAYS = "%d days"

        private const val GIVEN_OFFSET_HOUR = "%d hr"
        private const val GIVEN_OFFSET_HOURS = "%d hrs"

        /**
         * The _1 minute forms are used when minutes stand alone, unpadded, e.g. "7 mins".
         */
        private const val GIVEN_OFFSET_MINUTE_1 = "%d min"
        private const val GIVEN_OFFSET_MINUTES_1 = "%d mins"

        /**
         * The _2 minute forms follow an hour piece and are zero-padded, e.g. "2 hrs 05 mins".
         */
        private const val GIVEN_OFFSET_MINUTE_2 = "%02d min"
        private const val GIVEN_OFFSET_MINUTES_2 = "%02d mins"

        private const val GIVEN_OFFSET_VALID_UPTO = "This ticket must be used within %s before it expires."
        private const val GIVEN_OFFSET_VALID_TILL = "This ticket is valid till %s before it expires."

        private const val GIVEN_OFFSET_FULL_HOURS = "%d hours"
        private const val GIVEN_OFFSET_FULL_HOUR = "%d hour"

        private const val GIVEN_OFFSET_FULL_MINUTE_1 = "%d minute"
        private const val GIVEN_OFFSET_FULL_MINUTES_1 = "%d minutes"

        private const val GIVEN_OFFSET_FULL_MINUTE_2 = "%02d minute"
        private const val GIVEN_OFFSET_FULL_MINUTES_2 = "%02d minutes"

        /**
         * Zone into which parsePurchaseTime converts parsed times.
         */
        val LONDON_ZONE = "Europe/London"

        /**
         * Default threshold for isRequiredTimeInSecondsPassed.
         */
        val REQUEST_REQUIRED_TIME_IN_SCEONDS = 60L
    }

    /**
     * Returns whole days, hours within the day and minutes within the hour until dateTime; 26 h 30
     * m ahead gives toHours 26, so (26/24, 26%24, 1590%60) = (1, 2, 30). Null or past times give
     * all zeros.
     */
    private fun diffInHourAndMinWithNow(dateTime: OffsetDateTime?): Triple<Long, Long, Long> {
        if (dateTime == null) return Triple(0L, 0L, 0L)

        val now = nowOffsetDateTime()

        if (now.isAfter(dateTime)) return Triple(0L, 0L, 0L)

        val diff = org.threeten.bp.Duration.between(now, dateTime)

        return Triple(first = diff.toHours() / 24, second = diff.toHours() % 24, third = diff.toMinutes() % 60)
    }

    private fun getEuropeLondonTimeZone(): ZoneId {
        return ZoneId.of(LONDON_ZONE)
    }

    /**
     * Only DateTimeParseException becomes null; any other exception thrown by the lambda still
     * propagates to the caller.
     */
    private fun <T> parseToNullableDateTime(function: () -> T?): T? {
        return try {
            function()
        } catch (e: DateTimeParseException) {
            null
        }
    }

    /**
     * Based on the GMT clock; negative days move into the past.
     */
    fun addDaysToNowOffSetDateTime(days: Long): OffsetDateTime = nowOffsetDateTime().plusDays(days)

    /**
     * Compares year, month and day as each value holds them, with no zone conversion.
     * Calendar.MONTH counts from zero, so the offset's monthValue is reduced by one: March is 2 in
     * Calendar and 3 in monthValue.
     */
    fun compareCalendarAndOffsetForSameDayOfYear(selectedDateAsCalendar: Calendar, offset: OffsetDateTime): Boolean {
        val calendar = selectedDateAsCalendar.get(Calendar.YEAR)
        val month = selectedDateAsCalendar.get(Calendar.MONTH)
        val day = selectedDateAsCalendar.get(Calendar.DAY_OF_MONTH)

        val offsetYear = offset.year
        val offsetMonth = offset.monthValue - 1
        val offsetDay = offset.dayOfMonth

        return calendar == offsetYear && month == offsetMonth && day == offsetDay
    }

    /**
     * E.g. 2 h 15 min gives 120 + 15 = 135.
     */
    fun convertDurationToMinutes(duration: Duration): Long =
        TimeUnit.HOURS.toMinutes(duration.hours.toLong()) + duration.minutes

    /**
     * Zero or negative parts are left out: 1 h 5 min gives "1 h 5 min", 2 h 0 min gives "2 h "
     * with a trailing space, and 0/0 gives an empty string.
     */
    fun convertDurationToViewData(duration: Duration): String {
        var viewData = ""
        if (duration.hours > 0) {
            viewData += "${duration.hours} h "
        }
        if (duration.minutes > 0) {
            viewData += "${duration.minutes} min"
        }
        return viewData
    }

    /**
     * Calendar.getInstance uses the default time zone and locale, so field reads on the result
     * reflect those.
     */
    fun convertMillisToCalendar(millis: Long): Calendar {
        val calendar = Calendar.getInstance()
        calendar.setTimeInMillis(millis)
        return calendar
    }

    /**
     * Always yields a UTC offset, regardless of the system zone.
     */
    fun convertMillisecondsToOffsetDateTime(milliseconds: Long): OffsetDateTime =
        Instant.ofEpochMilli(milliseconds).atOffset(ZoneOffset.UTC)

    /**
     * The default zone is fetched from timeWrapper on each call that omits zoneId.
     */
    fun convertMillisecondsToOffsetDateTimeWithZoneId(
        milliseconds: Long,
        zoneId: ZoneId = timeWrapper.systemDefaultZoneOffset()
    ): OffsetDateTime =
        OffsetDateTime.ofInstant(Instant.ofEpochMilli(milliseconds), zoneId)

    /**
     * toEpochSecond drops the fraction, so the result is always a multiple of 1000; a time at
     * ...30.789 s returns ...30000.
     */
    fun convertOffsetDateTimeToMilliSeconds(offsetDateTime: OffsetDateTime): Long =
        offsetDateTime.toEpochSecond() * 1000

    fun convertOffsetDateTimeToUnixTimestamp(dateTime: OffsetDateTime?): Long? = dateTime?.toEpochSecond()

    fun convertTimeToCarnetValidityFormat(date: OffsetDateTime): String = date.format(TICKET_CARNET_VALIDITY_FORMATTER)

    fun convertTimeToTicketValidityFormat(date: OffsetDateTime): String = date.format(TICKET_VALIDITY_FORMATTER)

    /**
     * Uses the zone from timeWrapper, not LONDON_ZONE; output looks like "2018-01-03T17:05:00Z" or
     * with "+01:00".
     */
    fun convertToBritishTime(milliseconds: Long): String = OffsetDateTime.ofInstant(Instant.ofEpochMilli(milliseconds), timeWrapper.systemDefaultZoneOffset()).format(DateTimeFormatter.ISO_OFFSET_DATE_TIME)

    /**
     * Counts whole 24-hour spans, truncated toward zero: 47 h gives 1. The result is negative when
     * otherDateTime is earlier.
     */
    fun diffInDays(dateTime: OffsetDateTime?, otherDateTime: OffsetDateTime?): Int {
        if (dateTime == null) return 0
        if (otherDateTime == null) return 0
        return org.threeten.bp.Duration.between(dateTime, otherDateTime).toDays().toInt()
    }

    /**
     * Measures how far dateTime lies after otherDateTime, e.g. 95 min gives (1, 35); hours are not
     * wrapped into days. If otherDateTime is later, the result is (0, 0).
     */
    fun diffInHourAndMin(dateTime: OffsetDateTime?, otherDateTime: OffsetDateTime?): Pair<Long, Long> {
        if (dateTime == null) return (0L to 0L)
        if (otherDateTime == null) return (0L to 0L)
        if (otherDateTime.isAfter(dateTime)) return (0L to 0L)

        val diff = org.threeten.bp.Duration.between(otherDateTime, dateTime)

        return Pair(first = diff.toMinutes() / 60, second = diff.toMinutes() % 60)
    }

    /**
     * Days and hours appear when non-zero, and minutes only when there are no days: (1, 2, 30)
     * gives "1 day 2 hrs left", (0, 2, 5) gives "2 hrs 05 mins left" and (0, 0, 7) gives "7 mins
     * left".
     */
    fun diffInHourAndMinWithNowFormatted(dateTime: OffsetDateTime?): String {
        val elements = ArrayList<String>()
        val diff = diffInHourAndMinWithNow(dateTime = dateTime)
        if (diff.first > 0L) {
            val daysTxt: String = if (diff.first > 1L) {
                GIVEN_OFFSET_DAYS
            } else {
                GIVEN_OFFSET_DAY
            }
            val daysElem = String.format(daysTxt, diff.first)
            elements.add(daysElem)
        }
        if (diff.second > 0L) {
            val hoursTxt: String = if (diff.second > 1L) {
                GIVEN_OFFSET_HOURS
            } else {
                GIVEN_OFFSET_HOUR
            }
            val hoursElem = String.format(hoursTxt, diff.second)
            elements.add(hoursElem)
        }
        if (diff.first == 0L && diff.third > 0L) {
            if (elements.isEmpty()) {
                val minutesTxt = if (diff.third > 1L) {
                    GIVEN_OFFSET_MINUTES_1
                } else {
                    GIVEN_OFFSET_MINUTE_1
                }
                val minutesElem = String.format(minutesTxt, diff.third)
                elements.add(minutesElem)
            } else {
                val minutesTxt = if (diff.third > 1L) {
                    GIVEN_OFFSET_MINUTES_2
                } else {
                    GIVEN_OFFSET_MINUTE_2
                }
                val minutesElem = String.format(minutesTxt, diff.third)
                elements.add(minutesElem)
            }
        }
        // When every part is zero, including null or past input, the text falls back to "0 min
        // left".
        val givenOffsetShort = String.format(
            GIVEN_OFFSET,
            if (elements.isEmpty()) {
                String.format(
                    format = GIVEN_OFFSET_MINUTE_1,
                    args = *arrayOf(0)
                )
            } else {
                elements.joinToString(GIVEN_OFFSET_SEPARATOR)
            }
        )
        return givenOffsetShort
    }

    /**
     * Unlike diffInHourAndMin, hours are not split into days; null marks a missing or already
     * passed time.
     */
    fun diffInHourAndMinWithNowRaw(dateTime: OffsetDateTime?): Pair<Long, Long>? {
        if (dateTime == null) return null

        val now = nowOffsetDateTime()

        if (now.isAfter(dateTime)) return null

        val diff = org.threeten.bp.Duration.between(now, dateTime)

        return Pair(first = diff.toMinutes() / 60, second = diff.toMinutes() % 60)
    }

    /**
     * example hours 13, minutes 9, the result would be: 13 hours 09 minutes
     */
    fun diffInHourMinAndDateWithNowFormatted(givenOffset: OffsetDateTime): String {
        // Any whole day left switches to the absolute expiry sentence. Otherwise hours and minutes
        // fill the "used within" sentence: 1 h 9 min gives "1 hour 09 minutes" and 45 min gives
        // "45 minutes".
        val elements = ArrayList<String>()
        val diff = diffInHourAndMinWithNow(dateTime = givenOffset)

        // E.g. 30 h ahead gives "This ticket is valid till" plus the expiry in ticket format.
        if (diff.first > 0L) return String.format(GIVEN_OFFSET_VALID_TILL, givenOffset.format(TICKET_VALIDITY_FORMATTER))

        if (diff.second > 0L) {
            val hoursTxt: String = if (diff.second > 1L) {
                GIVEN_OFFSET_FULL_HOURS
            } else {
                GIVEN_OFFSET_FULL_HOUR
            }
            val hoursElem = String.format(hoursTxt, diff.second)
            elements.add(hoursElem)
        }
        if (diff.first == 0L && diff.third > 0L) {
            if (elements.isEmpty()) {
                val minutesTxt = if (diff.third > 1L) {
                    GIVEN_OFFSET_FULL_MINUTES_1
                } else {
                    GIVEN_OFFSET_FULL_MINUTE_1
                }
                val minutesElem = String.format(minutesTxt, diff.third)
                elements.add(minutesElem)
            } else {
                val minutesTxt = if (diff.third > 1L) {
                    GIVEN_OFFSET_FULL_MINUTES_2
                } else {
                    GIVEN_OFFSET_FULL_MINUTE_2
                }
                val minutesElem = String.format(minutesTxt, diff.third)
                elements.add(minutesElem)
            }
        }
        // An expired, null-free time or one less than a minute away reads "0 minute".
        val givenOffsetShort = String.format(
            GIVEN_OFFSET_VALID_UPTO,
            if (elements.isEmpty()) {
                String.format(
                    format = GIVEN_OFFSET_FULL_MINUTE_1,
                    args = *arrayOf(0)
                )
            } else {
                elements.joinToString(GIVEN_OFFSET_SEPARATOR)
            }
        )
        return givenOffsetShort
    }

    /**
     * Whole hours truncated toward zero, as text, and negative when dateTime has passed.
     */
    fun diffInHourWithNow(dateTime: OffsetDateTime?): String {
        if (dateTime == null) return ""
        return org.threeten.bp.Duration.between(nowOffsetDateTime(), dateTime).toHours().toString()
    }

    /**
     * minutes between dateTime offset and otherDateTime offset
     * @param dateTime - e.g. 2018-12-12T18:32:36+01:00
     * @param otherDateTime - e.g. "2015-07-04T07:39:51+02:00"
     * @returns number of minutes between
     */
    fun diffInMin(dateTime: OffsetDateTime?, otherDateTime: OffsetDateTime?): Long {
        // Positive when otherDateTime is later than dateTime; whole minutes truncated toward zero.
        if (dateTime == null) return 0L
        if (otherDateTime == null) return 0L
        return org.threeten.bp.Duration.between(dateTime, otherDateTime).toMinutes()
    }

    /**
     * The absolute value makes past and future times with the same gap give the same text.
     */
    fun diffInMinWithNow(dateTime: OffsetDateTime?): String {
        if (dateTime == null) return ""
        return Math.abs(org.threeten.bp.Duration.between(dateTime, nowOffsetDateTime()).toMinutes()).toString()
    }

    /**
     * Null for a missing or passed time; otherwise whole minutes still to go.
     */
    fun diffInMinWithNowRaw(dateTime: OffsetDateTime?): Long? {
        if (dateTime == null) return null

        val now = nowOffsetDateTime()

        if (now.isAfter(dateTime)) return null

        return org.threeten.bp.Duration.between(now, dateTime).toMinutes()
    }

    /**
     * Returns ISO-8601 duration text such as "PT1M30S", not a number, positive when dateTime lies
     * in the past.
     */
    fun diffInSecondsWithNow(dateTime: OffsetDateTime?): String {
        if (dateTime == null) return ""
        return org.threeten.bp.Duration.between(dateTime, nowOffsetDateTime()).toString()
    }

    /**
     * Whole seconds elapsed since dateTime, truncated: 1999 ms gives 1. A future time gives null.
     */
    fun diffPassedSecondsFromGivenToNow(dateTime: OffsetDateTime?): Long? {
        if (dateTime == null) return null

        val now = nowOffsetDateTime()

        if (dateTime.isAfter(now)) return null

        val diff = org.threeten.bp.Duration.between(dateTime, now)
        return diff.toMillis() / TimeUnit.SECONDS.toMillis(1)
    }

    /**
     * Positive when dateTime is in the future and negative when it has passed.
     */
    fun diffWith(dateTime: OffsetDateTime?): org.threeten.bp.Duration {
        if (dateTime == null) return org.threeten.bp.Duration.ZERO
        return org.threeten.bp.Duration.between(nowOffsetDateTime(), dateTime)
    }

    fun formatDatePlusTime(offsetDateTime: OffsetDateTime): String = offsetDateTime.format(DATE_PLUS_TIME_FORMATTER)

    /**
     * formats date time using format: "d MMM yyyy HH:mm".
     * 1st of Jan 2018 5pm -> 1 Jan 2018 17:00
     * 1st of Jan 2018 6:13am -> 1 Jan 2018 06:13
     */
    fun formatDateTime(dateTime: OffsetDateTime?): String {
        if (dateTime == null) return ""
        return dateTime.format(DATE_TIME_FORMATTER)
    }

    fun formatJourneyDate(offsetDateTime: OffsetDateTime): String = offsetDateTime.format(JOURNEY_DATE_FORMATTER)

    fun formatOffsetDateToStringWithDate(date: OffsetDateTime): String = date.format(DATE_DASH_FORMATTER)

    fun formatOffsetDateToStringWithDateMonth(date: OffsetDateTime): String = date.format(DATE_FORMATTER)

    fun formatOffsetDateToStringWithDateMonthYear(date: OffsetDateTime): String = date.format(DATE_FORMATTER_YEAR)

    fun formatOffsetDateToStringWithTimeDateMonthYearFormatted(date: OffsetDateTime): String = date.format(DATE_FORMATTER_TIME_DAY_MONTH_YEAR)

    /**
     * e.g. a date time at 17:00 returns "17:00"
     */
    fun formatTime(dateTime: OffsetDateTime?): String {
        // A null time gives a single space here, while formatDateTime gives an empty string. The
        // wall-clock time is kept in the value's own offset without conversion.
        if (dateTime == null) return " "
        return dateTime.toZonedDateTime().toLocalDateTime().toLocalTime().format(TIME_FORMATTER)
    }

    /**
     * Converts into the system zone from timeWrapper, e.g. "17:05, 3 Jan".
     */
    fun formatTimeDate(milliseconds: Long): String = OffsetDateTime.ofInstant(Instant.ofEpochMilli(milliseconds), timeWrapper.systemDefaultZoneOffset()).format(TIME_DATE_FORMATTER)

    fun formatTimeForBackend(milliseconds: Long): String = OffsetDateTime.ofInstant(Instant.ofEpochMilli(milliseconds), timeWrapper.systemDefaultZoneOffset()).format(DateTimeFormatter.ISO_OFFSET_DATE_TIME)

    /**
     * @param exp - time for expiration looks like: "1501789869"
     * @returns the difference between given time and [System.currentTimeMillis] of the system, in seconds
     */
    fun getOffset(exp: Long): Long {
        // exp is in epoch seconds and the result is positive while exp lies ahead. It reads
        // System.currentTimeMillis directly, not timeWrapper.
        return (exp - TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()))
    }

    /**
     * Splits the remaining seconds into units: 90061 s gives 1 day, leaving 3661, which gives 1 h,
     * leaving 61, which gives 1 min and 1 s. Zero or past gives a default TimeLeft.
     */
    fun getTimeLeft(exp: Long): TimeLeft {
        val offsetSecondsLefT = getOffset(exp = exp)
        if (offsetSecondsLefT <= 0) {
            return TimeLeft()
        }

        val days = TimeUnit.SECONDS.toDays(offsetSecondsLefT)
        val findHours = offsetSecondsLefT - TimeUnit.DAYS.toSeconds(days)
        val hours = TimeUnit.SECONDS.toHours(findHours)
        val findMinutes = findHours - TimeUnit.HOURS.toSeconds(hours)
        val minutes = TimeUnit.SECONDS.toMinutes(findMinutes)
        val findSeconds = findMinutes - TimeUnit.MINUTES.toSeconds(minutes)
        val seconds = findSeconds

        return TimeLeft(
            days = days,
            hours = hours,
            minutes = minutes,
            seconds = seconds
        )
    }

    /**
     * Strictly after, so a time equal to now returns false.
     */
    fun isTimeAfterThanNow(validToDateTime: OffsetDateTime): Boolean = validToDateTime.isAfter(nowOffsetDateTime())

    /**
     * @param exp - time for expiration looks like: "1501789869"
     * @returns [Boolean] if given time is up or not
     */
    fun isTimeUp(exp: Long): Boolean {
        // Strictly below zero, so at the exact expiry second this is still false, though
        // getTimeLeft already reports nothing left.
        return getOffset(exp) < 0
    }

    /**
     * Puts time into the timeWrapper zone and compares its local date with today's date from
     * OffsetDateTime.now(); only a zero-day difference counts.
     */
    fun isToday(time: OffsetDateTime): Boolean {
        val now = OffsetDateTime.now()
        val systemDefaultZoneOffset: ZoneId = timeWrapper.systemDefaultZoneOffset()
        val selected = OffsetDateTime.ofInstant(time.toInstant(), systemDefaultZoneOffset)

        val daysDifferenceBetweenNowAndSelectedDate = now.toLocalDate().until(
            selected.toLocalDate(),
            ChronoUnit.DAYS
        )
        if (daysDifferenceBetweenNowAndSelectedDate == 0L) {
            return true
        }
        return false
    }

    /**
     * Whole seconds times 1000, so sub-second precision is lost.
     */
    fun nowInMillis(): Long {
        return OffsetDateTime.now().toEpochSecond() * 1000
    }

    /**
     * Reference clock for most difference methods here.
     */
    fun nowOffsetDateTime(): OffsetDateTime = OffsetDateTime.now(ZoneId.of("GMT"))

    /**
     * @return [Long] GMT time in seconds.
     */
    fun nowUnitTimestamp(): Long {
        return OffsetDateTime.now().toEpochSecond()
    }

    /**
     * Keeps only the first 19 characters, dropping any fraction or offset:
     * "2018-01-03T10:15:30.5+01:00" is read as 10:15:30 UTC. A shorter string throws
     * StringIndexOutOfBoundsException, which is not turned into null.
     */
    fun parseClientKeyTimeAdditional(dateString: String): OffsetDateTime? = parseToNullableDateTime {
        LocalDateTime.parse(dateString.substring(0, CLIENT_KEY_TIME_ADDITIONAL_LENGTH), CLIENT_KEY_TIME_ADDITIONAL_FORMATTER).atOffset(ZoneOffset.UTC)
    }

    /**
     * The parsed local time is taken to be UTC.
     */
    fun parseDateWithoutOffset(dateString: String): OffsetDateTime? = parseToNullableDateTime {
        LocalDateTime.parse(dateString, NO_OFFSET_DATE_FORMATTER).atOffset(ZoneOffset.UTC)
    }

    /**
     * parses string into [OffsetDateTime].
     * returns null if unable to parse
     */
    fun parseOffsetDateTime(dateTimeString: String?): OffsetDateTime? = parseToNullableDateTime { OffsetDateTime.parse(dateTimeString ?: "") }

    /**
     * Keeps the same instant but shows it in London time: "2018-07-01T10:00:00.000Z" becomes
     * 11:00+01:00 in summer. A parse failure gives null.
     */
    fun parsePurchaseTime(dateString: String): OffsetDateTime? {
        return parseToNullableDateTime {
            LocalDateTime.parse(dateString, PURCHASE_TIME_FORMATTER).atOffset(ZoneOffset.UTC)
        }?.atZoneSameInstant(getEuropeLondonTimeZone())
            ?.toOffsetDateTime()
    }

    /**
     * Inclusive: 60 seconds against the default of 60 returns true.
     */
    fun isRequiredTimeInSecondsPassed(timeInSeconds: Long, secondsRequired: Long = REQUEST_REQUIRED_TIME_IN_SCEONDS): Boolean = timeInSeconds >= secondsRequired
}
