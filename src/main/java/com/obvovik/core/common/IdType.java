package com.obvovik.core.common;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

/**
 * Indicate whether a journey or service id
 */
public enum IdType {
    /**
     * Journey
     */
    JOURNEY,
    /**
     * Service
     */
    SERVICE;

    /**
     * Built once from values() when the class loads, and the same object is returned on every
     * call.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
