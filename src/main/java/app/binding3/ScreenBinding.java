/*
 * Binds a full screen rooted in a CoordinatorLayout, combining plain child views with two nested
 * bindings built from included layouts. inflate creates the screen from its resource and passes
 * the root to bind. bind resolves eight children in order, turning the toolbar and bottom-sheet
 * views into a TextInputBinding and a ScrollableListBinding before continuing. If any child is
 * missing, the method throws naming its id, so callers get either a fully populated binding or an
 * exception.
 */
package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ids.ResourceIds;

public final class ScreenBinding implements ViewBinding {
    private final CoordinatorLayout root;
    public final AppCompatButton actionButton;
    /**
     * A nested binding over the bottom-sheet view rather than the view itself; that view is
     * reached through this binding.
     */
    public final ScrollableListBinding bottomSheet;
    public final AppCompatImageView closeIcon;
    public final ConstraintLayout contentLayout;
    public final LinearLayout footerLayout;
    public final AppCompatImageView heroImage;
    public final ProgressBar progressBar;
    /**
     * Nested binding built from the view found under the toolbar id.
     */
    public final TextInputBinding toolbar;

    private ScreenBinding(CoordinatorLayout root, AppCompatButton actionButton, TextInputBinding toolbar,
            ScrollableListBinding bottomSheet, AppCompatImageView heroImage, ConstraintLayout contentLayout,
            AppCompatImageView closeIcon, LinearLayout footerLayout, ProgressBar progressBar) {
        this.root = root;
        this.actionButton = actionButton;
        this.toolbar = toolbar;
        this.bottomSheet = bottomSheet;
        this.heroImage = heroImage;
        this.contentLayout = contentLayout;
        this.closeIcon = closeIcon;
        this.footerLayout = footerLayout;
        this.progressBar = progressBar;
    }

    /**
     * Order is action button, toolbar, bottom sheet, hero image, content layout, close icon,
     * footer, progress bar. The nested binds run as soon as their view is found, before the
     * remaining lookups, so they run even when a later child turns out to be missing. The root
     * must be a CoordinatorLayout; the cast is in the final constructor call.
     */
    public static ScreenBinding bind(View view) {
        int id = ResourceIds.ViewIds.actionButton;
        {
            AppCompatButton actionButton = ViewBindings.findChildViewById(view, id);
            if (actionButton != null) {
                id = ResourceIds.ViewIds.toolbar;
                {
                    View toolbarView = ViewBindings.findChildViewById(view, id);
                    if (toolbarView != null) {
                        // The included view goes straight to TextInputBinding.bind; anything that
                        // call throws propagates out of this bind instead of reaching the
                        // missing-id message below.
                        TextInputBinding toolbar = TextInputBinding.bind(toolbarView);
                        id = ResourceIds.ViewIds.bottomSheet;
                        {
                            View bottomSheetView = ViewBindings.findChildViewById(view, id);
                            if (bottomSheetView != null) {
                                // As with the toolbar, the bottom-sheet view is bound by
                                // ScrollableListBinding before the hero image is looked up.
                                ScrollableListBinding bottomSheet = ScrollableListBinding.bind(bottomSheetView);
                                id = ResourceIds.ViewIds.heroImage;
                                {
                                    AppCompatImageView heroImage = ViewBindings.findChildViewById(view, id);
                                    if (heroImage != null) {
                                        id = ResourceIds.ViewIds.contentLayout;
                                        {
                                            ConstraintLayout contentLayout = ViewBindings.findChildViewById(view, id);
                                            if (contentLayout != null) {
                                                id = ResourceIds.ViewIds.closeIcon;
                                                {
                                                    AppCompatImageView closeIcon = ViewBindings.findChildViewById(view, id);
                                                    if (closeIcon != null) {
                                                        id = ResourceIds.ViewIds.footerLayout;
                                                        {
                                                            LinearLayout footerLayout = ViewBindings.findChildViewById(view, id);
                                                            if (footerLayout != null) {
                                                                id = ResourceIds.ViewIds.progressBar;
                                                                {
                                                                    ProgressBar progressBar = ViewBindings.findChildViewById(view, id);
                                                                    if (progressBar != null) {
                                                                        return new ScreenBinding((CoordinatorLayout) view, actionButton, toolbar, bottomSheet, heroImage, contentLayout, closeIcon, footerLayout, progressBar);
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
                }
            }
        }
        // id holds the child whose lookup returned null. If the hero image is missing, id is
        // heroImage and both nested bindings have already been built and dropped.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Inflates with no parent and no attachment, so the screen root gets no parent-derived layout
     * params.
     */
    @NonNull
    public static ScreenBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must not be null, since addView is called on it.
     */
    @NonNull
    public static ScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(ResourceIds.LayoutIds2.screen, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return root;
    }
}
