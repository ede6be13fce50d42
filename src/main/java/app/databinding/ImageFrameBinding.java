/*
 * Builds or wraps a layout with a ConstraintLayout root that holds an image, a content FrameLayout
 * and a caption. Only the three-argument inflate is offered, and it hands the new root to bind.
 * bind checks the three ids in order and throws on the first one it cannot find.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resources.LayoutIds;
import resources.ViewIds;

public final class ImageFrameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final TextView captionView;

  private ImageFrameBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final ImageView imageView, @NonNull final FrameLayout contentFrame,
      @NonNull final TextView captionView) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.contentFrame = contentFrame;
    this.captionView = captionView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * There is no no-parent shortcut, so callers pass a parent or null themselves. Passing null
   * means the root's layout attributes get no parameters from a container.
   */
  @NonNull
  public static ImageFrameBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // With attachToRoot false, inflate returns the new root rather than the parent. Adding it to
    // the parent is left to the check below.
    final View root = inflater.inflate(LayoutIds.imageFrame, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageFrameBinding bind(@NonNull final View rootView) {
    final int id;
    final ImageView imageView =
        (ImageView) ViewBindings.findChildViewById(rootView, ViewIds.image);
    if (imageView == null) {
      id = ViewIds.image;
      final String resourceName = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
    final FrameLayout contentFrame =
        (FrameLayout) ViewBindings.findChildViewById(rootView, ViewIds.frame);
    if (contentFrame == null) {
      id = ViewIds.frame;
      final String resourceName = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
    final TextView captionView =
        (TextView) ViewBindings.findChildViewById(rootView, ViewIds.caption);
    if (captionView == null) {
      id = ViewIds.caption;
      final String resourceName = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
    // Reached only when all three children exist. The root must be a ConstraintLayout or this cast
    // throws.
    return new ImageFrameBinding((ConstraintLayout) rootView, imageView, contentFrame, captionView);
  }
}
