package com.obvovik.core.apptentive;

import Y8.a;
import Y8.b_2;

import org.jetbrains.annotations.NotNull;

public enum Interactions {
    WHAT_DO_YOU_THINK_SURVEY("what_do_you_think_survey"),
    TICKET_PURCHASE("ticket_purchase");

    /**
     * Built once from values() when the class loads; getEntries() returns this same object every
     * time.
     */
    private static final a $ENTRIES = b_2.a(values());
    @NotNull
    private final String eventName;

    @NotNull
    public static a getEntries() {
        return $ENTRIES;
    }

    /**
     * The constructor argument is stored unchanged as the value that getEventName() returns.
     */
    private Interactions(String value) {
        this.eventName = value;
    }

    @NotNull
    public final String getEventName() {
        return this.eventName;
    }
}
