/*
 * Lists the two location kinds the data model uses, along with an entries list that is built once
 * from values() when the class loads.
 */
package com.obvovik.core.data.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum ApiLocationType {
    CURRENT_LOCATION,
    OTHER;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
