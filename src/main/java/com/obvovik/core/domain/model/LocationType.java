/*
 * Lists kinds of location, each carrying a fixed integer code read through getCode, plus
 * getEntries for all constants.
 */
package com.obvovik.core.domain.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum LocationType {
    CurrentLocation(0),
    Home(1),
    Work(2),
    SavedLocation(3),
    SavedJourney(4),
    Recent(5),
    Other(6);

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    /**
     * Each code equals the constant's ordinal, from CurrentLocation 0 to Other 6, so reordering
     * constants breaks that match unless the codes stay unchanged.
     */
    private final int code;

    private LocationType(int code) {
        this.code = code;
    }

    @NotNull
    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    public final int getCode() {
        return this.code;
    }
}
