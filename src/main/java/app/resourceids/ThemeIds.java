/*
 * Two int constants; being compile-time constants, their values are inlined into classes that read
 * them.
 */
package app.resourceids;

public abstract class ThemeIds {
    public static final int primaryThemeId = 2130771980;
    public static final int secondaryThemeId = 2130771981;
}
