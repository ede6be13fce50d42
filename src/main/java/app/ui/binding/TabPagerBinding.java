/*
 * Binds a ConstraintLayout root to its TabLayout and CustomViewPager children. bind looks up tabs,
 * then pager, and throws with the missing id's resource name if either is absent. It stores the
 * root both as rootView and as contentLayout.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvovik.core.common.customviews.CustomViewPager;
import com.google.android.material.tabs.TabLayout;

import res.Id;

public final class TabPagerBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TabLayout tabs;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final CustomViewPager pager;

    private TabPagerBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull TabLayout tabs,
            @NonNull ConstraintLayout contentLayout,
            @NonNull CustomViewPager pager
    ) {
        this.rootView = rootView;
        this.tabs = tabs;
        this.contentLayout = contentLayout;
        this.pager = pager;
    }

    @NonNull
    public static TabPagerBinding bind(@NonNull View root) {
        // id is updated before every lookup, so the exception names the view that was not found.
        int id = Id.tabs;
        TabLayout tabs = (TabLayout) ViewBindings.findChildViewById(root, id);
        if (tabs != null) {
            ConstraintLayout layout = (ConstraintLayout) root;
            id = Id.pager;
            CustomViewPager pager = (CustomViewPager) ViewBindings.findChildViewById(root, id);
            if (pager != null) {
                // layout is passed twice, so contentLayout and getRoot() return the same
                // ConstraintLayout. The cast above runs only after tabs was found, so a root of
                // another class fails there with ClassCastException.
                return new TabPagerBinding(layout, tabs, layout, pager);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
