/*
 * Gives typed access to a layout whose root is a FrameLayout holding an AppCompatTextView, found
 * by id in bind. Inflating also goes through bind, so every binding that is returned has a
 * non-null help link.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resources.LayoutIds;
import resources.ViewIds;

/**
 * Binds the included contact section: the help link under a form. The forms that include it find
 * it by their include id and hand its root to bind.
 */
public final class IncludedContactBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatTextView helpLink;

  private IncludedContactBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatTextView helpLink) {
    this.rootView = rootView;
    this.helpLink = helpLink;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludedContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludedContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, without attaching; when attachToParent is true
    // the root is added by hand, so the parent must not be null.
    View root = inflater.inflate(LayoutIds.includedContact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludedContactBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets a failed lookup skip the constructor and reach the throw, where
    // getResourceName turns the numeric id into a readable name.
    missingId: {
      id = ViewIds.helpLink;
      AppCompatTextView helpLink = ViewBindings.findChildViewById(rootView, id);
      if (helpLink == null) {
        break missingId;
      }

      // The cast requires the root itself to be a FrameLayout.
      return new IncludedContactBinding((FrameLayout) rootView, helpLink);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
