/*
 * Binds a row made of a divider view and two texts inside a ConstraintLayout root. bind checks the
 * three children in order and throws naming the first one missing. The root is stored twice, as
 * the private root and as the public contentLayout.
 */
package app.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ids.ResourceIds;

public final class DividerLabelBinding implements ViewBinding {
    private final ConstraintLayout root;
    /**
     * Held as a plain View, so any view type under the divider id satisfies the lookup.
     */
    public final View divider;
    public final AppCompatTextView captionText;
    public final ConstraintLayout contentLayout;
    public final AppCompatTextView titleText;

    private DividerLabelBinding(ConstraintLayout root, View divider, ConstraintLayout contentLayout, AppCompatTextView titleText, AppCompatTextView captionText) {
        this.root = root;
        this.divider = divider;
        this.captionText = captionText;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
    }

    /**
     * The root cast follows the divider lookup, so a view without the divider fails with the
     * missing-id message before its type is checked.
     */
    public static DividerLabelBinding bind(View view) {
        int id = ResourceIds.ViewIds.divider;
        {
            View divider = ViewBindings.findChildViewById(view, id);
            if (divider != null) {
                ConstraintLayout contentLayout = (ConstraintLayout) view;
                id = ResourceIds.ViewIds.dividerTitleText;
                {
                    AppCompatTextView titleText = ViewBindings.findChildViewById(view, id);
                    if (titleText != null) {
                        id = ResourceIds.ViewIds.dividerCaptionText;
                        {
                            AppCompatTextView captionText = ViewBindings.findChildViewById(view, id);
                            if (captionText != null) {
                                return new DividerLabelBinding(contentLayout, divider, contentLayout, titleText, captionText);
                            }
                        }
                    }
                }
            }
        }
        // id still names the child whose lookup failed, for example dividerCaptionText when only
        // the caption is absent.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }
}
