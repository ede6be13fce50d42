/*
 * Three states: RUNNING, SUCCESS and NONE. getEntries hands out the same list of them, created at
 * class initialisation.
 */
package com.obvovik.core.data.api;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum Status {RUNNING, SUCCESS, NONE;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
