/*
 * Binds a header row laid out in a ConstraintLayout with a title, an icon and a badge.
 * ConstraintListBinding uses it as the nested binding for its summary view. bind checks the
 * children in order and throws a NullPointerException naming the first missing id.
 */
package app.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HeaderRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final AppCompatTextView title;

  /**
   * Holds the root itself, so body and getRoot() are the same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout body;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final AppCompatTextView badge;

  private HeaderRowBinding(@NonNull ConstraintLayout root, @NonNull AppCompatTextView title,
      @NonNull ConstraintLayout body, @NonNull AppCompatImageView icon,
      @NonNull AppCompatTextView badge) {
    this.root = root;
    this.title = title;
    this.body = body;
    this.icon = icon;
    this.badge = badge;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static HeaderRowBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.header_title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast sits between lookups. A missing header_title is reported before a wrong root
      // type, while a wrong root type raises ClassCastException before header_icon or badge is
      // checked.
      ConstraintLayout body = (ConstraintLayout) rootView;

      id = R.id.header_icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.badge;
      AppCompatTextView badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      // The root is cast again here; both casts refer to the same object as body.
      return new HeaderRowBinding((ConstraintLayout) rootView, title, body, icon, badge);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
