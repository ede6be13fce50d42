package com.obvovik.core.journey;

import Y8.a;
import Y8.b_2;

import org.jetbrains.annotations.NotNull;

public enum RouteLeg {
   ORIGIN,
   DESTINATION;

   /**
    * Built once from values(), so entries keep declaration order: ORIGIN, then DESTINATION.
    */
   private static final a $ENTRIES = b_2.a(values());

   @NotNull
   public static a getEntries() {
      return $ENTRIES;
   }
}
