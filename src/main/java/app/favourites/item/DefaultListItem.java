/*
 * A list item with a fixed layout that never swipes and takes its background colour, text, text
 * colour and text size from the ListItem interface defaults.
 */
package app.favourites.item;

import com.obvovik.core.common.list.ListItem;

import resources.LayoutIds;

/**
 * List item with a fixed layout and default styling that cannot be swiped.
 */
public final class DefaultListItem implements ListItem {
    /**
     * Every instance has the same layout id, and getLayoutRes only returns it.
     */
    private final int layoutRes = LayoutIds.item_favourites_add_fav_item;

    @Override
    public int backgroundColor() {
        return ListItem.DefaultImpls.backgroundColor(this);
    }

    @Override
    public boolean isSwipable() {
        // A constant false, so the list never treats this row as swipable.
        return false;
    }

    @Override
    public int getLayoutRes() {
        return layoutRes;
    }

    @Override
    public Integer text() {
        return ListItem.DefaultImpls.text(this);
    }

    @Override
    public int textColor() {
        return ListItem.DefaultImpls.textColor(this);
    }

    @Override
    public int textSize() {
        return ListItem.DefaultImpls.textSize(this);
    }
}
