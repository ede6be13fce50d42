/*
 * Binds a single-label row in a LinearLayout root. inflate creates the layout, and bind resolves
 * the label by id, throwing with the id's resource name if it is absent.
 */
package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ids.ResourceIds;

public final class TextRowBinding implements ViewBinding {
    private final LinearLayout root;
    public final AppCompatTextView label;

    private TextRowBinding(LinearLayout root, AppCompatTextView label) {
        this.root = root;
        this.label = label;
    }

    public static TextRowBinding bind(View view) {
        int id = ResourceIds.ViewIds.rowLabel;
        {
            AppCompatTextView label = ViewBindings.findChildViewById(view, id);
            // The cast is reached only after the label is found, so a view lacking the label fails
            // with the missing-id message whatever its type.
            if (label != null) {
                LinearLayout root = (LinearLayout) view;
                return new TextRowBinding(root, label);
            }
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * The inflater never attaches. Attachment is done by addView, which needs a non-null parent
     * when attachToParent is true.
     */
    @NonNull
    public static TextRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(ResourceIds.LayoutIds2.textRow, parent, false);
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
