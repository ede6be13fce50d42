/*
 * Gives typed access to a search toolbar layout rooted in a CoordinatorLayout: navigation and
 * clear buttons, title and subtitle text, a text input, a BottomSheetNavigatableSearchView, a
 * filter icon, a result count, apply and reset buttons, an empty-state text and a Toolbar. inflate
 * builds the tree from LayoutIds.searchToolbar and passes it to bind. bind finds each of the
 * thirteen children by ID in declaration order and throws a NullPointerException on the first
 * missing one. Several fields are filled from IDs whose names differ from the field names, so the
 * ID used in bind, not the field name, decides which layout view a field refers to.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ids.LayoutIds;
import ids.ViewIds;

import com.obvovik.core.common.search.BottomSheetNavigatableSearchView;

/**
 * View binding for the search toolbar layout.
 */
public final class SearchToolbarBinding implements ViewBinding {
    /**
     * Kept private and returned by getRoot as CoordinatorLayout, the type bind casts the given
     * view to.
     */
    @NonNull
    private final CoordinatorLayout root;

    @NonNull
    public final AppCompatImageView backButton;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final AppCompatTextView subtitleText;

    @NonNull
    public final ConstraintLayout content;

    /**
     * Filled from ViewIds.closeButton. The toolbar recycler binding fills its backButton field
     * from the same ID name, so a change to that ID affects both bindings.
     */
    @NonNull
    public final AppCompatImageView clearButton;

    @NonNull
    public final AppCompatEditText searchInput;

    /**
     * A project view class; bind only checks that it exists and has this type, and sets no state
     * on it.
     */
    @NonNull
    public final BottomSheetNavigatableSearchView searchView;

    /**
     * Filled from ViewIds.toolbarIcon, the same ID name the toolbar recycler binding uses for its
     * icon field.
     */
    @NonNull
    public final ImageView filterIcon;

    @NonNull
    public final AppCompatTextView resultCountText;

    @NonNull
    public final AppCompatButton applyButton;

    @NonNull
    public final AppCompatButton resetButton;

    /**
     * Filled from ViewIds.title; other bindings use that ID name for a title field, so here the
     * field name and the ID name differ.
     */
    @NonNull
    public final AppCompatTextView emptyText;

    @NonNull
    public final Toolbar toolbar;

    /**
     * Called only from bind, with arguments in this exact order. Many parameters share a type,
     * such as four AppCompatTextView and two AppCompatButton, so a swapped argument compiles
     * silently.
     */
    private SearchToolbarBinding(@NonNull CoordinatorLayout root,
                                 @NonNull AppCompatImageView backButton,
                                 @NonNull AppCompatTextView titleText,
                                 @NonNull AppCompatTextView subtitleText,
                                 @NonNull ConstraintLayout content,
                                 @NonNull AppCompatImageView clearButton,
                                 @NonNull AppCompatEditText searchInput,
                                 @NonNull BottomSheetNavigatableSearchView searchView,
                                 @NonNull ImageView filterIcon,
                                 @NonNull AppCompatTextView resultCountText,
                                 @NonNull AppCompatButton applyButton,
                                 @NonNull AppCompatButton resetButton,
                                 @NonNull AppCompatTextView emptyText,
                                 @NonNull Toolbar toolbar) {
        this.root = root;
        this.backButton = backButton;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.content = content;
        this.clearButton = clearButton;
        this.searchInput = searchInput;
        this.searchView = searchView;
        this.filterIcon = filterIcon;
        this.resultCountText = resultCountText;
        this.applyButton = applyButton;
        this.resetButton = resetButton;
        this.emptyText = emptyText;
        this.toolbar = toolbar;
    }

