package com.obvovik.core.common.adapter;

import Y8.a;
import Y8.b_2;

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
    private static final a $ENTRIES = b_2.a(values());

    @NotNull
    public static a getEntries() {
        return $ENTRIES;
    }
}
