/*
 * Binds a LinearLayout row holding a TextView title and a plain View divider. inflate creates it
 * from Layout.titleDivider, attaches it to the parent only when attachToRoot is true, and returns
 * bind's result. bind finds Id.sectionTitle, then Id.sectionDivider, and throws naming whichever
 * is missing first.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.Id;
import res.Layout;

public final class TitleDividerBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final View divider;

    private TitleDividerBinding(
            @NonNull LinearLayout rootView,
            @NonNull TextView titleText,
            @NonNull View divider
    ) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.divider = divider;
    }

    @NonNull
    public static TitleDividerBinding bind(@NonNull View root) {
        int id = Id.sectionTitle;
        TextView titleText = (TextView) ViewBindings.findChildViewById(root, id);
        if (titleText != null) {
            id = Id.sectionDivider;
            // The divider needs no cast, so any View class under Id.sectionDivider is accepted.
            View divider = ViewBindings.findChildViewById(root, id);
            if (divider != null) {
                // The root is cast to LinearLayout only after both children are found. A root of
                // another type throws ClassCastException here.
                return new TitleDividerBinding((LinearLayout) root, titleText, divider);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }

    @NonNull
    public static TitleDividerBinding inflate(
            @NonNull LayoutInflater inflater,
            ViewGroup root,
            boolean attachToRoot
    ) {
        // root supplies layout parameters but is not attached during inflation. With attachToRoot
        // true it must be non-null for addView.
        View view = inflater.inflate(Layout.titleDivider, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return bind(view);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
