/*
 * Gives typed access to a layout whose ConstraintLayout root holds a CustomRecyclerView, an
 * ImageView and a FrameLayout container. inflate builds it from LayoutIds.recyclerFrame and hands
 * it to bind. bind resolves the three children by ID in a fixed order and throws on the first
 * missing one, so every field of a returned instance has been found.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ids.LayoutIds;
import ids.ViewIds;

import com.obvovik.core.common.customviews.CustomRecyclerView;

/**
 * View binding for the recycler frame layout.
 */
public final class RecyclerFrameBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final CustomRecyclerView recyclerView;

    @NonNull
    public final ImageView icon;

    /**
     * Filled from the view with ID toolbar, whose type must be FrameLayout for the assignment in
     * bind to succeed.
     */
    @NonNull
    public final FrameLayout container;

    /**
     * Private, so instances are created only in bind, after each child has passed its null check.
     */
    private RecyclerFrameBinding(@NonNull ConstraintLayout root,
                                @NonNull CustomRecyclerView recyclerView,
                                @NonNull ImageView icon,
                                @NonNull FrameLayout container) {
        this.root = root;
        this.recyclerView = recyclerView;
        this.icon = icon;
        this.container = container;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static RecyclerFrameBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup parent,
                                             boolean attachToParent) {
        // Attach stays false here so the returned view is the inflated root; attachToParent then
        // adds it by hand and so needs a non-null parent.
        View view = inflater.inflate(LayoutIds.recyclerFrame, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static RecyclerFrameBinding bind(@NonNull View view) {
        int viewId;

        // Uses ViewIds.recyclerView, a different ID from the customRecyclerView used for the same
        // view type in the custom recycler binding.
        viewId = ViewIds.recyclerView;
        CustomRecyclerView recyclerView = ViewBindings.findChildViewById(view, viewId);
        if (recyclerView == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    view.getResources().getResourceName(viewId));
        }

        viewId = ViewIds.icon;
        ImageView icon = ViewBindings.findChildViewById(view, viewId);
        if (icon == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    view.getResources().getResourceName(viewId));
        }

        // The container is looked up by the toolbar ID; if that view is not a FrameLayout, the
        // assignment throws ClassCastException instead of the null check firing.
        viewId = ViewIds.toolbar;
        FrameLayout container = ViewBindings.findChildViewById(view, viewId);
        if (container == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    view.getResources().getResourceName(viewId));
        }

        // Requires the view passed to bind to be a ConstraintLayout; another root type throws
        // ClassCastException.
        return new RecyclerFrameBinding((ConstraintLayout) view, recyclerView, icon, container);
    }
}
