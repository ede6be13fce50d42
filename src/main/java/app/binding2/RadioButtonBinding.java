/*
 * Binds a layout whose root view is itself a RadioButton, so there are no children to look up.
 * bind only checks for null and casts, and inflate creates the layout from
 * resources.Layouts.radioButton before binding its root.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class RadioButtonBinding implements ViewBinding {
  @NonNull
  private final RadioButton rootView;

  @NonNull
  public final RadioButton radioButton;

  private RadioButtonBinding(@NonNull RadioButton rootView, @NonNull RadioButton radioButton) {
    this.rootView = rootView;
    this.radioButton = radioButton;
  }

  @Override
  @NonNull
  public RadioButton getRoot() {
    return rootView;
  }

  @NonNull
  public static RadioButtonBinding bind(@NonNull View view) {
    // bind does no child lookup that would use view, so null is rejected here explicitly, with the
    // message rootView.
    if (view == null) {
      throw new NullPointerException("rootView");
    }

    // rootView and radioButton end up as the same object. A root of another type throws
    // ClassCastException on this cast.
    RadioButton radioButton = (RadioButton) view;

    return new RadioButtonBinding((RadioButton) view, radioButton);
  }

  @NonNull
  public static RadioButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the RadioButton root itself, which bind casts. addView
    // attaches it only when asked and needs a non-null parent.
    View root = inflater.inflate(resources.Layouts.radioButton, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
