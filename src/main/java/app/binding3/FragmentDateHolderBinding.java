/*
 * Inflates a page whose whole layout is a single TextView, held both as the root and as dateText.
 */
package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

/** Binding for the date holder page: one text with the date it holds. */
public final class FragmentDateHolderBinding implements ViewBinding {
    private final TextView rootView;
    public final TextView dateText;

    private FragmentDateHolderBinding(TextView root) {
        rootView = root;
        // The same object as rootView, so setting dateText's text changes the root.
        dateText = root;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentDateHolderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_date_holder, parent, false);
        // A true attachToParent with a null parent throws NullPointerException here.
        if (attachToParent) {
            parent.addView(root);
        }
        // Throws ClassCastException if the layout's root is not a TextView.
        return new FragmentDateHolderBinding((TextView) root);
    }
}
