/*
 * Ranks severity as LOW, HIGH or NONE; getEntries returns those three constants in that order.
 */
package com.obvovik.core.domain.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum Severity {
    LOW, HIGH, NONE;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
