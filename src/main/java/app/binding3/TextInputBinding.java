/*
 * Binds an input row whose ConstraintLayout root doubles as contentLayout. The root holds an icon,
 * a label, an edit text and its TextInputLayout, a hint, an action button and an error text.
 * inflate creates and optionally attaches the root, and bind resolves seven child ids in order,
 * stopping at the first absent one and reporting it by resource name. SearchResultsBinding also
 * builds this binding for its included search bar, where the included view becomes the root.
 */
package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.ids.ResourceIds;

public final class TextInputBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView: bind casts the root for this field, so getRoot() and
   * contentLayout are interchangeable.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final AppCompatTextView labelText;

  /**
   * Found by its own id under the root. It is looked up before inputLayout, so if both are absent
   * the edit text's id is the one reported.
   */
  @NonNull
  public final TextInputEditText inputEditText;

  @NonNull
  public final TextInputLayout inputLayout;

  @NonNull
  public final AppCompatTextView hintText;

  @NonNull
  public final AppCompatButton actionButton;

  @NonNull
  public final AppCompatTextView errorText;

  private TextInputBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull ImageView iconView,
      @NonNull AppCompatTextView labelText, @NonNull TextInputEditText inputEditText,
      @NonNull TextInputLayout inputLayout, @NonNull AppCompatTextView hintText,
      @NonNull AppCompatButton actionButton, @NonNull AppCompatTextView errorText) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.iconView = iconView;
    this.labelText = labelText;
    this.inputEditText = inputEditText;
    this.inputLayout = inputLayout;
    this.hintText = hintText;
    this.actionButton = actionButton;
    this.errorText = errorText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TextInputBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is returned detached and without container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value the new root rather than parent. The explicit addView
    // requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(ResourceIds.LayoutIds2.textInput, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextInputBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id left in `id`.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException instead of a missing-view message.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = ResourceIds.ViewIds.textInputIcon;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.labelText;
      AppCompatTextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.inputEditText;
      TextInputEditText inputEditText = ViewBindings.findChildViewById(rootView, id);
      if (inputEditText == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.inputLayout;
      TextInputLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.hintText;
      AppCompatTextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.actionButton;
      AppCompatButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.errorText;
      AppCompatTextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      // rootView goes to the constructor twice: once cast here as the root, and once as
      // contentLayout through the cast already done above.
      return new TextInputBinding((ConstraintLayout) rootView, contentLayout, iconView, labelText,
          inputEditText, inputLayout, hintText, actionButton, errorText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
