/*
 * Holds typed references to the views of the code entry layout: a ConstraintLayout root with a
 * labelled text input, hint and error texts, start and end icons and a submit button. Callers
 * either inflate the layout through one of the two inflate methods or wrap an already inflated
 * view with bind. Both paths end in bind, which resolves every child by id before calling the
 * private constructor, so a returned binding never has a null field. A missing child aborts
 * binding with an exception that names that id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvovik.core.common.customviews.CustomButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.res.Ids;
import app.res.LayoutRes2;

public final class CodeEntryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView iconEnd;

  @NonNull
  public final AppCompatImageView iconStart;

  @NonNull
  public final AppCompatTextView errorText;

  @NonNull
  public final AppCompatTextView hintText;

  @NonNull
  public final TextInputEditText inputField;

  @NonNull
  public final TextInputLayout inputLayout;

  @NonNull
  public final AppCompatTextView label;

  @NonNull
  public final CustomButton submitButton;

  /**
   * Private so instances come only from bind, after every view has been found; the parameter order
   * follows the lookup order in bind, not the field order.
   */
  private CodeEntryBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView iconEnd, @NonNull AppCompatTextView label,
      @NonNull CustomButton submitButton, @NonNull TextInputLayout inputLayout,
      @NonNull TextInputEditText inputField, @NonNull AppCompatTextView hintText,
      @NonNull AppCompatTextView errorText, @NonNull AppCompatImageView iconStart) {
    this.rootView = rootView;
    this.iconEnd = iconEnd;
    this.iconStart = iconStart;
    this.errorText = errorText;
    this.hintText = hintText;
    this.inputField = inputField;
    this.inputLayout = inputLayout;
    this.label = label;
    this.submitButton = submitButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CodeEntryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no container supplies layout params and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CodeEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false, so the returned view is the layout root rather
    // than the parent, and attaching is done by hand. When attachToParent is true, parent must not
    // be null, or addView throws a NullPointerException.
    View root = inflater.inflate(LayoutRes2.codeEntry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CodeEntryBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported.
    int id;
    // The labelled block lets each failed lookup jump straight to the error path while id still
    // holds the id that was not found; reaching the return means all eight views exist.
    missingId: {
      id = Ids.iconEnd;
      AppCompatImageView iconEnd = ViewBindings.findChildViewById(rootView, id);
      if (iconEnd == null) {
        break missingId;
      }

      id = Ids.label;
      AppCompatTextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = Ids.submitButton;
      CustomButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = Ids.inputLayout;
      TextInputLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = Ids.inputField;
      TextInputEditText inputField = ViewBindings.findChildViewById(rootView, id);
      if (inputField == null) {
        break missingId;
      }

      id = Ids.hintText;
      AppCompatTextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = Ids.errorText;
      AppCompatTextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = Ids.iconStart;
      AppCompatImageView iconStart = ViewBindings.findChildViewById(rootView, id);
      if (iconStart == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type raises
      // ClassCastException.
      return new CodeEntryBinding((ConstraintLayout) rootView, iconEnd, label, submitButton,
          inputLayout, inputField, hintText, errorText, iconStart);
    }
    // getResourceName turns the numeric id into its package:type/name form so the message names
    // the view. For example, if hintText is absent, the first five lookups succeed and the error
    // reports the hint id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
