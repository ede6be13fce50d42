package com.obvovik.core.common;

import Y8.a;
import Y8.b_2;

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
    private static final a $ENTRIES = b_2.a(values());

    @NotNull
    public static a getEntries() {
        return $ENTRIES;
    }
}
