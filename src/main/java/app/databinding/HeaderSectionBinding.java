/*
 * Builds a binding for the account header, either by inflating the layout or from an existing
 * root, and both inflate overloads end in bind. bind looks up six children in a fixed order inside
 * a labeled block and stops at the first one that is missing. It then turns that view's ID into a
 * resource name for a NullPointerException. On success every child, both user holders included, is
 * kept as a final field, so callers reach either holder without searching again.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ids.LayoutIds;
import ids.ViewIds;

/**
 * Binds the account header: the signed-in user's name and email in one holder, the sign-up button
 * in the other, and the help link. Every field is non-null once bind returns.
 */
public final class HeaderSectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the signed-in user's name and email. bind requires it alongside nonLoggedInUserHolder,
   * so the layout must contain both holders.
   */
  @NonNull
  public final LinearLayout loggedInUserHolder;

  @NonNull
  public final AppCompatTextView userName;

  @NonNull
  public final AppCompatTextView userEmail;

  @NonNull
  public final LinearLayout nonLoggedInUserHolder;

  @NonNull
  public final AppCompatButton signUp;

  @NonNull
  public final AppCompatTextView helpLink;

  private HeaderSectionBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout loggedInUserHolder, @NonNull AppCompatTextView userName,
      @NonNull AppCompatTextView userEmail, @NonNull LinearLayout nonLoggedInUserHolder,
      @NonNull AppCompatButton signUp, @NonNull AppCompatTextView helpLink) {
    this.rootView = rootView;
    this.loggedInUserHolder = loggedInUserHolder;
    this.userName = userName;
    this.userEmail = userEmail;
    this.nonLoggedInUserHolder = nonLoggedInUserHolder;
    this.signUp = signUp;
    this.helpLink = helpLink;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderSectionBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater cannot build layout params, so layout attributes on the
    // root are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(LayoutIds.headerSection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderSectionBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go in this order: loggedInUserHolder, userName, userEmail, nonLoggedInUserHolder,
    // signUp, helpLink. Suppose userEmail and signUp are both missing. At the break, id still
    // holds userEmail's ID, so only userEmail is named and signUp is never looked up.
    missingId: {
      id = ViewIds.loggedInUserHolder;
      LinearLayout loggedInUserHolder = ViewBindings.findChildViewById(rootView, id);
      if (loggedInUserHolder == null) {
        break missingId;
      }

      id = ViewIds.userName;
      AppCompatTextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      id = ViewIds.userEmail;
      AppCompatTextView userEmail = ViewBindings.findChildViewById(rootView, id);
      if (userEmail == null) {
        break missingId;
      }

      id = ViewIds.nonLoggedInUserHolder;
      LinearLayout nonLoggedInUserHolder = ViewBindings.findChildViewById(rootView, id);
      if (nonLoggedInUserHolder == null) {
        break missingId;
      }

      id = ViewIds.signUp;
      AppCompatButton signUp = ViewBindings.findChildViewById(rootView, id);
      if (signUp == null) {
        break missingId;
      }

      id = ViewIds.helpLink;
      AppCompatTextView helpLink = ViewBindings.findChildViewById(rootView, id);
      if (helpLink == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new HeaderSectionBinding((LinearLayout) rootView, loggedInUserHolder, userName,
          userEmail, nonLoggedInUserHolder, signUp, helpLink);
    }
    // This line is only reached through a break. getResourceName throws
    // Resources.NotFoundException if the ID has no resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
