/*
 * Binds the tab item layout, a LinearLayout root holding an arrow icon, a header text and a frame
 * holder for the title. inflate builds the view from the layout resource, attaches it to the
 * parent only when asked, and passes it to bind, which finds the three children in order.
 */
package com.obvovik.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvovik.core.R;

public final class CustomTabItemBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final AppCompatImageView arrow;
    @NonNull
    public final AppCompatTextView tabHeader;
    @NonNull
    public final FrameLayout tabTitleHolder;

    private CustomTabItemBinding(@NonNull LinearLayout linearLayout, @NonNull AppCompatImageView appCompatImageView, @NonNull AppCompatTextView appCompatTextView, @NonNull FrameLayout frameLayout) {
        this.rootView = linearLayout;
        this.arrow = appCompatImageView;
        this.tabHeader = appCompatTextView;
        this.tabTitleHolder = frameLayout;
    }

    @NonNull
    public static CustomTabItemBinding bind(@NonNull View view) {
        // i tracks the id being searched, so if arrow and tabHeader are found but tabTitleHolder
        // is missing, the message names tabTitleHolder.
        int i = R.id.arrow;
        AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, i);
        if (appCompatImageView != null) {
            i = R.id.tabHeader;
            AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
            if (appCompatTextView != null) {
                i = R.id.tabTitleHolder;
                FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, i);
                if (frameLayout != null) {
                    // Casting the root to LinearLayout throws ClassCastException if bind is given
                    // a view of another type.
                    return new CustomTabItemBinding((LinearLayout) view, appCompatImageView, appCompatTextView, frameLayout);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static CustomTabItemBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // No parent and no attach, so the root gets no layout params derived from a parent.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static CustomTabItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // attach is false here; the addView below attaches only when z is true, which needs a
        // non-null viewGroup.
        View inflate = layoutInflater.inflate(R.layout.custom_tab_item, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
