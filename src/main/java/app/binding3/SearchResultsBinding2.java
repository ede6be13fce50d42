/*
 * Binds a screen whose root is a NestedScrollLinearLayout and resolves fifteen required
 * descendants. These are seven AppCompat text views, a RecyclerView, a constraint Group, two image
 * views, two ConstraintLayout containers and two plain TextViews. bind searches for them in a
 * fixed order and throws a NullPointerException naming the first id that is not found; only when
 * all fifteen exist does it cast the root and build the instance. There is no inflate method here,
 * so callers inflate the layout themselves and pass its root.
 */
package app.binding3;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvovik.core.common.search.NestedScrollLinearLayout;

public final class SearchResultsBinding2 implements ViewBinding {
  /**
   * bind casts to this type only at the end, so getRoot() returns the exact view that was passed
   * to bind.
   */
  @NonNull
  private final NestedScrollLinearLayout root;

  @NonNull
  public final AppCompatTextView heading;

  @NonNull
  public final AppCompatTextView subheading;

  @NonNull
  public final AppCompatTextView caption;

  @NonNull
  public final ConstraintLayout footer;

  @NonNull
  public final AppCompatTextView label;

  @NonNull
  public final AppCompatTextView action;

  @NonNull
  public final AppCompatTextView info;

  @NonNull
  public final AppCompatTextView hint;

  @NonNull
  public final RecyclerView items;

  /**
   * A ConstraintLayout Group helper, looked up like any other view; bind fails if it is absent
   * even though it draws nothing itself.
   */
  @NonNull
  public final Group emptyGroup;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final AppCompatImageView badge;

  @NonNull
  public final ConstraintLayout banner;

  @NonNull
  public final TextView start;

  @NonNull
  public final TextView end;

  private SearchResultsBinding2(@NonNull NestedScrollLinearLayout root,
      @NonNull AppCompatTextView heading, @NonNull AppCompatTextView subheading,
      @NonNull AppCompatTextView caption, @NonNull ConstraintLayout footer,
      @NonNull AppCompatTextView label, @NonNull AppCompatTextView action,
      @NonNull AppCompatTextView info, @NonNull AppCompatTextView hint,
      @NonNull RecyclerView items, @NonNull Group emptyGroup, @NonNull ImageView avatar,
      @NonNull AppCompatImageView badge, @NonNull ConstraintLayout banner, @NonNull TextView start,
      @NonNull TextView end) {
    this.root = root;
    this.heading = heading;
    this.subheading = subheading;
    this.caption = caption;
    this.footer = footer;
    this.label = label;
    this.action = action;
    this.info = info;
    this.hint = hint;
    this.items = items;
    this.emptyGroup = emptyGroup;
    this.avatar = avatar;
    this.badge = badge;
    this.banner = banner;
    this.start = start;
    this.end = end;
  }

  @Override
  @NonNull
  public NestedScrollLinearLayout getRoot() {
    return root;
  }

  /**
   * Several fields differ from their ids, for example caption comes from result_caption and badge
   * from result_badge. The resource name in an error message may therefore not match the field
   * name.
   */
  @NonNull
  public static SearchResultsBinding2 bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.heading;
      AppCompatTextView heading = ViewBindings.findChildViewById(rootView, id);
      if (heading == null) {
        break missingId;
      }

      id = R.id.subheading;
      AppCompatTextView subheading = ViewBindings.findChildViewById(rootView, id);
      if (subheading == null) {
        break missingId;
      }

      id = R.id.result_caption;
      AppCompatTextView caption = ViewBindings.findChildViewById(rootView, id);
      if (caption == null) {
        break missingId;
      }

      id = R.id.result_footer;
      ConstraintLayout footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.result_label;
      AppCompatTextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.action;
      AppCompatTextView action = ViewBindings.findChildViewById(rootView, id);
      if (action == null) {
        break missingId;
      }

      id = R.id.info;
      AppCompatTextView info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.result_hint;
      AppCompatTextView hint = ViewBindings.findChildViewById(rootView, id);
      if (hint == null) {
        break missingId;
      }

      // Searched only after the eight views above were found, so a missing earlier view means the
      // error never reveals whether items exists.
      id = R.id.items;
      RecyclerView items = ViewBindings.findChildViewById(rootView, id);
      if (items == null) {
        break missingId;
      }

      id = R.id.empty_group;
      Group emptyGroup = ViewBindings.findChildViewById(rootView, id);
      if (emptyGroup == null) {
        break missingId;
      }

      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.result_badge;
      AppCompatImageView badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      id = R.id.banner;
      ConstraintLayout banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.start;
      TextView start = ViewBindings.findChildViewById(rootView, id);
      if (start == null) {
        break missingId;
      }

      id = R.id.end;
      TextView end = ViewBindings.findChildViewById(rootView, id);
      if (end == null) {
        break missingId;
      }

      // Reaching this line means all fifteen lookups returned non-null. A root that is not a
      // NestedScrollLinearLayout then fails here with ClassCastException rather than with the
      // missing-view error.
      return new SearchResultsBinding2((NestedScrollLinearLayout) rootView, heading, subheading,
          caption, footer, label, action, info, hint, items, emptyGroup, avatar, badge, banner,
          start, end);
    }
    // Example: with heading and subheading present but result_caption absent, the third check
    // breaks out while id is R.id.result_caption. The message names that resource, and no later
    // view is searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
