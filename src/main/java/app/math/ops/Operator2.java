/*
 * A two-value enum of plus and minus, holding a cached Kotlin EnumEntries list.
 */
package app.math.ops;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum Operator2 {
    PLUS, MINUS;

    private static final EnumEntries<Operator2> VALUES = EnumEntriesKt.enumEntries(values());
}
