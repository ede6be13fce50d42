/*
 * Resolves the children of an inflated NestedScrollView into twenty-five public final fields in
 * one pass. bind looks the views up in a fixed order, and each lookup is nested inside the success
 * of the previous one, so the first missing id stops the chain. The root itself is not looked up:
 * it is cast once and stored as both rootView and bodyScroll. Callers read the public fields and
 * getRoot after bind returns; no view is searched for again afterwards.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvovik.core.common.customviews.CustomButton;

import res.Id;

/**
 * Implements ViewBinding so generic code can reach the inflated hierarchy through getRoot. An
 * instance holds only view references and keeps no other state.
 */
public final class DetailScrollBinding implements ViewBinding {
    /**
     * Private so callers go through getRoot, which returns it typed as NestedScrollView. bind
     * fills it with the cast input view, so it is the same object as bodyScroll.
     */
    @NonNull
    private final NestedScrollView rootView;

    @NonNull
    public final AppCompatTextView headerText;

    @NonNull
    public final AppCompatTextView subheaderText;

    @NonNull
    public final AppCompatTextView captionText;

    /**
     * Not looked up by id. bind passes the cast root here, so bodyScroll and getRoot() are one
     * view, and changes made through either reference act on that single view.
     */
    @NonNull
    public final NestedScrollView bodyScroll;

    /**
     * Filled from Id.detailTitleText, not an id named titleText. valueText, priceText, dateText
     * and statusText likewise come from ids with the detail prefix, so renaming a field does not
     * change which view it receives.
     */
    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final AppCompatTextView valueText;

    @NonNull
    public final AppCompatTextView priceText;

    @NonNull
    public final AppCompatTextView dateText;

    /**
     * Typed as LinearLayout. If the view under Id.itemContainer is some other class, the cast in
     * bind throws ClassCastException, not the missing-view exception.
     */
    @NonNull
    public final LinearLayout itemContainer;

    /**
     * leftPanel and rightPanel are both cast to ConstraintLayout and must both be present. They
     * are looked up left first, so if both are missing the error names Id.leftPanel.
     */
    @NonNull
    public final ConstraintLayout leftPanel;

    @NonNull
    public final ConstraintLayout rightPanel;

    @NonNull
    public final AppCompatTextView noteText;

    /**
     * Held as an AppCompatTextView looked up by Id.inputField. The editable view is the separate
     * inputEdit field, which bind casts to AppCompatEditText.
     */
    @NonNull
    public final AppCompatTextView inputField;

    @NonNull
    public final AppCompatEditText inputEdit;

    @NonNull
    public final AppCompatTextView hintText;

    /**
     * bind casts the found view to CustomButton, so the layout must declare that class or a
     * subclass under Id.actionButton.
     */
    @NonNull
    public final CustomButton actionButton;

    @NonNull
    public final AppCompatTextView statusText;

    @NonNull
    public final AppCompatImageView statusIcon;

    @NonNull
    public final AppCompatTextView footerText;

    @NonNull
    public final AppCompatTextView footerSubText;

    @NonNull
    public final AppCompatTextView footerNoteText;

    @NonNull
    public final AppCompatTextView footerExtraText;

    @NonNull
    public final AppCompatTextView legalText;

    @NonNull
    public final AppCompatImageView badgeIcon;

    @NonNull
    public final AppCompatTextView badgeText;

