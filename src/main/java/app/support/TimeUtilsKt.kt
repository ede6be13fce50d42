package app.support

import java.util.TimeZone

/**
 * Formats a value to decimals
 */
fun formatDecimals(value: Double, decimals: Int = 3): String = "%.${decimals}f".format(value)

fun nowSeconds(): Double {
    return millisToSeconds(System.currentTimeMillis())
}

/**
 * Return the current timezone offset in seconds
 */
fun getTimeZoneOffsetSeconds(): Int {
    // getOffset includes daylight saving at this instant, e.g. 3600000 ms becomes 3600.
    return TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 1000
}

fun nowPassedSeconds(seconds: Double): Boolean {
    return nowSeconds() > seconds
}

/**
 * Converts to long milliseconds
 */
fun secondsToMillis(seconds: Double): Long {
    // toLong truncates toward zero, so 1.2345 s gives 1234 ms.
    return (seconds * 1000).toLong()
}

/**
 * Converts milliseconds to seconds
 */
fun millisToSeconds(millis: Long): Double {
    return (millis.toDouble() * 0.001)
}
