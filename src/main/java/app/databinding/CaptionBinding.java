/*
 * Binds an already built caption view tree, since there is no inflate step, by finding one text
 * view under the root and keeping it beside the root.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resources.ViewIds;

public final class CaptionBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final TextView messageText;

    private CaptionBinding(ConstraintLayout rootView, TextView messageText) {
        this.rootView = rootView;
        this.messageText = messageText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static CaptionBinding bind(View rootView) {
        // The messageText field is filled from the captionText id. A null result throws at once
        // with that id's full resource name, so no binding exists without the view.
        int id = ViewIds.captionText;
        TextView messageText = ViewBindings.findChildViewById(rootView, id);
        if (messageText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        return new CaptionBinding((ConstraintLayout) rootView, messageText);
    }
}
