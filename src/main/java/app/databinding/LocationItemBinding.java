/*
 * Binds an existing favourites row. It looks up the icon, name, address and badge in that order
 * and throws a NullPointerException naming the first one it cannot find. On success it keeps all
 * four as final fields for the row's holder.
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

/** Binding for layout/holder_location. Favourites row (holder_location): icon, name, address and a badge. */
public final class LocationItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  /**
   * Holds the same object as rootView, because bind passes the root for both.
   */
  @NonNull public final LinearLayout container;
  @NonNull public final AppCompatImageView icon;
  @NonNull public final AppCompatTextView nameText;
  @NonNull public final AppCompatTextView address;
  @NonNull public final AppCompatImageView badge;

  private LocationItemBinding(LinearLayout rootView, LinearLayout container, AppCompatImageView icon, AppCompatTextView nameText, AppCompatTextView address, AppCompatImageView badge) {
    this.rootView = rootView;
    this.container = container;
    this.icon = icon;
    this.nameText = nameText;
    this.address = address;
    this.badge = badge;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LocationItemBinding bind(@NonNull final View rootView) {
    // Each check throws at once. A row missing both address and badge therefore reports only
    // address, and the badge lookup never runs.
    AppCompatImageView icon = ViewBindings.findChildViewById(rootView, ViewIds.icon);
    if (icon == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(ViewIds.icon)));
    }
    AppCompatTextView nameText = ViewBindings.findChildViewById(rootView, ViewIds.nameText);
    if (nameText == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(ViewIds.nameText)));
    }
    AppCompatTextView address = ViewBindings.findChildViewById(rootView, ViewIds.address);
    if (address == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(ViewIds.address)));
    }
    AppCompatImageView badge = ViewBindings.findChildViewById(rootView, ViewIds.badge);
    if (badge == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(ViewIds.badge)));
    }
    // Both casts assume a LinearLayout root and throw ClassCastException otherwise. The child
    // types found above are checked by the implicit casts from the generic findChildViewById.
    return new LocationItemBinding((LinearLayout) rootView, (LinearLayout) rootView, icon, nameText, address, badge);
  }
}
