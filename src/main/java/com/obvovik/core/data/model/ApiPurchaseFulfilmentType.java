/*
 * Maps three fulfilment kinds to the JSON strings Gson reads and writes, so "PrintAtHome" in a
 * payload becomes PRINT_AT_HOME; the entries list is built once from values().
 */
package com.obvovik.core.data.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.NotNull;

public enum ApiPurchaseFulfilmentType {
    @SerializedName("MTicket")
    M_TICKET,
    @SerializedName("PrintAtHome")
    PRINT_AT_HOME,
    @SerializedName("Paper")
    PAPER;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
