/*
 * Turns a non-null Context into a non-null Intent, so a caller can hold a target as an object and
 * build the Intent only once a Context is at hand.
 */
package com.obvovik.core.common.listener;

import android.content.Context;
import android.content.Intent;

import org.jetbrains.annotations.NotNull;

public interface Destination {
    @NotNull
    Intent from(@NotNull Context context);
}
