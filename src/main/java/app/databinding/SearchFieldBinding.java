/*
 * Gives typed access to a search screen whose root is a NestedCoordinatorLayout holding a back
 * button, a results RecyclerView, a CustomSearchField and two LinearLayout sections. inflate
 * builds the tree from LayoutIds.searchField and passes it to bind, which callers may also use on
 * an existing tree. bind resolves the five children in a fixed order and throws a
 * NullPointerException naming the first missing ID, so the private constructor only receives views
 * that were found.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ids.LayoutIds;
import ids.ViewIds;

import com.obvovik.core.common.customviews.CustomSearchField;
import com.obvovik.core.common.search.NestedCoordinatorLayout;

/**
 * Implements ViewBinding, so getRoot's narrowed return type still satisfies code that only knows
 * the interface.
 */
public final class SearchFieldBinding implements ViewBinding {
    /**
     * Private and returned by getRoot as the concrete NestedCoordinatorLayout, so callers do not
     * need to cast.
     */
    @NonNull
    private final NestedCoordinatorLayout root;

    @NonNull
    public final AppCompatImageView backButton;

    /**
     * Typed as the library RecyclerView rather than the project's CustomRecyclerView, so only
     * standard RecyclerView behaviour is reachable through this field.
     */
    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final CustomSearchField searchField;

    @NonNull
    public final LinearLayout filterSection;

    @NonNull
    public final LinearLayout footerSection;

    /**
     * Argument order at the end of bind must match this order; the two LinearLayout parameters
     * share a type, so swapping them would still compile.
     */
    private SearchFieldBinding(@NonNull NestedCoordinatorLayout root,
                               @NonNull AppCompatImageView backButton,
                               @NonNull RecyclerView recyclerView,
                               @NonNull CustomSearchField searchField,
                               @NonNull LinearLayout filterSection,
                               @NonNull LinearLayout footerSection) {
        this.root = root;
        this.backButton = backButton;
        this.recyclerView = recyclerView;
        this.searchField = searchField;
        this.filterSection = filterSection;
        this.footerSection = footerSection;
    }

    @Override
    @NonNull
    public NestedCoordinatorLayout getRoot() {
        return root;
    }

    @NonNull
    public static SearchFieldBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup parent,
                                             boolean attachToParent) {
        // The parent only supplies layout params because attach is false; addView below runs only
        // when asked and needs a non-null parent.
        View view = inflater.inflate(LayoutIds.searchField, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static SearchFieldBinding bind(@NonNull View view) {
        // Set before each lookup so the thrown message can resolve that exact ID to its resource
        // name.
        int viewId;

        // The search-specific IDs, such as searchBackButton and searchRecyclerView, keep these
        // lookups separate from the plain backButton and recyclerView IDs used by other bindings.
        viewId = ViewIds.searchBackButton;
        AppCompatImageView backButton = ViewBindings.findChildViewById(view, viewId);
        if (backButton == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    view.getResources().getResourceName(viewId));
        }

        viewId = ViewIds.searchRecyclerView;
        RecyclerView recyclerView = ViewBindings.findChildViewById(view, viewId);
        if (recyclerView == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    view.getResources().getResourceName(viewId));
        }

        viewId = ViewIds.searchField;
        CustomSearchField searchField = ViewBindings.findChildViewById(view, viewId);
        if (searchField == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    view.getResources().getResourceName(viewId));
        }

        // The filter and footer sections are looked up one at a time; a layout that lacks both
        // reports only filterSection, because it is checked first.
        viewId = ViewIds.filterSection;
        LinearLayout filterSection = ViewBindings.findChildViewById(view, viewId);
        if (filterSection == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    view.getResources().getResourceName(viewId));
        }

        viewId = ViewIds.footerSection;
        LinearLayout footerSection = ViewBindings.findChildViewById(view, viewId);
        if (footerSection == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    view.getResources().getResourceName(viewId));
        }

        // The root must be a NestedCoordinatorLayout, or this cast throws ClassCastException even
        // though every child was found.
        return new SearchFieldBinding((NestedCoordinatorLayout) view,
                backButton, recyclerView, searchField, filterSection, footerSection);
    }
}
