/*
 * Binds the search input layout: a ConstraintLayout root with two icons, a location name, a
 * progress bar and an edit text. inflate builds the tree from the layout resource, attaches it
 * only when asked, and passes it to bind. bind looks up each child in order and throws an
 * exception naming the first missing id. The root view also serves as searchHolder, so both fields
 * refer to one object.
 */
package com.obvovik.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvovik.core.R;

public final class CustomSearchInputLayoutBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final AppCompatImageView clear;
    @NonNull
    public final AppCompatImageView ivStopRoute;
    @NonNull
    public final AppCompatTextView locationName;
    @NonNull
    public final ProgressBar progress;
    /**
     * Same object as rootView; it is set from the root cast in bind, not found by id.
     */
    @NonNull
    public final ConstraintLayout searchHolder;
    @NonNull
    public final AppCompatEditText searchInput;

    private CustomSearchInputLayoutBinding(@NonNull ConstraintLayout constraintLayout, @NonNull AppCompatImageView appCompatImageView, @NonNull AppCompatImageView appCompatImageView2, @NonNull AppCompatTextView appCompatTextView, @NonNull ProgressBar progressBar, @NonNull ConstraintLayout constraintLayout2, @NonNull AppCompatEditText appCompatEditText) {
        this.rootView = constraintLayout;
        this.clear = appCompatImageView;
        this.ivStopRoute = appCompatImageView2;
        this.locationName = appCompatTextView;
        this.progress = progressBar;
        this.searchHolder = constraintLayout2;
        this.searchInput = appCompatEditText;
    }

    @NonNull
    public static CustomSearchInputLayoutBinding bind(@NonNull View view) {
        int i = R.id.clear;
        AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, i);
        if (appCompatImageView != null) {
            i = R.id.ivStopRoute;
            AppCompatImageView appCompatImageView2 = (AppCompatImageView) ViewBindings.findChildViewById(view, i);
            if (appCompatImageView2 != null) {
                i = R.id.locationName;
                AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
                if (appCompatTextView != null) {
                    i = R.id.progress;
                    ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, i);
                    if (progressBar != null) {
                        // The root is cast here rather than looked up, because it fills both
                        // rootView and searchHolder; a root of another type throws
                        // ClassCastException.
                        ConstraintLayout constraintLayout = (ConstraintLayout) view;
                        // searchInput is checked last, after the cast, so a root that is not a
                        // ConstraintLayout fails before this lookup runs.
                        i = R.id.searchInput;
                        AppCompatEditText appCompatEditText = (AppCompatEditText) ViewBindings.findChildViewById(view, i);
                        if (appCompatEditText != null) {
                            // constraintLayout is passed twice, filling both rootView and
                            // searchHolder.
                            return new CustomSearchInputLayoutBinding(constraintLayout, appCompatImageView, appCompatImageView2, appCompatTextView, progressBar, constraintLayout, appCompatEditText);
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null, and i then holds that id; for example, if
        // clear and ivStopRoute exist but locationName is missing, the message names locationName.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static CustomSearchInputLayoutBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static CustomSearchInputLayoutBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // Inflates with attach false so the parent's layout params apply; the addView below
        // attaches only when z is true, which needs a non-null viewGroup.
        View inflate = layoutInflater.inflate(R.layout.custom_search_input_layout, viewGroup, false);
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
