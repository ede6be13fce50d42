/*
 * Holds one layout resource id as an inlined compile-time constant.
 */
package app.resources2;

public abstract class LayoutResourceIds {
    public static final int layoutResId = 2131558476;
}
