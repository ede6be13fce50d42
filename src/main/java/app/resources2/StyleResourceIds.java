/*
 * Holds two style resource ids as inlined compile-time int constants.
 */
package app.resources2;

public abstract class StyleResourceIds {
    public static final int styleResId = 2132017582;
    public static final int alternateStyleResId = 2132017942;
}
