/*
 * Two int constants; being compile-time constants, their values are inlined into classes that read
 * them.
 */
package app.resourceids;

public abstract class ColorIds {
    public static final int primaryColorId = 2131165398;
    public static final int secondaryColorId = 2131165400;
}