    /**
     * Private, so instances come only from bind, which has already null-checked every argument.
     * The parameters follow the field order, and bind passes the root in both the first and fifth
     * slots.
     */
    private DetailScrollBinding(
            @NonNull NestedScrollView rootView,
            @NonNull AppCompatTextView headerText,
            @NonNull AppCompatTextView subheaderText,
            @NonNull AppCompatTextView captionText,
            @NonNull NestedScrollView bodyScroll,
            @NonNull AppCompatTextView titleText,
            @NonNull AppCompatTextView valueText,
            @NonNull AppCompatTextView priceText,
            @NonNull AppCompatTextView dateText,
            @NonNull LinearLayout itemContainer,
            @NonNull ConstraintLayout leftPanel,
            @NonNull ConstraintLayout rightPanel,
            @NonNull AppCompatTextView noteText,
            @NonNull AppCompatTextView inputField,
            @NonNull AppCompatEditText inputEdit,
            @NonNull AppCompatTextView hintText,
            @NonNull CustomButton actionButton,
            @NonNull AppCompatTextView statusText,
            @NonNull AppCompatImageView statusIcon,
            @NonNull AppCompatTextView footerText,
            @NonNull AppCompatTextView footerSubText,
            @NonNull AppCompatTextView footerNoteText,
            @NonNull AppCompatTextView footerExtraText,
            @NonNull AppCompatTextView legalText,
            @NonNull AppCompatImageView badgeIcon,
            @NonNull AppCompatTextView badgeText
    ) {
        // Plain assignments with no checks. The @NonNull contract rests entirely on bind's null
        // tests made before this call.
        this.rootView = rootView;
        this.headerText = headerText;
        this.subheaderText = subheaderText;
        this.captionText = captionText;
        this.bodyScroll = bodyScroll;
        this.titleText = titleText;
        this.valueText = valueText;
        this.priceText = priceText;
        this.dateText = dateText;
        this.itemContainer = itemContainer;
        this.leftPanel = leftPanel;
        this.rightPanel = rightPanel;
        this.noteText = noteText;
        this.inputField = inputField;
        this.inputEdit = inputEdit;
        this.hintText = hintText;
        this.actionButton = actionButton;
        this.statusText = statusText;
        this.statusIcon = statusIcon;
        this.footerText = footerText;
        this.footerSubText = footerSubText;
        this.footerNoteText = footerNoteText;
        this.footerExtraText = footerExtraText;
        this.legalText = legalText;
        this.badgeIcon = badgeIcon;
        this.badgeText = badgeText;
    }

