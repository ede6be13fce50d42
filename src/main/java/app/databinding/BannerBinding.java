/*
 * Wraps the banner layout's root and three of its child views in one object, so callers reach
 * those views through fields instead of repeated id lookups. Either inflate overload builds the
 * view tree and then calls bind. bind finds each child once and throws if one is absent. Otherwise
 * it hands all references to the private constructor.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resources.LayoutIds;
import resources.ViewIds;

public final class BannerBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    /**
     * This is not a separate child: bind fills it with the root view itself, so contentLayout and
     * getRoot() return the same object.
     */
    public final ConstraintLayout contentLayout;
    public final AppCompatTextView messageText;
    public final AppCompatButton actionButton;
    public final AppCompatTextView footerText;

    private BannerBinding(ConstraintLayout rootView, ConstraintLayout contentLayout, AppCompatTextView messageText, AppCompatButton actionButton, AppCompatTextView footerText) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.messageText = messageText;
        this.actionButton = actionButton;
        this.footerText = footerText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static BannerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The layout is inflated without attaching, so the parent only supplies layout parameters, and
     * addView does the attaching afterward when asked. With attachToParent true the parent must be
     * non-null, or addView throws NullPointerException.
     */
    public static BannerBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.banner, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static BannerBinding bind(View rootView) {
        // Any missing view breaks out to the error below with its id.
        int id;
        missingId: {
            // This cast runs before any lookup, so a root that is not a ConstraintLayout fails
            // with ClassCastException instead of the missing-view error.
            ConstraintLayout contentLayout = (ConstraintLayout) rootView;

            id = ViewIds.messageText;
            AppCompatTextView messageText = ViewBindings.findChildViewById(rootView, id);
            if (messageText == null) {
                break missingId;
            }

            id = ViewIds.actionButton;
            AppCompatButton actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

            id = ViewIds.footerText;
            AppCompatTextView footerText = ViewBindings.findChildViewById(rootView, id);
            if (footerText == null) {
                break missingId;
            }

            return new BannerBinding((ConstraintLayout) rootView, contentLayout, messageText,
                    actionButton, footerText);
        }
        // This line is reached only through a break, and id still holds the id of the first view
        // not found in lookup order. For example, if actionButton and footerText are both absent,
        // the message names actionButton's resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
