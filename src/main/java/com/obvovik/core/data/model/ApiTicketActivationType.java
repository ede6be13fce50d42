/*
 * Maps the two activation kinds to JSON strings for Gson, so "Fixed" reads as FIXED and VARIABLE
 * is written as "Variable"; the entries list is built once from values().
 */
package com.obvovik.core.data.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.NotNull;

public enum ApiTicketActivationType {
    @SerializedName("Variable")
    VARIABLE,
    @SerializedName("Fixed")
    FIXED;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
