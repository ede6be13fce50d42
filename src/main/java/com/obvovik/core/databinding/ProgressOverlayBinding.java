/*
 * Binds the progress overlay layout, whose root FrameLayout is also exposed as progressOverlay, so
 * both fields hold one view. inflate builds it from the layout resource, attaches it to the parent
 * only when asked, and bind wraps it with no child lookups.
 */
package com.obvovik.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obvovik.core.R;

public final class ProgressOverlayBinding implements ViewBinding {

    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final FrameLayout progressOverlay;

    private ProgressOverlayBinding(@NonNull FrameLayout frameLayout, @NonNull FrameLayout frameLayout2) {
        this.rootView = frameLayout;
        this.progressOverlay = frameLayout2;
    }

    @NonNull
    public static ProgressOverlayBinding bind(@NonNull View view) {
        // A null view throws with the message "rootView", and a root that is not a FrameLayout
        // throws ClassCastException at the cast.
        if (view != null) {
            FrameLayout frameLayout = (FrameLayout) view;
            return new ProgressOverlayBinding(frameLayout, frameLayout);
        }
        throw new NullPointerException("rootView");
    }

    @NonNull
    public static ProgressOverlayBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ProgressOverlayBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // The parent supplies layout params only; z true triggers the addView below and so
        // requires a non-null viewGroup.
        View inflate = layoutInflater.inflate(R.layout.progress_overlay, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }
}
