/*
 * Maps readable names to layout identifiers, one written as a literal and the rest read from the R
 * class, mostly for the journey details list rows.
 */
package app.ids;

public abstract class LayoutIds {
    /**
     * The only literal in this class; it is inlined into callers at compile time and does not
     * follow R when resources change.
     */
    public static final int layoutId = 2130903040;
    /**
     * The field name and the layout it resolves to differ (constraint_group), so search by the R
     * name when tracing where this layout is used.
     */
    public static final int serviceDetailsDisruption = com.obvovik.R.layout.constraint_group;
    // The journey details rows, the view types of RouteListAdapter and BasicListAdapter.
    public static final int leg = com.obvovik.R.layout.item_journey_details_handle;
    public static final int sections = com.obvovik.R.layout.item_journey_details_leg;
    public static final int walking = com.obvovik.R.layout.item_journey_details_walk_segment;
    public static final int route = com.obvovik.R.layout.item_journey_details_bus_segment;
    public static final int warning = com.obvovik.R.layout.item_journey_details_warning;
    /**
     * placeholder resolves to the cancelled-journey layout, so a row shown with this type renders
     * that layout.
     */
    public static final int placeholder = com.obvovik.R.layout.journey_details_cancelled;
    public static final int empty = com.obvovik.R.layout.empty;
    /**
     * The three stop variants map to the first-stop, middle-stop and last-stop layouts in that
     * order: detailedStop to first, stop to middle, simpleStop to last.
     */
    public static final int detailedStop = com.obvovik.R.layout.item_journey_details_first_stop;
    public static final int stop = com.obvovik.R.layout.item_journey_details_stop;
    public static final int simpleStop = com.obvovik.R.layout.item_journey_details_last_stop;
}
