/*
 * Three int constants; being compile-time constants, their values are inlined into classes that
 * read them.
 */
package app.resourceids;

public abstract class ViewIds {
    public static final int firstViewId = 2131558505;
    public static final int secondViewId = 2131558506;
    public static final int thirdViewId = 2131558507;
}
