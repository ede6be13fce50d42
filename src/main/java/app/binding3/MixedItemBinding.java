/*
 * Binds a title, three images and two divider views inside a ConstraintLayout root. bind is the
 * only entry point: it resolves the six children by id in a fixed order. It builds the binding
 * when all are found and otherwise throws naming the first missing id. The root is cast only after
 * every lookup passes and is reached only through getRoot.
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

public final class MixedItemBinding implements ViewBinding {
    private final ConstraintLayout root;
    public final AppCompatImageView imageOne;
    public final AppCompatImageView imageThree;
    public final AppCompatImageView imageTwo;
    /**
     * Held as a plain View, so the lookup accepts any view type at this id; the same applies to
     * dividerBottom.
     */
    public final View dividerTop;
    public final View dividerBottom;
    public final AppCompatTextView titleText;

    private MixedItemBinding(ConstraintLayout root, AppCompatTextView titleText, AppCompatImageView imageOne,
            AppCompatImageView imageTwo, AppCompatImageView imageThree, View dividerTop, View dividerBottom) {
        this.root = root;
        this.imageOne = imageOne;
        this.imageThree = imageThree;
        this.imageTwo = imageTwo;
        this.dividerTop = dividerTop;
        this.dividerBottom = dividerBottom;
        this.titleText = titleText;
    }

    /**
     * Order is title, images one to three, top divider, bottom divider. Each block runs only when
     * the previous child was found, so at most one lookup fails per call and id names it. With the
     * title and first image found but the second image missing, the message names mixedImageTwo.
     */
    public static MixedItemBinding bind(View view) {
        int id = ResourceIds.ViewIds.mixedTitleText;
        {
            AppCompatTextView titleText = ViewBindings.findChildViewById(view, id);
            if (titleText != null) {
                id = ResourceIds.ViewIds.mixedImageOne;
                {
                    AppCompatImageView imageOne = ViewBindings.findChildViewById(view, id);
                    if (imageOne != null) {
                        id = ResourceIds.ViewIds.mixedImageTwo;
                        {
                            AppCompatImageView imageTwo = ViewBindings.findChildViewById(view, id);
                            if (imageTwo != null) {
                                id = ResourceIds.ViewIds.mixedImageThree;
                                {
                                    AppCompatImageView imageThree = ViewBindings.findChildViewById(view, id);
                                    if (imageThree != null) {
                                        id = ResourceIds.ViewIds.dividerTop;
                                        {
                                            View dividerTop = ViewBindings.findChildViewById(view, id);
                                            if (dividerTop != null) {
                                                id = ResourceIds.ViewIds.dividerBottom;
                                                {
                                                    View dividerBottom = ViewBindings.findChildViewById(view, id);
                                                    if (dividerBottom != null) {
                                                        // Because the cast comes last, a root of another
                                                        // type passes all six lookups and then throws
                                                        // ClassCastException.
                                                        ConstraintLayout root = (ConstraintLayout) view;
                                                        return new MixedItemBinding(root, titleText, imageOne, imageTwo, imageThree, dividerTop, dividerBottom);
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
        // Turns the failed id into its resource name so the exception identifies the child.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }
}