    /**
     * Requires a NestedScrollView root whose descendants include all twenty-four ids used below.
     * findChildViewById searches the root's children and their subtrees, not the root itself, so
     * the ids must sit on inner views. The binding is built only when every lookup succeeds.
     * Otherwise control falls out of the nested blocks to the throw at the end.
     */
    @NonNull
    public static DetailScrollBinding bind(@NonNull View root) {
        // id always holds the id being tried, because each step overwrites it just before its
        // lookup. After a failed check it names exactly the missing view. Example: if header and
        // subheader are found but caption is null, id equals Id.captionText at the throw.
        int id = Id.headerText;
        AppCompatTextView header = (AppCompatTextView) ViewBindings.findChildViewById(root, id);
        if (header != null) {
            id = Id.subheaderText;
            AppCompatTextView subheader = (AppCompatTextView) ViewBindings.findChildViewById(root, id);
            if (subheader != null) {
                id = Id.captionText;
                AppCompatTextView caption = (AppCompatTextView) ViewBindings.findChildViewById(root, id);
                if (caption != null) {
                    // The cast happens only after the three header views are found. A root of
                    // another class throws ClassCastException here, while a missing header view
                    // exits earlier with the missing-view exception, so the error seen depends on
                    // which fault comes first.
                    NestedScrollView scroll = (NestedScrollView) root;
                    // The detail prefix starts here. The title, value, price and date lookups use
                    // Id.detail… names, while their fields drop the prefix.
                    id = Id.detailTitleText;
                    AppCompatTextView title = (AppCompatTextView) ViewBindings.findChildViewById(root, id);
                    if (title != null) {
                        id = Id.detailValueText;
                        AppCompatTextView value = (AppCompatTextView) ViewBindings.findChildViewById(root, id);
                        if (value != null) {
                            id = Id.detailPriceText;
                            AppCompatTextView price = (AppCompatTextView) ViewBindings.findChildViewById(root, id);
                            if (price != null) {
                                id = Id.detailDateText;
                                AppCompatTextView date = (AppCompatTextView) ViewBindings.findChildViewById(root, id);
                                if (date != null) {
                                    id = Id.itemContainer;
                                    LinearLayout container = (LinearLayout) ViewBindings.findChildViewById(root, id);
                                    if (container != null) {
                                        id = Id.leftPanel;
                                        ConstraintLayout left = (ConstraintLayout) ViewBindings.findChildViewById(root, id);
                                        if (left != null) {
                                            id = Id.rightPanel;
                                            ConstraintLayout right = (ConstraintLayout) ViewBindings.findChildViewById(root, id);
                                            if (right != null) {
                                                id = Id.noteText;
                                                AppCompatTextView note = (AppCompatTextView) ViewBindings.findChildViewById(root, id);
                                                if (note != null) {
                                                    id = Id.inputField;
                                                    // Looked up as a text view under Id.inputField. The
                                                    // next step fetches inputEdit as an edit text, and
                                                    // both must exist for binding to succeed.
                                                    AppCompatTextView inputView = (AppCompatTextView) ViewBindings.findChildViewById(root, id);
                                                    if (inputView != null) {
                                                        id = Id.inputEdit;
                                                        AppCompatEditText inputEdit = (AppCompatEditText) ViewBindings.findChildViewById(root, id);
                                                        if (inputEdit != null) {
                                                            id = Id.hintText;
                                                            AppCompatTextView hint = (AppCompatTextView) ViewBindings.findChildViewById(root, id);
                                                            if (hint != null) {
                                                                id = Id.actionButton;
                                                                // A found view that is not a CustomButton fails this
                                                                // cast with ClassCastException, which is not caught
                                                                // and skips the missing-view message.
                                                                CustomButton action = (CustomButton) ViewBindings.findChildViewById(root, id);
                                                                if (action != null) {
                                                                    // Uses Id.detailStatusText, but statusIcon on the
                                                                    // following lookup uses an unprefixed id. Changing
                                                                    // either id in the layout requires matching the
                                                                    // exact name used here.
                                                                    id = Id.detailStatusText;
                                                                    AppCompatTextView statusText = (AppCompatTextView) ViewBindings.findChildViewById(root, id);
                                                                    if (statusText != null) {
                                                                        id = Id.statusIcon;
                                                                        AppCompatImageView statusIcon = (AppCompatImageView) ViewBindings.findChildViewById(root, id);
                                                                        if (statusIcon != null) {
                                                                            id = Id.footerText;
                                                                            AppCompatTextView footer = (AppCompatTextView) ViewBindings.findChildViewById(root, id);
                                                                            if (footer != null) {
                                                                                id = Id.footerSubText;
                                                                                AppCompatTextView footerSub = (AppCompatTextView) ViewBindings.findChildViewById(root, id);
                                                                                if (footerSub != null) {
                                                                                    id = Id.footerNoteText;
                                                                                    AppCompatTextView footerNote = (AppCompatTextView) ViewBindings.findChildViewById(root, id);
                                                                                    if (footerNote != null) {
                                                                                        id = Id.footerExtraText;
                                                                                        AppCompatTextView footerExtra = (AppCompatTextView) ViewBindings.findChildViewById(root, id);
                                                                                        if (footerExtra != null) {
                                                                                            id = Id.legalText;
                                                                                            AppCompatTextView legal = (AppCompatTextView) ViewBindings.findChildViewById(root, id);
                                                                                            if (legal != null) {
                                                                                                // The badge views come last. A layout missing them
                                                                                                // fails only after all twenty-two earlier views have
                                                                                                // resolved, and the message names Id.badgeIcon or
                                                                                                // Id.badgeText.
                                                                                                id = Id.badgeIcon;
                                                                                                AppCompatImageView badgeIcon = (AppCompatImageView) ViewBindings.findChildViewById(root, id);
                                                                                                if (badgeIcon != null) {
                                                                                                    id = Id.badgeText;
                                                                                                    AppCompatTextView badgeText = (AppCompatTextView) ViewBindings.findChildViewById(root, id);
                                                                                                    if (badgeText != null) {
                                                                                                        // Reached only when all twenty-four lookups returned
                                                                                                        // non-null. scroll appears twice, filling rootView
                                                                                                        // and bodyScroll. The other arguments follow the
                                                                                                        // constructor's parameter order, which is the field
                                                                                                        // order, so adding a view means editing the field,
                                                                                                        // the constructor and this call together.
                                                                                                        return new DetailScrollBinding(
                                                                                                                scroll,
                                                                                                                header,
                                                                                                                subheader,
                                                                                                                caption,
                                                                                                                scroll,
                                                                                                                title,
                                                                                                                value,
                                                                                                                price,
                                                                                                                date,
                                                                                                                container,
                                                                                                                left,
                                                                                                                right,
                                                                                                                note,
                                                                                                                inputView,
                                                                                                                inputEdit,
                                                                                                                hint,
                                                                                                                action,
                                                                                                                statusText,
                                                                                                                statusIcon,
                                                                                                                footer,
                                                                                                                footerSub,
                                                                                                                footerNote,
                                                                                                                footerExtra,
                                                                                                                legal,
                                                                                                                badgeIcon,
                                                                                                                badgeText
                                                                                                        );
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a null lookup, because every success path returns inside the nest.
        // getResourceName turns the numeric id into its package:type/name form. If the id is not
        // in the resources, it throws Resources.NotFoundException instead.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }

    /**
     * Returns the same NestedScrollView as bodyScroll. It is typed narrower than View, so callers
     * need no cast.
     */
    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }
}
