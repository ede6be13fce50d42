/*
 * Binds a ConstraintLayout item with two text views and an image, exposing the root both through
 * getRoot() and as container. bind checks the three children in order and throws a
 * NullPointerException naming the first id it does not find.
 */
package app.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TwoLineItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * Not found by id: it is the root view, so container and getRoot() return the same object.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final AppCompatTextView first;

  @NonNull
  public final AppCompatTextView second;

  @NonNull
  public final AppCompatImageView image;

  private TwoLineItemBinding(@NonNull ConstraintLayout root, @NonNull ConstraintLayout container,
      @NonNull AppCompatTextView first, @NonNull AppCompatTextView second,
      @NonNull AppCompatImageView image) {
    this.root = root;
    this.container = container;
    this.first = first;
    this.second = second;
    this.image = image;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static TwoLineItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Cast first, so a root that is not a ConstraintLayout throws ClassCastException before any
      // child lookup.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.first;
      AppCompatTextView first = ViewBindings.findChildViewById(rootView, id);
      if (first == null) {
        break missingId;
      }

      id = R.id.second;
      AppCompatTextView second = ViewBindings.findChildViewById(rootView, id);
      if (second == null) {
        break missingId;
      }

      // The image field is bound from item_image, so an error about this view names item_image
      // rather than image.
      id = R.id.item_image;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      return new TwoLineItemBinding((ConstraintLayout) rootView, container, first, second, image);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
