/*
 * A remaining duration as days, hours, minutes and seconds, each defaulting to zero.
 */
package com.obvovik.core.util

class TimeLeft(
    val days: Long = 0L,
    val hours: Long = 0L,
    val minutes: Long = 0L,
    val seconds: Long = 0L
)
