/*
 * Each method reads the system clock or default zone when it is called, through an instance that
 * can be passed around.
 */
package com.obvovik.core.util

import org.threeten.bp.LocalDateTime
import org.threeten.bp.OffsetDateTime
import org.threeten.bp.ZoneId

class TimeWrapper {
    fun nowOffsetDateTime(): OffsetDateTime = OffsetDateTime.now()

    fun systemDefaultZoneOffset(): ZoneId = ZoneId.systemDefault()

    fun now(): LocalDateTime = LocalDateTime.now()
}