    /**
     * The covariant return type lets callers use CoordinatorLayout methods on the root without
     * casting.
     */
    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return root;
    }

    @NonNull
    public static SearchToolbarBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent,
                                               boolean attachToParent) {
        // Inflates with attach false so the new root is returned; attaching by hand then requires
        // a non-null parent whenever attachToParent is true.
        View view = inflater.inflate(LayoutIds.searchToolbar, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static SearchToolbarBinding bind(@NonNull View view) {
        // Shared by all thirteen lookups; it always holds the ID being resolved, so the error
        // message matches the failing step.
        int viewId;

        // This lookup uses the plain backButton ID, unlike the search screen binding, which uses
        // searchBackButton.
        viewId = ViewIds.backButton;
        AppCompatImageView backButton = ViewBindings.findChildViewById(view, viewId);
        if (backButton == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    view.getResources().getResourceName(viewId));
        }

        viewId = ViewIds.titleText;
        AppCompatTextView titleText = ViewBindings.findChildViewById(view, viewId);
        if (titleText == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    view.getResources().getResourceName(viewId));
        }

        viewId = ViewIds.subtitleText;
        AppCompatTextView subtitleText = ViewBindings.findChildViewById(view, viewId);
        if (subtitleText == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    view.getResources().getResourceName(viewId));
        }

        // The content container comes from ViewIds.searchContent, not from the formContent ID used
        // by the form binding.
        viewId = ViewIds.searchContent;
        ConstraintLayout content = ViewBindings.findChildViewById(view, viewId);
        if (content == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    view.getResources().getResourceName(viewId));
        }

        // The field is called clearButton but is resolved through closeButton; renaming either
        // side needs the other kept in step.
        viewId = ViewIds.closeButton;
        AppCompatImageView clearButton = ViewBindings.findChildViewById(view, viewId);
        if (clearButton == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    view.getResources().getResourceName(viewId));
        }

        viewId = ViewIds.searchInput;
        AppCompatEditText searchInput = ViewBindings.findChildViewById(view, viewId);
        if (searchInput == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    view.getResources().getResourceName(viewId));
        }

        viewId = ViewIds.searchView;
        BottomSheetNavigatableSearchView searchView = ViewBindings.findChildViewById(view, viewId);
        if (searchView == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    view.getResources().getResourceName(viewId));
        }

        // The filter icon is found under toolbarIcon; as a platform ImageView it accepts any
        // ImageView subclass in the layout.
        viewId = ViewIds.toolbarIcon;
        ImageView filterIcon = ViewBindings.findChildViewById(view, viewId);
        if (filterIcon == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    view.getResources().getResourceName(viewId));
        }

        viewId = ViewIds.resultCountText;
        AppCompatTextView resultCountText = ViewBindings.findChildViewById(view, viewId);
        if (resultCountText == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    view.getResources().getResourceName(viewId));
        }

        // The apply and reset buttons are separate lookups with their own IDs; if both are
        // missing, only applyButton is reported, because it comes first.
        viewId = ViewIds.applyButton;
        AppCompatButton applyButton = ViewBindings.findChildViewById(view, viewId);
        if (applyButton == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    view.getResources().getResourceName(viewId));
        }

        viewId = ViewIds.resetButton;
        AppCompatButton resetButton = ViewBindings.findChildViewById(view, viewId);
        if (resetButton == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    view.getResources().getResourceName(viewId));
        }

        // The empty-state text is resolved through the title ID, so the layout's title view is
        // what callers get as emptyText.
        viewId = ViewIds.title;
        AppCompatTextView emptyText = ViewBindings.findChildViewById(view, viewId);
        if (emptyText == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    view.getResources().getResourceName(viewId));
        }

        // The appcompat Toolbar is checked last, so a layout missing only the toolbar passes all
        // earlier lookups before failing here.
        viewId = ViewIds.toolbar;
        Toolbar toolbar = ViewBindings.findChildViewById(view, viewId);
        if (toolbar == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    view.getResources().getResourceName(viewId));
        }

        // The cast requires a CoordinatorLayout root; any other root type throws
        // ClassCastException after all children were found.
        return new SearchToolbarBinding((CoordinatorLayout) view, backButton, titleText, subtitleText,
                content, clearButton, searchInput, searchView, filterIcon, resultCountText,
                applyButton, resetButton, emptyText, toolbar);
    }
}
