/*
 * Gives typed access to a layout whose LinearLayout root holds a Toolbar with back button, icon
 * and title, plus a RecyclerView list. inflate builds it from LayoutIds.toolbarRecycler and passes
 * it to bind. bind finds the five children by ID in a fixed order and throws a
 * NullPointerException that names the first missing ID. The IDs used in bind decide which layout
 * views the fields refer to, and some of them are named differently from their fields.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ids.LayoutIds;
import ids.ViewIds;

/**
 * View binding for the toolbar recycler layout.
 */
public final class ToolbarRecyclerBinding implements ViewBinding {
    /**
     * Private and exposed through getRoot, narrowed to LinearLayout so callers need no cast.
     */
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final AppCompatImageView backButton;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final Toolbar toolbar;

    /**
     * Receives its views only from bind, in this parameter order; the instance holds references to
     * views in the tree and never copies them.
     */
    private ToolbarRecyclerBinding(@NonNull LinearLayout root,
                                   @NonNull AppCompatImageView backButton,
                                   @NonNull RecyclerView recyclerView,
                                   @NonNull ImageView icon,
                                   @NonNull AppCompatTextView titleText,
                                   @NonNull Toolbar toolbar) {
        this.root = root;
        this.backButton = backButton;
        this.recyclerView = recyclerView;
        this.icon = icon;
        this.titleText = titleText;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ToolbarRecyclerBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent,
                                                 boolean attachToParent) {
        // Attach stays false so the inflated root, not the parent, is returned. The manual add
        // that follows then requires parent to be non-null whenever attachToParent is true.
        View view = inflater.inflate(LayoutIds.toolbarRecycler, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ToolbarRecyclerBinding bind(@NonNull View view) {
        // Reassigned before every lookup so the failure message resolves the ID that was just
        // tried.
        int viewId;

        // The backButton field is resolved through the closeButton ID, so the layout must give the
        // back button that ID.
        viewId = ViewIds.closeButton;
        AppCompatImageView backButton = ViewBindings.findChildViewById(view, viewId);
        if (backButton == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    view.getResources().getResourceName(viewId));
        }

        // Uses listRecyclerView, which keeps this list separate from the recycler IDs used in the
        // other bindings.
        viewId = ViewIds.listRecyclerView;
        RecyclerView recyclerView = ViewBindings.findChildViewById(view, viewId);
        if (recyclerView == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    view.getResources().getResourceName(viewId));
        }

        // The icon is found under toolbarIcon and typed as the platform ImageView, so any
        // ImageView subclass in the layout satisfies it.
        viewId = ViewIds.toolbarIcon;
        ImageView icon = ViewBindings.findChildViewById(view, viewId);
        if (icon == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    view.getResources().getResourceName(viewId));
        }

        // titleText is resolved through the shared title ID, the same ID the image text binding
        // uses for its title field.
        viewId = ViewIds.title;
        AppCompatTextView titleText = ViewBindings.findChildViewById(view, viewId);
        if (titleText == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    view.getResources().getResourceName(viewId));
        }

        viewId = ViewIds.toolbar;
        Toolbar toolbar = ViewBindings.findChildViewById(view, viewId);
        if (toolbar == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    view.getResources().getResourceName(viewId));
        }

        // The root must be a LinearLayout; any other type makes this cast throw ClassCastException
        // after all five children were found.
        return new ToolbarRecyclerBinding((LinearLayout) view, backButton, recyclerView, icon, titleText, toolbar);
    }
}
