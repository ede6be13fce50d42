/*
 * Binds a NestedScrollView layout holding two CustomButtons, a separator View, a LinearLayout, an
 * ImageView, a RecyclerView and six TextView labels. inflate creates the hierarchy from
 * Layout.scrollList and calls bind. bind resolves twelve children one at a time, each nested in
 * the previous success, and builds the holder only when all are present. The first missing id
 * aborts binding with a NullPointerException naming that id's resource.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvovik.core.common.customviews.CustomButton;

import res.Id;
import res.Layout;

/**
 * Instances are created only through bind, so every public field is non-null once an instance
 * exists. The fields are final and point into a single view tree.
 */
public final class ScrollListBinding implements ViewBinding {
    @NonNull
    private final NestedScrollView rootView;

    @NonNull
    public final CustomButton primaryButton;

    /**
     * A plain View and the only child bind does not cast, so any view class under Id.separator
     * matches.
     */
    @NonNull
    public final View separator;

    @NonNull
    public final LinearLayout listContainer;

    @NonNull
    public final ImageView iconImage;

    /**
     * bind does not set an adapter or layout manager on this RecyclerView. Whatever code holds the
     * binding must supply them.
     */
    @NonNull
    public final RecyclerView recyclerList;

    @NonNull
    public final CustomButton secondaryButton;

    /**
     * The six labels are bound from Id.label1 to Id.label6 in numeric order. They share one type,
     * and their constructor slots follow the same numbering.
     */
    @NonNull
    public final TextView label1;

    @NonNull
    public final TextView label2;

    @NonNull
    public final TextView label3;

    @NonNull
    public final TextView label4;

    @NonNull
    public final TextView label5;

    @NonNull
    public final TextView label6;

    /**
     * Private and called only by bind. The root argument is the cast input view, stored as
     * rootView and returned by getRoot.
     */
    private ScrollListBinding(
            @NonNull NestedScrollView rootView,
            @NonNull CustomButton primaryButton,
            @NonNull View separator,
            @NonNull LinearLayout listContainer,
            @NonNull ImageView iconImage,
            @NonNull RecyclerView recyclerList,
            @NonNull CustomButton secondaryButton,
            @NonNull TextView label1,
            @NonNull TextView label2,
            @NonNull TextView label3,
            @NonNull TextView label4,
            @NonNull TextView label5,
            @NonNull TextView label6
    ) {
        this.rootView = rootView;
        this.primaryButton = primaryButton;
        this.separator = separator;
        this.listContainer = listContainer;
        this.iconImage = iconImage;
        this.recyclerList = recyclerList;
        this.secondaryButton = secondaryButton;
        this.label1 = label1;
        this.label2 = label2;
        this.label3 = label3;
        this.label4 = label4;
        this.label5 = label5;
        this.label6 = label6;
    }

    @NonNull
    public static ScrollListBinding bind(@NonNull View root) {
        // id tracks the lookup in progress: it is set before each search and left unchanged on
        // failure, so the throw at the end reports the first view not found. Example: if only
        // label4 is missing, the nine earlier lookups succeed, id becomes Id.label4, the check
        // fails and the message names label4.
        int id = Id.primaryButton;
        CustomButton primary = (CustomButton) ViewBindings.findChildViewById(root, id);
        if (primary != null) {
            id = Id.separator;
            View separator = ViewBindings.findChildViewById(root, id);
            if (separator != null) {
                id = Id.listContainer;
                LinearLayout listContainer = (LinearLayout) ViewBindings.findChildViewById(root, id);
                if (listContainer != null) {
                    id = Id.iconImage;
                    ImageView iconImage = (ImageView) ViewBindings.findChildViewById(root, id);
                    if (iconImage != null) {
                        id = Id.recyclerList;
                        RecyclerView recyclerList = (RecyclerView) ViewBindings.findChildViewById(root, id);
                        if (recyclerList != null) {
                            id = Id.secondaryButton;
                            CustomButton secondary = (CustomButton) ViewBindings.findChildViewById(root, id);
                            if (secondary != null) {
                                id = Id.label1;
                                TextView label1 = (TextView) ViewBindings.findChildViewById(root, id);
                                if (label1 != null) {
                                    id = Id.label2;
                                    TextView label2 = (TextView) ViewBindings.findChildViewById(root, id);
                                    if (label2 != null) {
                                        id = Id.label3;
                                        TextView label3 = (TextView) ViewBindings.findChildViewById(root, id);
                                        if (label3 != null) {
                                            id = Id.label4;
                                            TextView label4 = (TextView) ViewBindings.findChildViewById(root, id);
                                            if (label4 != null) {
                                                id = Id.label5;
                                                TextView label5 = (TextView) ViewBindings.findChildViewById(root, id);
                                                if (label5 != null) {
                                                    id = Id.label6;
                                                    TextView label6 = (TextView) ViewBindings.findChildViewById(root, id);
                                                    if (label6 != null) {
                                                        // The root is cast to NestedScrollView only once all
                                                        // twelve lookups have passed. A root of another type
                                                        // throws ClassCastException here rather than the
                                                        // missing-view error.
                                                        return new ScrollListBinding(
                                                                (NestedScrollView) root,
                                                                primary,
                                                                separator,
                                                                listContainer,
                                                                iconImage,
                                                                recyclerList,
                                                                secondary,
                                                                label1,
                                                                label2,
                                                                label3,
                                                                label4,
                                                                label5,
                                                                label6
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
        // Reached from any failed check, because each success path returns inside its block.
        // getResourceName converts the int id to a readable resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }

    @NonNull
    public static ScrollListBinding inflate(
            @NonNull LayoutInflater inflater,
            ViewGroup root,
            boolean attachToRoot
    ) {
        // Inflates with the parent for layout parameters but without attaching, then attaches by
        // hand when asked. A null root with attachToRoot true fails at addView.
        View view = inflater.inflate(Layout.scrollList, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        // bind checks the fresh view, so a layout edit that drops one of the twelve ids fails here
        // at inflate time rather than later on field access.
        return bind(view);
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }
}
