/*
 * Binds the res.Layout.ticketForm layout, a ConstraintLayout root with sixteen required children.
 * These are four buttons, two text inputs with their two input layouts, a check box and seven text
 * views. bind resolves each child by id in a fixed order, so a caller either gets every field set
 * or a NullPointerException naming the first id found missing. All references are final, and the
 * binding holds no state beyond the views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvovik.core.common.customviews.CustomButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class TicketFormBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the root itself: bind fills it by casting rootView, so this field and getRoot return
   * the same view.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final CustomButton firstButton;

  @NonNull
  public final CustomButton secondButton;

  @NonNull
  public final CustomButton thirdButton;

  /**
   * firstInput and secondInput are looked up by their own ids, separately from firstInputLayout
   * and secondInputLayout. bind therefore does not check that each field sits inside its layout.
   */
  @NonNull
  public final TextInputEditText firstInput;

  @NonNull
  public final TextInputEditText secondInput;

  @NonNull
  public final TextInputLayout firstInputLayout;

  @NonNull
  public final TextInputLayout secondInputLayout;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final CustomButton submitButton;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final AppCompatTextView labelText;

  @NonNull
  public final TextView detailText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView totalText;

  @NonNull
  public final TextView noteText;

  private TicketFormBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull CustomButton firstButton,
      @NonNull CustomButton secondButton, @NonNull CustomButton thirdButton,
      @NonNull TextInputEditText firstInput, @NonNull TextInputEditText secondInput,
      @NonNull TextInputLayout firstInputLayout, @NonNull TextInputLayout secondInputLayout,
      @NonNull AppCompatTextView titleText, @NonNull CustomButton submitButton,
      @NonNull CheckBox checkBox, @NonNull TextView descriptionText,
      @NonNull AppCompatTextView labelText, @NonNull TextView detailText,
      @NonNull TextView priceText, @NonNull TextView totalText,
      @NonNull TextView noteText) {
    this.rootView = rootView;
    this.container = container;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.thirdButton = thirdButton;
    this.firstInput = firstInput;
    this.secondInput = secondInput;
    this.firstInputLayout = firstInputLayout;
    this.secondInputLayout = secondInputLayout;
    this.titleText = titleText;
    this.submitButton = submitButton;
    this.checkBox = checkBox;
    this.descriptionText = descriptionText;
    this.labelText = labelText;
    this.detailText = detailText;
    this.priceText = priceText;
    this.totalText = totalText;
    this.noteText = noteText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketFormBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the three-argument form with no parent, so the root is neither attached nor given
    // layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the new root instead of parent. Attachment,
    // when requested, happens on the next lines and requires a non-null parent.
    View root = inflater.inflate(res.Layout.ticketForm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketFormBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      // Casting first means a root that is not a ConstraintLayout fails with ClassCastException
      // before any child lookup.
      ConstraintLayout container = (ConstraintLayout) rootView;

      // The lookup order decides which id is reported. If both secondInput and noteText are
      // absent, the break at secondInput fires first with id still holding res.Id.secondInput, and
      // noteText is never searched.
      id = res.Id.firstButton;
      CustomButton firstButton = ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = res.Id.secondButton;
      CustomButton secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      id = res.Id.thirdButton;
      CustomButton thirdButton = ViewBindings.findChildViewById(rootView, id);
      if (thirdButton == null) {
        break missingId;
      }

      id = res.Id.firstInput;
      // The result type comes from the variable, so a view with this id of another class throws
      // ClassCastException here instead of reaching the missing-view message.
      TextInputEditText firstInput = ViewBindings.findChildViewById(rootView, id);
      if (firstInput == null) {
        break missingId;
      }

      id = res.Id.secondInput;
      TextInputEditText secondInput = ViewBindings.findChildViewById(rootView, id);
      if (secondInput == null) {
        break missingId;
      }

      id = res.Id.firstInputLayout;
      TextInputLayout firstInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstInputLayout == null) {
        break missingId;
      }

      id = res.Id.secondInputLayout;
      TextInputLayout secondInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondInputLayout == null) {
        break missingId;
      }

      id = res.Id.titleText;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = res.Id.submitButton;
      CustomButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = res.Id.checkBox;
      // checkBox is typed as the platform CheckBox, while some text fields use AppCompatTextView
      // and others plain TextView. The layout's views must match these exact types.
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = res.Id.descriptionText;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = res.Id.labelText;
      AppCompatTextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = res.Id.detailText;
      TextView detailText = ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      id = res.Id.priceText;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = res.Id.totalText;
      TextView totalText = ViewBindings.findChildViewById(rootView, id);
      if (totalText == null) {
        break missingId;
      }

      id = res.Id.noteText;
      TextView noteText = ViewBindings.findChildViewById(rootView, id);
      if (noteText == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, with rootView passed as the root while
      // container carries the same object.
      return new TicketFormBinding((ConstraintLayout) rootView, container, firstButton,
          secondButton, thirdButton, firstInput, secondInput, firstInputLayout, secondInputLayout,
          titleText, submitButton, checkBox, descriptionText, labelText, detailText, priceText,
          totalText, noteText);
    }
    // Reached only through a break, so id holds the last id assigned, which is the one whose
    // lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
