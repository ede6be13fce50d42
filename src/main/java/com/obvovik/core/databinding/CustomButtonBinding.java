/*
 * Binds the custom button layout: inflate builds the view tree from the layout resource and
 * attaches it to a parent only when asked. bind then checks that the loading progress bar exists
 * and keeps it together with the RelativeLayout root.
 */
package com.obvovik.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvovik.core.R;

public final class CustomButtonBinding implements ViewBinding {

    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final ProgressBar loadingProgressBar;

    private CustomButtonBinding(@NonNull RelativeLayout relativeLayout, @NonNull ProgressBar progressBar) {
        this.rootView = relativeLayout;
        this.loadingProgressBar = progressBar;
    }

    @NonNull
    public static CustomButtonBinding bind(@NonNull View view) {
        int i = R.id.loadingProgressBar;
        ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, i);
        if (progressBar != null) {
            // The root is cast to RelativeLayout, so bind throws ClassCastException if it is
            // handed a view of another type.
            return new CustomButtonBinding((RelativeLayout) view, progressBar);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static CustomButtonBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static CustomButtonBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // The parent is passed with attach false, only for its layout params; the addView below
        // attaches the view when z is true, which then needs a non-null parent.
        View inflate = layoutInflater.inflate(R.layout.custom_button, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
