/*
 * Builds or wraps a layout whose FrameLayout root holds one required child FrameLayout, content.
 * inflate delegates to bind, which throws if content is missing before it builds the binding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resources.LayoutIds;
import resources.ViewIds;

public final class FrameContainerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout content;

  private FrameContainerBinding(@NonNull final FrameLayout rootView,
      @NonNull final FrameLayout content) {
    this.rootView = rootView;
    this.content = content;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrameContainerBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrameContainerBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // attachToRoot is false so the new root, not the parent, comes back. Attaching is done below
    // only when asked.
    final View root = inflater.inflate(LayoutIds.frameContainer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrameContainerBinding bind(@NonNull final View rootView) {
    final int id;
    final FrameLayout content =
        (FrameLayout) ViewBindings.findChildViewById(rootView, ViewIds.content);
    if (content == null) {
      id = ViewIds.content;
      final String resourceName = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
    // Both the root and its content child must be FrameLayouts. If the root is any other type,
    // this cast throws ClassCastException.
    return new FrameContainerBinding((FrameLayout) rootView, content);
  }
}
