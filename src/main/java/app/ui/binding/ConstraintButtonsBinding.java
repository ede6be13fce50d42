/*
 * Wraps an inflated ConstraintLayout and holds typed references to its two CustomButton children,
 * which bind resolves once. The root view is stored twice, as rootView and as contentLayout, so
 * both fields point to the same object. bind throws with the missing view's resource name when
 * either button is absent.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvovik.core.common.customviews.CustomButton;

import res.Id;

public final class ConstraintButtonsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CustomButton firstButton;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final CustomButton secondButton;

    private ConstraintButtonsBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull CustomButton firstButton,
            @NonNull ConstraintLayout contentLayout,
            @NonNull CustomButton secondButton
    ) {
        this.rootView = rootView;
        this.firstButton = firstButton;
        this.contentLayout = contentLayout;
        this.secondButton = secondButton;
    }

    @NonNull
    public static ConstraintButtonsBinding bind(@NonNull View root) {
        // id is reassigned before each lookup. When a check fails it still holds the id that was
        // not found, so the exception message names that view.
        int id = Id.firstButton;
        CustomButton first = (CustomButton) ViewBindings.findChildViewById(root, id);
        if (first != null) {
            // The cast runs only after the first button is found. A root of another class then
            // fails here with ClassCastException instead of the missing-view error.
            ConstraintLayout layout = (ConstraintLayout) root;
            id = Id.secondButton;
            CustomButton second = (CustomButton) ViewBindings.findChildViewById(root, id);
            if (second != null) {
                return new ConstraintButtonsBinding(layout, first, layout, second);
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
