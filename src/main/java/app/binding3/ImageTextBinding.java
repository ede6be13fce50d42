/*
 * Binds an icon and a title inside a LinearLayout root. inflate creates the layout from its
 * resource, and bind resolves the two children by id. The root serves both as getRoot's value and
 * as the public contentLayout. Of the two inflate overloads, the short one inflates with no parent
 * and no attachment.
 */
package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ids.ResourceIds;

public final class ImageTextBinding implements ViewBinding {
    private final LinearLayout root;
    public final LinearLayout contentLayout;
    public final AppCompatImageView iconView;
    public final AppCompatTextView titleText;

    private ImageTextBinding(LinearLayout root, LinearLayout contentLayout, AppCompatImageView iconView,
            AppCompatTextView titleText) {
        this.root = root;
        this.contentLayout = contentLayout;
        this.iconView = iconView;
        this.titleText = titleText;
    }

    /**
     * Casts before any lookup, so a view that is not a LinearLayout fails with ClassCastException
     * even when its children are present.
     */
    public static ImageTextBinding bind(View view) {
        LinearLayout contentLayout = (LinearLayout) view;
        // Uses the itemIcon id, the same one ConstraintGroupBinding binds as its arrow icon.
        int id = ResourceIds.ViewIds.itemIcon;
        {
            AppCompatImageView iconView = ViewBindings.findChildViewById(view, id);
            if (iconView != null) {
                id = ResourceIds.ViewIds.imageTextTitle;
                {
                    AppCompatTextView titleText = ViewBindings.findChildViewById(view, id);
                    if (titleText != null) {
                        return new ImageTextBinding(contentLayout, contentLayout, iconView, titleText);
                    }
                }
            }
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * With a null parent, the inflated root gets no layout params from a parent, and nothing is
     * attached.
     */
    @NonNull
    public static ImageTextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null because addView is called on it
     * directly.
     */
    @NonNull
    public static ImageTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(ResourceIds.LayoutIds2.imageText, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }
}
