/*
 * Builds or wraps a button-panel layout and holds typed references to five child views beside its
 * ConstraintLayout root. Both inflate overloads end in bind, which looks up each child by id in a
 * fixed order, throws on the first one it cannot find, and only then calls the private
 * constructor. The fields are final and are set only there, so a binding stays tied to the one
 * view tree it was built from.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resources.LayoutIds;
import resources.ViewIds;

public final class ButtonPanelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView logoView;

  @NonNull
  public final AppCompatButton leftButton;

  @NonNull
  public final LinearLayout optionsLayout;

  @NonNull
  public final AppCompatButton rightButton;

  @NonNull
  public final AppCompatTextView messageView;

  private ButtonPanelBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final ImageView logoView, @NonNull final AppCompatButton leftButton,
      @NonNull final LinearLayout optionsLayout, @NonNull final AppCompatButton rightButton,
      @NonNull final AppCompatTextView messageView) {
    this.rootView = rootView;
    this.logoView = logoView;
    this.leftButton = leftButton;
    this.optionsLayout = optionsLayout;
    this.rightButton = rightButton;
    this.messageView = messageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonPanelBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ButtonPanelBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // The inflater is called with attachToRoot false, so the parent only supplies layout
    // parameters. The returned view is then the new root, not the parent, and it can be attached
    // by hand below.
    final View root = inflater.inflate(LayoutIds.buttonPanel, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ButtonPanelBinding bind(@NonNull final View rootView) {
    // Declared once as final. Each failing branch assigns it and then throws, so at most one
    // assignment happens per call.
    final int id;
    final ImageView logoView =
        (ImageView) ViewBindings.findChildViewById(rootView, ViewIds.logo);
    if (logoView == null) {
      id = ViewIds.logo;
      final String resourceName = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
    // The first missing view stops the method and later views are never searched. For example, if
    // the logo is present but the view with id ViewIds.secondaryButton is absent, the message
    // names that resource even though the field is leftButton.
    final AppCompatButton leftButton =
        (AppCompatButton) ViewBindings.findChildViewById(rootView, ViewIds.secondaryButton);
    if (leftButton == null) {
      id = ViewIds.secondaryButton;
      final String resourceName = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
    final LinearLayout optionsLayout =
        (LinearLayout) ViewBindings.findChildViewById(rootView, ViewIds.optionsLayout);
    if (optionsLayout == null) {
      id = ViewIds.optionsLayout;
      final String resourceName = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
    final AppCompatButton rightButton =
        (AppCompatButton) ViewBindings.findChildViewById(rootView, ViewIds.rightButton);
    if (rightButton == null) {
      id = ViewIds.rightButton;
      final String resourceName = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
    final AppCompatTextView messageView =
        (AppCompatTextView) ViewBindings.findChildViewById(rootView, ViewIds.messageText);
    if (messageView == null) {
      id = ViewIds.messageText;
      final String resourceName = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
    // The root itself must be a ConstraintLayout. Any other root type throws ClassCastException
    // here, after all the children were found.
    return new ButtonPanelBinding((ConstraintLayout) rootView, logoView, leftButton, optionsLayout,
        rightButton, messageView);
  }
}
