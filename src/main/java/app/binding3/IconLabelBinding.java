/*
 * Binds an icon and a caption inside a ConstraintLayout root, looked up by id in that order; if
 * both exist it builds the binding, otherwise it throws naming the missing id.
 */
package app.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ids.ResourceIds;

public final class IconLabelBinding implements ViewBinding {
    private final ConstraintLayout root;
    public final AppCompatTextView captionText;
    public final AppCompatImageView iconView;

    private IconLabelBinding(ConstraintLayout root, AppCompatImageView iconView, AppCompatTextView captionText) {
        this.root = root;
        this.captionText = captionText;
        this.iconView = iconView;
    }

    /**
     * The root cast happens inside the constructor call, after both lookups succeed, so a root of
     * another type fails with ClassCastException rather than the missing-view message.
     */
    public static IconLabelBinding bind(View view) {
        int id = ResourceIds.ViewIds.labelIcon;
        {
            AppCompatImageView iconView = ViewBindings.findChildViewById(view, id);
            if (iconView != null) {
                id = ResourceIds.ViewIds.labelCaption;
                {
                    AppCompatTextView captionText = ViewBindings.findChildViewById(view, id);
                    if (captionText != null) {
                        return new IconLabelBinding((ConstraintLayout) view, iconView, captionText);
                    }
                }
            }
        }
        // With the icon present and the caption absent, id has already moved to labelCaption, so
        // that name appears in the message.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }
}
