/*
 * Binds a layout with a FrameLayout root that holds a single CustomButton. bind finds the button
 * under the root by the actionButton ID and wraps both. inflate creates the layout from
 * resources.Layouts.customButton and passes its root to bind.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvovik.core.common.customviews.CustomButton;

public final class CustomButtonBinding2 implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CustomButton button;

  private CustomButtonBinding2(@NonNull FrameLayout rootView, @NonNull CustomButton button) {
    this.rootView = rootView;
    this.button = button;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomButtonBinding2 bind(@NonNull View view) {
    int id;
    // On a miss, id still holds actionButton, and the lines after the block turn it into a
    // resource name for the exception.
    missingId: {
      id = resources.Ids.actionButton;
      CustomButton button = ViewBindings.findChildViewById(view, id);
      if (button == null) {
        break missingId;
      }

      return new CustomButtonBinding2((FrameLayout) view, button);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static CustomButtonBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that the returned view is the layout root that bind expects. parent
    // is still passed for layout params, and addView attaches the root only when attachToParent is
    // true, which needs a non-null parent.
    View root = inflater.inflate(resources.Layouts.customButton, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
