/*
 * Gives a dialog screen typed access to ten child views: a close icon, two buttons, two constraint
 * groups, a guideline, a check box and three text views. The inflate overloads create the layout
 * and pass it to bind. bind looks up each view in a fixed order and stops at the first one
 * missing. The binding is built only when every lookup succeeds, so none of its child-view fields
 * is ever null.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resources.LayoutIds;
import resources.ViewIds;

public final class DialogBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final AppCompatImageView closeIcon;
    public final AppCompatButton primaryButton;
    /**
     * Group is a ConstraintLayout helper that sets the visibility of the views it references. bind
     * requires both groups like any visible view.
     */
    public final Group startGroup;
    public final Group endGroup;
    /**
     * The Guideline only positions other views and is never drawn. bind still requires it, so
     * taking it out of the layout makes bind throw.
     */
    public final Guideline guideline;
    public final AppCompatButton secondaryButton;
    public final CheckBox agreeCheckBox;
    public final AppCompatTextView titleText;
    public final AppCompatTextView subtitleText;
    public final AppCompatTextView bodyText;

    private DialogBinding(ConstraintLayout rootView, AppCompatImageView closeIcon, AppCompatButton primaryButton, Group startGroup, Group endGroup, Guideline guideline, AppCompatButton secondaryButton, CheckBox agreeCheckBox, AppCompatTextView titleText, AppCompatTextView subtitleText, AppCompatTextView bodyText) {
        this.rootView = rootView;
        this.closeIcon = closeIcon;
        this.primaryButton = primaryButton;
        this.startGroup = startGroup;
        this.endGroup = endGroup;
        this.guideline = guideline;
        this.secondaryButton = secondaryButton;
        this.agreeCheckBox = agreeCheckBox;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.bodyText = bodyText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static DialogBinding inflate(LayoutInflater inflater) {
        // Passes a null parent and false, so the new root has no parent and its XML layout
        // parameters are not applied until the caller adds it somewhere.
        return inflate(inflater, null, false);
    }

    public static DialogBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The parent is used here only to build layout parameters. Attaching is a separate addView
        // step, and with attachToParent true a null parent throws NullPointerException.
        View root = inflater.inflate(LayoutIds.dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogBinding bind(View rootView) {
        // Any missing view breaks out to the error below with its id.
        int id;
        missingId: {
            // Lookups run in this order and the first null wins. If closeIcon and bodyText are
            // both absent, the error names closeIcon's id.
            id = ViewIds.closeIcon;
            AppCompatImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
            if (closeIcon == null) {
                break missingId;
            }

            id = ViewIds.primaryButton;
            AppCompatButton primaryButton = ViewBindings.findChildViewById(rootView, id);
            if (primaryButton == null) {
                break missingId;
            }

            id = ViewIds.startGroup;
            // findChildViewById is generic, so the cast to Group happens at this assignment. A
            // view with this id but of another class throws ClassCastException, not the
            // missing-view error.
            Group startGroup = ViewBindings.findChildViewById(rootView, id);
            if (startGroup == null) {
                break missingId;
            }

            id = ViewIds.endGroup;
            Group endGroup = ViewBindings.findChildViewById(rootView, id);
            if (endGroup == null) {
                break missingId;
            }

            id = ViewIds.guideline;
            Guideline guideline = ViewBindings.findChildViewById(rootView, id);
            if (guideline == null) {
                break missingId;
            }

            id = ViewIds.secondaryButton;
            AppCompatButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
            if (secondaryButton == null) {
                break missingId;
            }

            id = ViewIds.agreeCheckBox;
            CheckBox agreeCheckBox = ViewBindings.findChildViewById(rootView, id);
            if (agreeCheckBox == null) {
                break missingId;
            }

            // titleText is found by the dialogTitleText id rather than by a plain title id.
            id = ViewIds.dialogTitleText;
            AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = ViewIds.subtitleText;
            AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            // bodyText is looked up by the footerText id, so this field exposes whichever view in
            // the dialog layout carries that id.
            id = ViewIds.footerText;
            AppCompatTextView bodyText = ViewBindings.findChildViewById(rootView, id);
            if (bodyText == null) {
                break missingId;
            }

            // The root cast comes last, after every child is found. A root that is not a
            // ConstraintLayout throws ClassCastException here instead of the missing-view error.
            return new DialogBinding((ConstraintLayout) rootView, closeIcon, primaryButton,
                    startGroup, endGroup, guideline, secondaryButton, agreeCheckBox, titleText,
                    subtitleText, bodyText);
        }
        // getResourceName turns the numeric id into its package:type/entry name for the message.
        // It throws Resources.NotFoundException itself if these resources do not know the id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
