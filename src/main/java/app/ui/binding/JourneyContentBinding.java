/*
 * Wraps an already-inflated view whose ConstraintLayout root holds a child with id res.Id.content.
 * bind finds that child, hands it to TabPagerBinding.bind and keeps the nested binding in content.
 * There is no inflate method, so this binding can only be built from an existing view.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class JourneyContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TabPagerBinding content;

  private JourneyContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TabPagerBinding content) {
    this.rootView = rootView;
    this.content = content;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JourneyContentBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the error below.
    int id;
    missingId: {
      id = res.Id.content;
      View content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }
      // The nested bind runs only after the child was found, so a missing content view always
      // produces this class's own error.
      TabPagerBinding binding_content = TabPagerBinding.bind(content);

      return new JourneyContentBinding((ConstraintLayout) rootView, binding_content);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
