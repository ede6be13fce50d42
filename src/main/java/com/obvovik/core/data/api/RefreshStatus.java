/*
 * Two refresh outcomes, LOGOUT and NORMAL. getEntries returns a single list of both, built once
 * from values().
 */
package com.obvovik.core.data.api;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum RefreshStatus {
    LOGOUT,
    NORMAL;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
