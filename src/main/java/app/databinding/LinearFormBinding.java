/*
 * Builds or wraps a sign-in style form whose root is a LinearLayout. It holds two icons, two
 * CustomButtons, an email and a password text field, each with its Material TextInputLayout and a
 * hint text, and one error TextView. inflate creates the tree and bind resolves all eleven
 * children in a fixed order. bind throws NullPointerException on the first missing id, so the
 * constructor only ever receives a complete set.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvovik.core.common.customviews.CustomButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import resources.LayoutIds;
import resources.ViewIds;

public final class LinearFormBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView leadIcon;

  @NonNull
  public final AppCompatImageView trailIcon;

  @NonNull
  public final CustomButton primaryButton;

  /**
   * The email field and its layout and hint use the generic ids ViewIds.input, ViewIds.inputLayout
   * and ViewIds.inputHint, not ids named after email.
   */
  @NonNull
  public final TextInputEditText emailInput;

  @NonNull
  public final TextInputLayout emailLayout;

  @NonNull
  public final AppCompatTextView emailHint;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final CustomButton secondaryButton;

  @NonNull
  public final TextInputEditText passwordInput;

  @NonNull
  public final TextInputLayout passwordLayout;

  /**
   * passwordHint is looked up with ViewIds.subtitleText, not an id named after the password.
   */
  @NonNull
  public final AppCompatTextView passwordHint;

  private LinearFormBinding(@NonNull final LinearLayout rootView,
      @NonNull final AppCompatImageView leadIcon, @NonNull final AppCompatImageView trailIcon,
      @NonNull final CustomButton primaryButton, @NonNull final TextInputEditText emailInput,
      @NonNull final TextInputLayout emailLayout, @NonNull final AppCompatTextView emailHint,
      @NonNull final TextView errorText, @NonNull final CustomButton secondaryButton,
      @NonNull final TextInputEditText passwordInput,
      @NonNull final TextInputLayout passwordLayout,
      @NonNull final AppCompatTextView passwordHint) {
    this.rootView = rootView;
    this.leadIcon = leadIcon;
    this.trailIcon = trailIcon;
    this.primaryButton = primaryButton;
    this.emailInput = emailInput;
    this.emailLayout = emailLayout;
    this.emailHint = emailHint;
    this.errorText = errorText;
    this.secondaryButton = secondaryButton;
    this.passwordInput = passwordInput;
    this.passwordLayout = passwordLayout;
    this.passwordHint = passwordHint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LinearFormBinding inflate(@NonNull final LayoutInflater inflater) {
    // With no parent the inflater has no container to build layout parameters from, so the root's
    // own layout attributes are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LinearFormBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // attachToRoot is false, so the returned view is the new root rather than the parent. The
    // parent only lends layout parameters here.
    final View root = inflater.inflate(LayoutIds.linearForm, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LinearFormBinding bind(@NonNull final View rootView) {
    // A single final id for all failure paths. Each branch assigns it once and throws straight
    // away, so the definite-assignment rule holds.
    final int id;
    final AppCompatImageView leadIcon =
        (AppCompatImageView) ViewBindings.findChildViewById(rootView, ViewIds.leadIcon);
    if (leadIcon == null) {
      id = ViewIds.leadIcon;
      final String resourceName = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
    final AppCompatImageView trailIcon =
        (AppCompatImageView) ViewBindings.findChildViewById(rootView, ViewIds.trailIcon);
    if (trailIcon == null) {
      id = ViewIds.trailIcon;
      final String resourceName = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
    final CustomButton primaryButton =
        (CustomButton) ViewBindings.findChildViewById(rootView, ViewIds.primaryButton);
    if (primaryButton == null) {
      id = ViewIds.primaryButton;
      final String resourceName = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
    final TextInputEditText emailInput =
        (TextInputEditText) ViewBindings.findChildViewById(rootView, ViewIds.input);
    if (emailInput == null) {
      id = ViewIds.input;
      final String resourceName = rootView.getResources().getResourceName(id);
      // getResourceName gives the full package:type/entry name, so the message is readable. It
      // throws Resources.NotFoundException if the id is unknown to these resources.
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
    final TextInputLayout emailLayout =
        (TextInputLayout) ViewBindings.findChildViewById(rootView, ViewIds.inputLayout);
    if (emailLayout == null) {
      id = ViewIds.inputLayout;
      final String resourceName = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
    final AppCompatTextView emailHint =
        (AppCompatTextView) ViewBindings.findChildViewById(rootView, ViewIds.inputHint);
    if (emailHint == null) {
      id = ViewIds.inputHint;
      final String resourceName = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
    final TextView errorText =
        (TextView) ViewBindings.findChildViewById(rootView, ViewIds.errorText);
    if (errorText == null) {
      id = ViewIds.errorText;
      final String resourceName = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
    // Lookups stop at the first gap. For example, with everything up to errorText present but
    // secondaryButton absent, the message names secondaryButton and the three password views are
    // never searched.
    final CustomButton secondaryButton =
        (CustomButton) ViewBindings.findChildViewById(rootView, ViewIds.secondaryButton);
    if (secondaryButton == null) {
      id = ViewIds.secondaryButton;
      final String resourceName = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
    final TextInputEditText passwordInput =
        (TextInputEditText) ViewBindings.findChildViewById(rootView, ViewIds.passwordInput);
    if (passwordInput == null) {
      id = ViewIds.passwordInput;
      final String resourceName = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
    final TextInputLayout passwordLayout =
        (TextInputLayout) ViewBindings.findChildViewById(rootView, ViewIds.passwordLayout);
    if (passwordLayout == null) {
      id = ViewIds.passwordLayout;
      final String resourceName = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
    final AppCompatTextView passwordHint =
        (AppCompatTextView) ViewBindings.findChildViewById(rootView, ViewIds.subtitleText);
    if (passwordHint == null) {
      id = ViewIds.subtitleText;
      final String resourceName = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
    // Runs only after all eleven children are found. The root must be a LinearLayout or this cast
    // throws ClassCastException.
    return new LinearFormBinding((LinearLayout) rootView, leadIcon, trailIcon, primaryButton,
        emailInput, emailLayout, emailHint, errorText, secondaryButton, passwordInput, passwordLayout,
        passwordHint);
  }
}
