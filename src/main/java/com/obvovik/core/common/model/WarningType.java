/*
 * Three warning levels; getEntries returns one shared list of the constants, built once from
 * values() when the class loads.
 */
package com.obvovik.core.common.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum WarningType { LOW, HIGH, NONE;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
