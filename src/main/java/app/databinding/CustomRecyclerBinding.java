/*
 * Wraps the custom recycler layout so callers get typed references to its root, its recycler, its
 * title text and a nested header binding, instead of looking each up by ID. Callers either call
 * inflate, which builds the view tree and passes it on to bind, or call bind on a view tree that
 * already exists. bind finds each child under the root in a fixed order and stops at the first
 * missing one with a NullPointerException that names that ID.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ids.LayoutIds;
import ids.ViewIds;

import com.obvovik.core.common.customviews.CustomRecyclerView;

/**
 * View binding for the custom recycler layout.
 */
public final class CustomRecyclerBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final CustomRecyclerView recyclerView;

    @NonNull
    public final HeaderSectionBinding headerSection;

    @NonNull
    public final AppCompatTextView titleText;

    /**
     * Private, so the only way to get an instance is through bind, which has already checked that
     * every looked-up view exists.
     */
    private CustomRecyclerBinding(@NonNull ConstraintLayout root,
                                  @NonNull CustomRecyclerView recyclerView,
                                  @NonNull HeaderSectionBinding headerSection,
                                  @NonNull AppCompatTextView titleText) {
        this.root = root;
        this.recyclerView = recyclerView;
        this.headerSection = headerSection;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static CustomRecyclerBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent,
                                               boolean attachToParent) {
        // Passing the parent with attach set to false lets the inflater build layout params from
        // the parent but still return the inflated root itself. The root is then added by hand, so
        // parent must be non-null whenever attachToParent is true.
        View view = inflater.inflate(LayoutIds.customRecycler, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static CustomRecyclerBinding bind(@NonNull View view) {
        // Reused for each lookup, so a failure message always names the ID of the lookup that just
        // failed.
        int viewId;

        viewId = ViewIds.customRecyclerView;
        CustomRecyclerView recyclerView = ViewBindings.findChildViewById(view, viewId);
        if (recyclerView == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    view.getResources().getResourceName(viewId));
        }

        viewId = ViewIds.headerSection;
        View headerSectionView = ViewBindings.findChildViewById(view, viewId);
        if (headerSectionView == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    view.getResources().getResourceName(viewId));
        }
        // The header is a nested layout, so the found view is handed to HeaderSectionBinding to
        // build its own binding, which is stored as a field.
        HeaderSectionBinding headerSection = HeaderSectionBinding.bind(headerSectionView);

        viewId = ViewIds.sectionTitle;
        AppCompatTextView titleText = ViewBindings.findChildViewById(view, viewId);
        if (titleText == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    view.getResources().getResourceName(viewId));
        }

        // The cast requires the view given to bind to be a ConstraintLayout; any other root type
        // throws ClassCastException.
        return new CustomRecyclerBinding((ConstraintLayout) view, recyclerView, headerSection, titleText);
    }
}
