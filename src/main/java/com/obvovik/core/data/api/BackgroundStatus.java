/*
 * Three states of background work: in progress, stopped or not started. getEntries returns the
 * constants as one list, created when the class loads.
 */
package com.obvovik.core.data.api;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum BackgroundStatus {
    IN_PROGRESS,
    STOPPED,
    NOT_STARTED;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
