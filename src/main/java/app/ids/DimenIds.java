/*
 * Gathers dimension identifiers: four written as integer literals and one read from the R class.
 */
package app.ids;

public abstract class DimenIds {
    /**
     * Literal values are inlined into callers at compile time, so editing one here has no effect
     * on classes that are not recompiled.
     */
    public static final int firstDimenId = 2131165584;
    public static final int secondDimenId = 2131165755;
    public static final int thirdDimenId = 2131165756;
    public static final int fourthDimenId = 2131165757;
    /**
     * Unlike the literal fields above, this one follows whatever the R class assigns to
     * stop_row_height, so it tracks resource changes without edits here.
     */
    public static final int stopRowHeight = com.obvovik.R.dimen.stop_row_height;
}
