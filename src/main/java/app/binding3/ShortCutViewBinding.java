/*
 * Builds a binding for a short cut view in one of two ways. bind starts from a view that already
 * exists, and inflate builds the layout first and then calls bind. bind looks up the icon and then
 * the title, and it fails fast with a NullPointerException naming the first one it cannot find.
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
 * Binds a short cut (R.layout.short_cut_view): its icon and its title.
 */
public final class ShortCutViewBinding implements ViewBinding {
    private final LinearLayout root;
    public final AppCompatImageView icon;
    public final AppCompatTextView title;

    private ShortCutViewBinding(LinearLayout root, AppCompatImageView icon, AppCompatTextView title) {
        this.root = root;
        this.icon = icon;
        this.title = title;
    }

    /**
     * The first missing view ends the lookups with its ID left in id.
     */
    public static ShortCutViewBinding bind(View view) {
        int id;
        // A labeled block lets each failed lookup jump straight to the shared error path after the
        // block, so the throw is not repeated. A successful run returns from inside the block.
        missingId: {
            id = ResourceIds.ViewIds.icon;
            AppCompatImageView icon = ViewBindings.findChildViewById(view, id);
            if (icon == null) {
                break missingId;
            }
            id = ResourceIds.ViewIds.title;
            AppCompatTextView title = ViewBindings.findChildViewById(view, id);
            if (title == null) {
                break missingId;
            }
            // The cast assumes the layout root is a LinearLayout and throws ClassCastException
            // otherwise.
            return new ShortCutViewBinding((LinearLayout) view, icon, title);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ShortCutViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach set to false lets the inflater build layout params from it
        // without adding the view. The view is added below only when asked, and then parent must
        // not be null.
        View view = inflater.inflate(ResourceIds.LayoutIds2.shortCutView, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }
}
