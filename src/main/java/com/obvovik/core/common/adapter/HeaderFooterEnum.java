package com.obvovik.core.common.adapter;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

/**
 * Enum to use when specifying headers and footers
 */
public enum HeaderFooterEnum {
    /**
     * Header
     */
    HEADER,
    /**
     * Footer
     */
    FOOTER;

    /**
     * Built once from values() when the class loads; getEntries() always returns this same object.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
