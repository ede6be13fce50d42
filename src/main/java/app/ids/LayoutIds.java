package app.ids;

/**
 * The value is a compile-time constant copied into each class that reads it, so rebuild readers
 * after changing it.
 */
public abstract class LayoutIds {
    public static final int layoutId = 2130903040;
    public static final int serviceDetailsDisruption = com.obvovik.R.layout.constraint_group;
}
