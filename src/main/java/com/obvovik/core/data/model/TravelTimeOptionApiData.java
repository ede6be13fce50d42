/*
 * Pairs each travel-time option with a fixed int, DEPARTURE 0 and ARRIVAL 1, which getValue
 * returns; the entries list is built once from values().
 */
package com.obvovik.core.data.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum TravelTimeOptionApiData {
    DEPARTURE(0),
    ARRIVAL(1);
    
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    /**
     * Set only by the constructor, so each constant's number never changes.
     */
    private final int value;

    TravelTimeOptionApiData(int i) {
        this.value = i;
    }

    @NotNull
    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    public final int getValue() {
        return this.value;
    }
}
