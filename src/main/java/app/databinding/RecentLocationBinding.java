/*
 * Wraps an already inflated favourite_location_search row so its icon and name can be set. bind
 * only looks views up and never inflates. It requires both the icon and the name text, and throws
 * NullPointerException naming the missing id's resource name when either is absent. The root view
 * serves as both rootView and container.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resources.ViewIds;

/** Binding for layout/favourite_location_search. Address search result row (favourite_location_search): icon and name. */
public final class RecentLocationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  /**
   * Same object as rootView, since bind passes the root view for both, so changes made through
   * container act on the row's root.
   */
  @NonNull public final LinearLayout container;
  @NonNull public final AppCompatImageView icon;
  @NonNull public final AppCompatTextView nameText;

  private RecentLocationBinding(LinearLayout rootView, LinearLayout container, AppCompatImageView icon, AppCompatTextView nameText) {
    this.rootView = rootView;
    this.container = container;
    this.icon = icon;
    this.nameText = nameText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecentLocationBinding bind(@NonNull final View rootView) {
    // The icon is checked before the name text, so when both are missing the exception names the
    // icon's id.
    AppCompatImageView icon = ViewBindings.findChildViewById(rootView, ViewIds.icon);
    if (icon == null) {
      // getResourceName turns the numeric id into its full resource name for the message.
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(ViewIds.icon)));
    }
    AppCompatTextView nameText = ViewBindings.findChildViewById(rootView, ViewIds.nameText);
    if (nameText == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(ViewIds.nameText)));
    }
    // Both casts require the passed view to be a LinearLayout; otherwise ClassCastException is
    // thrown after the children were already found.
    return new RecentLocationBinding((LinearLayout) rootView, (LinearLayout) rootView, icon, nameText);
  }
}
