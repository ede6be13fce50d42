/*
 * Wraps a row's root LinearLayout without any child lookups, so bind cannot fail on a missing
 * view.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resources.ViewIds;

/** Binding for layout/click_item. Row that adds a saved location (click_item). */
public final class ClickItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  @NonNull public final LinearLayout container;

  private ClickItemBinding(LinearLayout rootView, LinearLayout container) {
    this.rootView = rootView;
    this.container = container;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClickItemBinding bind(@NonNull final View rootView) {
    // rootView and container get the same object. The cast throws ClassCastException if the root
    // is not a LinearLayout.
    return new ClickItemBinding((LinearLayout) rootView, (LinearLayout) rootView);
  }
}
