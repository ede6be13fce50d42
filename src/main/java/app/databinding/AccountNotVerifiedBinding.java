/*
 * Builds a binding for the account-not-verified layout, either by inflating it or from an existing
 * root. Both inflate overloads end in bind. bind finds the resend button and then the continue
 * button, and it throws a NullPointerException naming the first one that is missing.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resources.LayoutIds;
import resources.ViewIds;

/**
 * Binding for LayoutIds.accountNotVerified: the resend and continue buttons of the account-not-verified
 * screen, both required.
 */
public final class AccountNotVerifiedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton resend;

  @NonNull
  public final AppCompatButton continueButton;

  private AccountNotVerifiedBinding(@NonNull final LinearLayout rootView,
      @NonNull final AppCompatButton resend, @NonNull final AppCompatButton continueButton) {
    this.rootView = rootView;
    this.resend = resend;
    this.continueButton = continueButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountNotVerifiedBinding inflate(@NonNull final LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build layout params from, so the root's layout
    // attributes are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountNotVerifiedBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // The view is added to parent by hand below, so attachToParent true needs a non-null parent.
    final View root = inflater.inflate(LayoutIds.accountNotVerified, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountNotVerifiedBinding bind(@NonNull final View rootView) {
    final int id;
    // The explicit cast throws ClassCastException if the view with this ID is not an
    // AppCompatButton.
    final AppCompatButton resend =
        (AppCompatButton) ViewBindings.findChildViewById(rootView, ViewIds.resend);
    if (resend == null) {
      id = ViewIds.resend;
      final String resourceName = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
    final AppCompatButton continueButton =
        (AppCompatButton) ViewBindings.findChildViewById(rootView, ViewIds.continueButton);
    if (continueButton == null) {
      id = ViewIds.continueButton;
      final String resourceName = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
    // The root cast assumes a LinearLayout root and throws ClassCastException otherwise.
    return new AccountNotVerifiedBinding((LinearLayout) rootView, resend, continueButton);
  }
}
