/*
 * Names the form fields an error can point at, with GENERIC as the catch-all. Gson maps each
 * constant to and from the JSON string in its SerializedName annotation, so FIRST_NAME travels as
 * "firstName". getEntries returns every constant as a list built once at class load.
 */
package com.obvovik.core.domain.errors;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.NotNull;

public enum ErrorFieldEnum {

    @SerializedName("email")
    EMAIL,
    @SerializedName("password")
    PASSWORD,
    @SerializedName("firstName")
    FIRST_NAME,
    @SerializedName("lastName")
    LAST_NAME,
    @SerializedName("passengerType")
    PASSENGER_TYPE,
    @SerializedName("phone")
    PHONE,
    @SerializedName("generic")
    GENERIC;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
