/*
 * Binds a detail card laid out in a ConstraintLayout: a Group, four images, an inner details
 * layout and three labels, all resolved by id beneath the root. inflate creates the layout from
 * its resource and passes the root to bind. bind checks the nine children in a fixed order and
 * builds the binding only when every one is present. The root cast is the last step, done after
 * every lookup has succeeded. getRoot returns that cast root, which is distinct from
 * detailsLayout, a child found by id.
 */
package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ids.ResourceIds;

public final class DetailCardBinding implements ViewBinding {
    private final ConstraintLayout root;
    /**
     * Constraint helper that refers to a set of other views in the layout; it is required like the
     * rest.
     */
    public final Group group;
    public final AppCompatImageView imageFour;
    public final AppCompatImageView imageOne;
    public final AppCompatImageView imageThree;
    public final AppCompatImageView imageTwo;
    /**
     * A nested ConstraintLayout looked up by id, not the root itself.
     */
    public final ConstraintLayout detailsLayout;
    public final AppCompatTextView labelOne;
    public final AppCompatTextView labelThree;
    public final AppCompatTextView labelTwo;

    private DetailCardBinding(ConstraintLayout root, Group group, AppCompatImageView imageOne, AppCompatImageView imageTwo,
            AppCompatImageView imageThree, AppCompatImageView imageFour, ConstraintLayout detailsLayout,
            AppCompatTextView labelOne, AppCompatTextView labelTwo, AppCompatTextView labelThree) {
        this.root = root;
        this.group = group;
        this.imageFour = imageFour;
        this.imageOne = imageOne;
        this.imageThree = imageThree;
        this.imageTwo = imageTwo;
        this.detailsLayout = detailsLayout;
        this.labelOne = labelOne;
        this.labelThree = labelThree;
        this.labelTwo = labelTwo;
    }

    /**
     * Lookups follow this order: group, images one to four, the details layout, then labels one to
     * three. Each id is assigned to id before its lookup, so when a lookup returns null the nested
     * blocks end and the thrown message names that id. With eight children found and labelThree
     * missing, id is detailLabelThree.
     */
    public static DetailCardBinding bind(View view) {
        int id = ResourceIds.ViewIds.detailGroup;
        {
            Group group = ViewBindings.findChildViewById(view, id);
            if (group != null) {
                id = ResourceIds.ViewIds.detailImageOne;
                {
                    AppCompatImageView imageOne = ViewBindings.findChildViewById(view, id);
                    if (imageOne != null) {
                        id = ResourceIds.ViewIds.detailImageTwo;
                        {
                            AppCompatImageView imageTwo = ViewBindings.findChildViewById(view, id);
                            if (imageTwo != null) {
                                id = ResourceIds.ViewIds.detailImageThree;
                                {
                                    AppCompatImageView imageThree = ViewBindings.findChildViewById(view, id);
                                    if (imageThree != null) {
                                        id = ResourceIds.ViewIds.detailImageFour;
                                        {
                                            AppCompatImageView imageFour = ViewBindings.findChildViewById(view, id);
                                            if (imageFour != null) {
                                                id = ResourceIds.ViewIds.detailsLayout;
                                                {
                                                    ConstraintLayout detailsLayout = ViewBindings.findChildViewById(view, id);
                                                    if (detailsLayout != null) {
                                                        id = ResourceIds.ViewIds.detailLabelOne;
                                                        {
                                                            AppCompatTextView labelOne = ViewBindings.findChildViewById(view, id);
                                                            if (labelOne != null) {
                                                                id = ResourceIds.ViewIds.detailLabelTwo;
                                                                {
                                                                    AppCompatTextView labelTwo = ViewBindings.findChildViewById(view, id);
                                                                    if (labelTwo != null) {
                                                                        id = ResourceIds.ViewIds.detailLabelThree;
                                                                        {
                                                                            AppCompatTextView labelThree = ViewBindings.findChildViewById(view, id);
                                                                            if (labelThree != null) {
                                                                                // Because the cast comes only here, a view of the
                                                                                // wrong type gets through every lookup before
                                                                                // failing with ClassCastException.
                                                                                ConstraintLayout root = (ConstraintLayout) view;
                                                                                return new DetailCardBinding(root, group, imageOne, imageTwo, imageThree, imageFour, detailsLayout, labelOne, labelTwo, labelThree);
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
        // Converts the failed id to its full resource name, so the message identifies the child
        // rather than a raw integer.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Passes false to the inflater and attaches manually, so the returned view is always the
     * inflated root and not the parent. If attachToParent is true and parent is null, addView
     * throws.
     */
    @NonNull
    public static DetailCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(ResourceIds.LayoutIds2.detailCard, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        // bind runs after addView, so a layout missing a required child is already attached when
        // the exception is thrown.
        return bind(view);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }
}
