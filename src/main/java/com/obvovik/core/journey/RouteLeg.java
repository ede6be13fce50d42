/*
 * Names the two ends of a route, origin and destination; getEntries returns them in this declared
 * order.
 */
package com.obvovik.core.journey;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum RouteLeg {
   ORIGIN,
   DESTINATION;

   private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

   @NotNull
   public static EnumEntries getEntries() {
      return $ENTRIES;
   }
}
