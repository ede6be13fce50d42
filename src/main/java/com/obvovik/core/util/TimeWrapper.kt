package com.obvovik.core.util

import time.LocalDateTime
import time.OffsetDateTime
import time.ZoneId

/**
 * Clock and zone reads go through an instance, so a replacement instance can return fixed values;
 * each call reads the system again.
 */
class TimeWrapper {
    fun nowOffsetDateTime(): OffsetDateTime = OffsetDateTime.now()

    fun systemDefaultZoneOffset(): ZoneId = ZoneId.systemDefault()

    fun now(): LocalDateTime = LocalDateTime.now()
}
