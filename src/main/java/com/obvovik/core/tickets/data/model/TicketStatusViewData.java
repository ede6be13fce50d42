/*
 * Lists the display states of a ticket and exposes them as Kotlin EnumEntries.
 */
package com.obvovik.core.tickets.data.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum TicketStatusViewData {
    NotActivated,
    Expired,
    Activated,
    AnotherDeviceActivated,
    Error,
    DeviceRemoved;

    @NotNull
    public static EnumEntries getEntries() {
        return entries;
    }

    /**
     * Built once when the enum class initialises, after the constants exist, so it holds all six
     * values in declaration order.
     */
    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
}
