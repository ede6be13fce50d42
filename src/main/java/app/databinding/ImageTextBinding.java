/*
 * Gives typed access to a small layout whose ConstraintLayout root holds an image, a spacer view
 * and a title text. inflate creates it from LayoutIds.imageText and passes it to bind. bind finds
 * the three children by ID in that order and throws a NullPointerException naming the first ID it
 * cannot find.
 */
package app.databinding;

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

import ids.LayoutIds;
import ids.ViewIds;

/**
 * View binding for the image text layout.
 */
public final class ImageTextBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final AppCompatImageView image;

    /**
     * The spacer is typed only as View, so the layout may use any view class for it without
     * breaking this binding.
     */
    @NonNull
    public final View spacer;

    @NonNull
    public final AppCompatTextView title;

    /**
     * Private, so instances come only from bind, after all three children have been found.
     */
    private ImageTextBinding(@NonNull ConstraintLayout root,
                            @NonNull AppCompatImageView image,
                            @NonNull View spacer,
                            @NonNull AppCompatTextView title) {
        this.root = root;
        this.image = image;
        this.spacer = spacer;
        this.title = title;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static ImageTextBinding inflate(@NonNull LayoutInflater inflater,
                                         @Nullable ViewGroup parent,
                                         boolean attachToParent) {
        // Attach is false so the inflater still returns the new root rather than the parent; the
        // manual addView below needs a non-null parent when attachToParent is true.
        View view = inflater.inflate(LayoutIds.imageText, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ImageTextBinding bind(@NonNull View view) {
        // Updated before each lookup, so the error message names the ID that failed.
        int viewId;

        viewId = ViewIds.image;
        AppCompatImageView image = ViewBindings.findChildViewById(view, viewId);
        if (image == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    view.getResources().getResourceName(viewId));
        }

        viewId = ViewIds.spacer;
        View spacer = ViewBindings.findChildViewById(view, viewId);
        if (spacer == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    view.getResources().getResourceName(viewId));
        }

        viewId = ViewIds.title;
        AppCompatTextView title = ViewBindings.findChildViewById(view, viewId);
        if (title == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    view.getResources().getResourceName(viewId));
        }

        // The root must be a ConstraintLayout; any other type makes this cast throw
        // ClassCastException.
        return new ImageTextBinding((ConstraintLayout) view, image, spacer, title);
    }
}
