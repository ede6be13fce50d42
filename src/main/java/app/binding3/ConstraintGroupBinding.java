/*
 * Binds a ConstraintLayout-rooted item holding a title, a subtitle, a thumbnail, a constraint
 * Group and an icon, each looked up by id under a given view. bind is the only entry point. It
 * checks the five children in order and either builds the binding or throws naming the first
 * missing id. The root is cast once and stored both as the private root and as the public
 * innerLayout.
 */
package app.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ids.ResourceIds;

public final class ConstraintGroupBinding implements ViewBinding {
    private final ConstraintLayout root;
    public final AppCompatTextView titleText;
    public final Group group;
    public final AppCompatImageView arrowIcon;
    /**
     * Same object as the root, exposed publicly alongside getRoot.
     */
    public final ConstraintLayout innerLayout;
    public final AppCompatTextView subtitleText;
    public final AppCompatImageView thumbnail;

    private ConstraintGroupBinding(ConstraintLayout root, AppCompatTextView titleText, ConstraintLayout innerLayout,
            AppCompatTextView subtitleText, AppCompatImageView thumbnail, Group group, AppCompatImageView arrowIcon) {
        this.root = root;
        this.titleText = titleText;
        this.innerLayout = innerLayout;
        this.subtitleText = subtitleText;
        this.thumbnail = thumbnail;
        this.group = group;
        this.arrowIcon = arrowIcon;
    }

    /**
     * Each lookup sits inside the previous one's null check, so later ids are never looked up once
     * one fails. When the method reaches the throw, id always names the failed child. The view
     * must be a ConstraintLayout; the cast runs once the title is found.
     */
    public static ConstraintGroupBinding bind(View view) {
        int id = ResourceIds.ViewIds.groupTitleText;
        {
            AppCompatTextView titleText = ViewBindings.findChildViewById(view, id);
            if (titleText != null) {
                ConstraintLayout innerLayout = (ConstraintLayout) view;
                id = ResourceIds.ViewIds.groupSubtitleText;
                {
                    AppCompatTextView subtitleText = ViewBindings.findChildViewById(view, id);
                    if (subtitleText != null) {
                        id = ResourceIds.ViewIds.groupThumbnail;
                        {
                            AppCompatImageView thumbnail = ViewBindings.findChildViewById(view, id);
                            if (thumbnail != null) {
                                id = ResourceIds.ViewIds.contentGroup;
                                {
                                    Group group = ViewBindings.findChildViewById(view, id);
                                    if (group != null) {
                                        // The arrow icon is found under the itemIcon id, the same
                                        // id ImageTextBinding uses for its icon view.
                                        id = ResourceIds.ViewIds.itemIcon;
                                        {
                                            AppCompatImageView arrowIcon = ViewBindings.findChildViewById(view, id);
                                            if (arrowIcon != null) {
                                                return new ConstraintGroupBinding(innerLayout, titleText, innerLayout, subtitleText, thumbnail, group, arrowIcon);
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
        // id holds the last id tried, which is the one whose lookup returned null; for instance, a
        // missing thumbnail leaves id at groupThumbnail.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }
}
