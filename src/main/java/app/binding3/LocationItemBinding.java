/*
 * Binds a location row, looking views up in a fixed order. inflate inflates detached, adds to the
 * parent when asked, and hands the view to bind. bind looks up the four required children one
 * after another. Only after all four are found is the root cast to LinearLayout and the binding
 * built.
 */
package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ids.ResourceIds;

/**
 * Binds a location search row (R.layout.location_item). The row itself is cardItem, the click
 * target, so root and cardItem are the same object.
 */
public final class LocationItemBinding implements ViewBinding {
    private final LinearLayout root;
    public final LinearLayout cardItem;
    public final AppCompatImageView locationIcon;
    public final AppCompatTextView text;
    public final AppCompatTextView tvStopAddress;
    public final AppCompatImageView folderIcon;

    /**
     * cardItem takes no argument of its own; it is set from root.
     */
    private LocationItemBinding(LinearLayout root, AppCompatImageView locationIcon,
            AppCompatTextView text, AppCompatTextView tvStopAddress, AppCompatImageView folderIcon) {
        this.root = root;
        this.cardItem = root;
        this.locationIcon = locationIcon;
        this.text = text;
        this.tvStopAddress = tvStopAddress;
        this.folderIcon = folderIcon;
    }

    /**
     * The first missing view ends the lookups with its ID left in id.
     */
    public static LocationItemBinding bind(View view) {
        // Set before each lookup; for example, if locationIcon and text are found but
        // tvStopAddress is not, id holds ViewIds.tvStopAddress and folderIcon is never searched.
        int id;
        missingId: {
            id = ResourceIds.ViewIds.locationIcon;
            // Searches only the children of view, not view itself, and gives null for every ID
            // when view is not a ViewGroup; a found view of the wrong class throws
            // ClassCastException at this assignment.
            AppCompatImageView locationIcon = ViewBindings.findChildViewById(view, id);
            if (locationIcon == null) {
                break missingId;
            }
            id = ResourceIds.ViewIds.text;
            AppCompatTextView text = ViewBindings.findChildViewById(view, id);
            if (text == null) {
                break missingId;
            }
            id = ResourceIds.ViewIds.tvStopAddress;
            AppCompatTextView tvStopAddress = ViewBindings.findChildViewById(view, id);
            if (tvStopAddress == null) {
                break missingId;
            }
            id = ResourceIds.ViewIds.folderIcon;
            AppCompatImageView folderIcon = ViewBindings.findChildViewById(view, id);
            if (folderIcon == null) {
                break missingId;
            }
            // The cast comes last: a root that is not a LinearLayout throws ClassCastException
            // only after all four views were found.
            return new LocationItemBinding((LinearLayout) view, locationIcon, text, tvStopAddress, folderIcon);
        }
        // getResourceName gives the name in the form package:type/entry for the message.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static LocationItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached so view is the row itself; inflating with attach true would return the
        // parent.
        View view = inflater.inflate(ResourceIds.LayoutIds2.locationItem, parent, false);
        // A true attachToParent with a null parent throws NullPointerException here.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // The same object as cardItem.
        return root;
    }
}
