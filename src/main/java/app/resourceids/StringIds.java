/*
 * One int constant; being a compile-time constant, its value is inlined into classes that read it.
 */
package app.resourceids;

public abstract class StringIds {
    public static final int stringId = 2131427335;
}
