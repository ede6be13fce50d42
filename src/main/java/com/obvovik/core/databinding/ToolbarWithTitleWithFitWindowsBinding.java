/*
 * Binds the toolbar layout: a ConstraintLayout root with the plain fakeStatusBar View, a back icon
 * and a title text. inflate builds the tree from the layout resource, attaches it to a parent only
 * when asked, and passes it to bind. bind looks up the three children in order and throws an
 * exception naming the first one missing.
 */
package com.obvovik.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvovik.core.R;

public final class ToolbarWithTitleWithFitWindowsBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;
    /**
     * Looked up as a plain View, so a view of any type in the layout with this id satisfies bind.
     */
    @NonNull
    public final View fakeStatusBar;
    @NonNull
    public final AppCompatImageView toolbarBack;
    @NonNull
    public final AppCompatTextView toolbarTitle;

    private ToolbarWithTitleWithFitWindowsBinding(@NonNull ConstraintLayout constraintLayout, @NonNull View view, @NonNull AppCompatImageView appCompatImageView, @NonNull AppCompatTextView appCompatTextView) {
        this.rootView = constraintLayout;
        this.fakeStatusBar = view;
        this.toolbarBack = appCompatImageView;
        this.toolbarTitle = appCompatTextView;
    }

    @NonNull
    public static ToolbarWithTitleWithFitWindowsBinding bind(@NonNull View view) {
        // i is updated before each lookup; if fakeStatusBar and toolbarBack are found but
        // toolbarTitle is missing, the exception names toolbarTitle.
        int i = R.id.fakeStatusBar;
        View findChildViewById = ViewBindings.findChildViewById(view, i);
        if (findChildViewById != null) {
            i = R.id.toolbarBack;
            AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, i);
            if (appCompatImageView != null) {
                i = R.id.toolbarTitle;
                AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
                if (appCompatTextView != null) {
                    // The root cast throws ClassCastException if the view is not a
                    // ConstraintLayout, and it runs only after all three children are found.
                    return new ToolbarWithTitleWithFitWindowsBinding((ConstraintLayout) view, findChildViewById, appCompatImageView, appCompatTextView);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static ToolbarWithTitleWithFitWindowsBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ToolbarWithTitleWithFitWindowsBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // attach false keeps the parent's layout params without attaching; the addView below
        // attaches when z is true, which needs a non-null viewGroup.
        View inflate = layoutInflater.inflate(R.layout.toolbar_with_title_with_fit_windows, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
