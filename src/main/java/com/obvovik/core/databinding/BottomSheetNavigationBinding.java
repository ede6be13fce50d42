/*
 * Binds the bottom-sheet navigation layout to its views: inflate puts the layout straight into a
 * given parent, then bind looks up the nav host container and the drag handle inside that parent.
 * The parent itself becomes the binding root, so the layout's views sit as its direct children
 * rather than under a separate root of their own.
 */
package com.obvovik.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvovik.core.R;

public final class BottomSheetNavigationBinding implements ViewBinding {

    @NonNull
    private final View rootView;
    @NonNull
    public final FrameLayout bottomSheetNavHostContainer;
    @NonNull
    public final View dragHandle;

    private BottomSheetNavigationBinding(@NonNull View view, @NonNull FrameLayout frameLayout, @NonNull View view2) {
        this.rootView = view;
        this.bottomSheetNavHostContainer = frameLayout;
        this.dragHandle = view2;
    }

    @NonNull
    public static BottomSheetNavigationBinding bind(@NonNull View view) {
        // i is reassigned before each lookup so that the exception below names the first id that
        // was not found.
        int i = R.id.bottom_sheet_nav_host_container;
        FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, i);
        if (frameLayout != null) {
            i = R.id.dragHandle;
            View findChildViewById = ViewBindings.findChildViewById(view, i);
            if (findChildViewById != null) {
                return new BottomSheetNavigationBinding(view, frameLayout, findChildViewById);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static BottomSheetNavigationBinding inflate(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        if (viewGroup != null) {
            // Inflating with a parent and no attach flag attaches the inflated views to viewGroup,
            // so bind searches viewGroup rather than a returned view.
            layoutInflater.inflate(R.layout.bottom_sheet_navigation, viewGroup);
            return bind(viewGroup);
        }
        throw new NullPointerException("parent");
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}
