/*
 * One int constant; being a compile-time constant, its value is inlined into classes that read it.
 */
package app.resourceids;

public abstract class IconIds {
    public static final int iconId = 2130969079;
}
