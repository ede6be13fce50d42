/*
 * Lists two named interactions, each tied to the lowercase string kept in eventName and returned
 * by getEventName(). getEntries() exposes the constants through a list built once from values()
 * when the enum loads.
 */
package com.obvovik.core.apptentive;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum Interactions {
    WHAT_DO_YOU_THINK_SURVEY("what_do_you_think_survey"),
    TICKET_PURCHASE("ticket_purchase");

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    @NotNull
    private final String eventName;

    @NotNull
    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    private Interactions(String value) {
        this.eventName = value;
    }

    @NotNull
    public final String getEventName() {
        return this.eventName;
    }
}
