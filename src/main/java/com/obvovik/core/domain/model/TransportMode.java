/*
 * Lists modes of transport for JSON exchange through Gson, and getEntries returns all constants.
 */
package com.obvovik.core.domain.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.NotNull;

public enum TransportMode {
    /**
     * Gson writes BUS as "0" and WALK as "1", and reads unlisted strings as null.
     */
    @SerializedName("0")
    BUS,
    @SerializedName("1")
    WALK,
    @SerializedName("UNAVAILABLE")
    UNAVAILABLE;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
