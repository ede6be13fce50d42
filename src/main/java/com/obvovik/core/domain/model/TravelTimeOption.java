/*
 * Chooses whether a journey time means departure or arrival, each mapped to an integer from
 * getValue.
 */
package com.obvovik.core.domain.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum TravelTimeOption {
    DEPARTURE(0),
    ARRIVAL(1);

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    /**
     * DEPARTURE is 0 and ARRIVAL 1, matching their ordinals; keep that if constants are reordered.
     */
    private final int value;

    private TravelTimeOption(int value) {
        this.value = value;
    }

    @NotNull
    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    public final int getValue() {
        return value;
    }
}
