/*
 * Marks ticket activation as FIXED or VARIABLE; getEntries returns both constants as a list.
 */
package com.obvovik.core.domain.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum TicketActivationType {
    FIXED, VARIABLE;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
