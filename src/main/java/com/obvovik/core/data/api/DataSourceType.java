/*
 * Names where data comes from: cache, persistent storage, network, or network combined with
 * persistent storage. getEntries returns a shared list of the constants in declaration order.
 */
package com.obvovik.core.data.api;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum DataSourceType {
    CACHE,
    PERSISTENT,
    NETWORK,
    NETWORK_PERSISTENT;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
