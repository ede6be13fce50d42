/*
 * Holds a single menu identifier as an integer constant.
 */
package app.ids;

public abstract class MenuIds {
    /**
     * A compile-time constant, so any class using it keeps the old literal until that class is
     * recompiled.
     */
    public static final int mainMenuId = 2131755014;
}
