/*
 * Lists supported payment methods with no extra data. getEntries returns all eight constants as a
 * list built once from values().
 */
package com.obvovik.core.domain.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum PaymentType {
    APPLE_PAY, GOOGLE_PAY, PAYPAL, VISA, MASTERCARD, MAESTRO, DISCOVER, CREDIT_CARD;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
