/*
 * Binds the disruption item layout, whose ConstraintLayout root holds a head text, a body text, a
 * close icon and a triangle icon. inflate builds the tree from the layout resource, attaches it to
 * the parent only when asked, and hands the new view to bind. bind looks up the four children and
 * fails if any of them is missing. Callers then reach the views through the public fields.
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

public final class CustomDisruptionItemBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final AppCompatTextView body;
    @NonNull
    public final AppCompatImageView close;
    @NonNull
    public final AppCompatTextView head;
    @NonNull
    public final AppCompatImageView triangle;

    private CustomDisruptionItemBinding(@NonNull ConstraintLayout constraintLayout, @NonNull AppCompatTextView appCompatTextView, @NonNull AppCompatImageView appCompatImageView, @NonNull AppCompatTextView appCompatTextView2, @NonNull AppCompatImageView appCompatImageView2) {
        this.rootView = constraintLayout;
        this.body = appCompatTextView;
        this.close = appCompatImageView;
        this.head = appCompatTextView2;
        this.triangle = appCompatImageView2;
    }

    @NonNull
    public static CustomDisruptionItemBinding bind(@NonNull View view) {
        // The checks run in the order body, close, head, triangle, and i always holds the id just
        // searched; if body and close exist but head is missing, the message below names head.
        int i = R.id.body;
        AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
        if (appCompatTextView != null) {
            i = R.id.close;
            AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, i);
            if (appCompatImageView != null) {
                i = R.id.head;
                AppCompatTextView appCompatTextView2 = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
                if (appCompatTextView2 != null) {
                    i = R.id.triangle;
                    AppCompatImageView appCompatImageView2 = (AppCompatImageView) ViewBindings.findChildViewById(view, i);
                    if (appCompatImageView2 != null) {
                        return new CustomDisruptionItemBinding((ConstraintLayout) view, appCompatTextView, appCompatImageView, appCompatTextView2, appCompatImageView2);
                    }
                }
            }
        }
        // getResourceName turns the missing id into its resource name for the message; this line
        // is reached only when a lookup returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static CustomDisruptionItemBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Inflates with no parent and no attach, so the root gets no layout params derived from a
        // parent.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static CustomDisruptionItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // attach is false here and the addView below does the attaching, so z true requires a
        // non-null viewGroup.
        View inflate = layoutInflater.inflate(R.layout.custom_disruption_item, viewGroup, false);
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
