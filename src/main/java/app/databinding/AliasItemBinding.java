/*
 * Binds an existing saved-location row. It finds the alias and name text views, throws a
 * NullPointerException naming the first missing one, and keeps both views together with the root.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resources.ViewIds;

/** Binding for layout/alias_item. Saved location row (alias_item): alias above the address. */
public final class AliasItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  /**
   * Holds the same object as rootView, because bind passes the root for both.
   */
  @NonNull public final LinearLayout container;
  @NonNull public final AppCompatTextView aliasText;
  @NonNull public final AppCompatTextView nameText;

  private AliasItemBinding(LinearLayout rootView, LinearLayout container, AppCompatTextView aliasText, AppCompatTextView nameText) {
    this.rootView = rootView;
    this.container = container;
    this.aliasText = aliasText;
    this.nameText = nameText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AliasItemBinding bind(@NonNull final View rootView) {
    // aliasText is looked up first, so if both views are missing, only aliasText appears in the
    // message.
    AppCompatTextView aliasText = ViewBindings.findChildViewById(rootView, ViewIds.aliasText);
    if (aliasText == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(ViewIds.aliasText)));
    }
    AppCompatTextView nameText = ViewBindings.findChildViewById(rootView, ViewIds.nameText);
    if (nameText == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(ViewIds.nameText)));
    }
    // Both casts of the root throw ClassCastException unless the root is a LinearLayout.
    return new AliasItemBinding((LinearLayout) rootView, (LinearLayout) rootView, aliasText, nameText);
  }
}
