/*
 * Binds a search screen rooted in a NestedCoordinatorLayout: a back button, a result list, a
 * search field, a header, a footer, a title and a touch overlay, resolved by id. inflate creates
 * the layout and passes its root to bind. bind checks the seven children in order and throws
 * naming the first missing one. The root is cast once and stored both as the private root and as
 * the public coordinator field.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ids.ResourceIds;

import com.obvovik.core.common.customviews.CustomSearchField;
import com.obvovik.core.common.search.NestedCoordinatorLayout;

public final class SearchBinding implements ViewBinding {
    private final NestedCoordinatorLayout root;
    public final AppCompatImageView backButton;
    /**
     * Same object as the root; bind passes the cast view for both.
     */
    public final NestedCoordinatorLayout coordinator;
    public final RecyclerView resultList;
    public final CustomSearchField searchField;
    public final LinearLayout header;
    public final LinearLayout footer;
    public final AppCompatTextView titleText;
    /**
     * Held as a plain View at the touch-overlay id, so any view type satisfies the lookup.
     */
    public final View touchOverlay;

    private SearchBinding(NestedCoordinatorLayout root, AppCompatImageView backButton, RecyclerView resultList,
            CustomSearchField searchField, LinearLayout header, NestedCoordinatorLayout coordinator,
            LinearLayout footer, AppCompatTextView titleText, View touchOverlay) {
        this.root = root;
        this.backButton = backButton;
        this.resultList = resultList;
        this.searchField = searchField;
        this.header = header;
        this.coordinator = coordinator;
        this.footer = footer;
        this.titleText = titleText;
        this.touchOverlay = touchOverlay;
    }

    /**
     * Order is back button, result list, search field, header, footer, title, touch overlay. Each
     * id is set before its lookup, so the throw after the blocks names the child that was not
     * found. With the first six present and no overlay, the message names touchOverlay.
     */
    public static SearchBinding bind(View view) {
        int id = ResourceIds.ViewIds.backButton;
        {
            AppCompatImageView backButton = ViewBindings.findChildViewById(view, id);
            if (backButton != null) {
                id = ResourceIds.ViewIds.resultList;
                {
                    RecyclerView resultList = ViewBindings.findChildViewById(view, id);
                    if (resultList != null) {
                        id = ResourceIds.ViewIds.searchField;
                        {
                            CustomSearchField searchField = ViewBindings.findChildViewById(view, id);
                            if (searchField != null) {
                                id = ResourceIds.ViewIds.header;
                                {
                                    LinearLayout header = ViewBindings.findChildViewById(view, id);
                                    if (header != null) {
                                        // Cast after the header lookup, so a root of another type
                                        // passes the first four checks and then throws
                                        // ClassCastException.
                                        NestedCoordinatorLayout coordinator = (NestedCoordinatorLayout) view;
                                        id = ResourceIds.ViewIds.footer;
                                        {
                                            LinearLayout footer = ViewBindings.findChildViewById(view, id);
                                            if (footer != null) {
                                                id = ResourceIds.ViewIds.searchTitleText;
                                                {
                                                    AppCompatTextView titleText = ViewBindings.findChildViewById(view, id);
                                                    if (titleText != null) {
                                                        id = ResourceIds.ViewIds.touchOverlay;
                                                        // This lookup is not wrapped in its own block but
                                                        // follows the same rule: null falls through to the
                                                        // throw, with id set just above.
                                                        View touchOverlay = ViewBindings.findChildViewById(view, id);
                                                        if (touchOverlay != null) {
                                                            return new SearchBinding(coordinator, backButton, resultList, searchField, header, coordinator, footer, titleText, touchOverlay);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Turns the failed id into its resource name so the message names the missing child.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Inflates with the parent for layout params but attaches by hand, so bind always receives the
     * inflated root; parent must be non-null when attachToParent is true.
     */
    @NonNull
    public static SearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(ResourceIds.LayoutIds2.search, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @Override
    @NonNull
    public NestedCoordinatorLayout getRoot() {
        return root;
    }
}
