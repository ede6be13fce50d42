/*
 * Binds a layout with a LinearLayout root that holds a CustomButton, a FrameLayout container and
 * four TextViews, and exposes each of them as a final field. bind looks up the six children in a
 * fixed order and throws a NullPointerException naming the first one that is missing. inflate
 * creates the layout from resources.Layouts.customButtonText, attaches it to the parent only if
 * asked, and binds the root.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvovik.core.common.customviews.CustomButton;

public final class CustomButtonTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomButton button;

  /**
   * Found under the frameContainer ID.
   */
  @NonNull
  public final FrameLayout layout;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView thirdText;

  @NonNull
  public final TextView fourthText;

  private CustomButtonTextBinding(@NonNull LinearLayout rootView, @NonNull CustomButton button,
      @NonNull FrameLayout layout, @NonNull TextView firstText, @NonNull TextView secondText,
      @NonNull TextView thirdText, @NonNull TextView fourthText) {
    this.rootView = rootView;
    this.button = button;
    this.layout = layout;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.fourthText = fourthText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomButtonTextBinding bind(@NonNull View view) {
    int id;
    // Children are checked in field order, starting with primaryButton and ending with
    // buttonFourthText. If buttonSecondText and buttonFourthText are both missing, the message
    // names only buttonSecondText, because the block exits at the first null.
    missingId: {
      id = resources.Ids.primaryButton;
      CustomButton button = ViewBindings.findChildViewById(view, id);
      if (button == null) {
        break missingId;
      }

      id = resources.Ids.frameContainer;
      FrameLayout layout = ViewBindings.findChildViewById(view, id);
      if (layout == null) {
        break missingId;
      }

      id = resources.Ids.buttonFirstText;
      TextView firstText = ViewBindings.findChildViewById(view, id);
      if (firstText == null) {
        break missingId;
      }

      id = resources.Ids.buttonSecondText;
      TextView secondText = ViewBindings.findChildViewById(view, id);
      if (secondText == null) {
        break missingId;
      }

      id = resources.Ids.buttonThirdText;
      TextView thirdText = ViewBindings.findChildViewById(view, id);
      if (thirdText == null) {
        break missingId;
      }

      id = resources.Ids.buttonFourthText;
      TextView fourthText = ViewBindings.findChildViewById(view, id);
      if (fourthText == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all six children are found, so a missing child
      // is reported before a wrong root type.
      return new CustomButtonTextBinding((LinearLayout) view, button, layout, firstText, secondText,
          thirdText, fourthText);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static CustomButtonTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the inflated root instead of the parent, so bind
    // always receives the layout's own root. Attaching happens afterwards through addView and
    // needs a non-null parent.
    View root = inflater.inflate(resources.Layouts.customButtonText, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
