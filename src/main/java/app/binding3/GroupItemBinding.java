/*
 * Binds a ConstraintLayout row that holds a constraint Group, an image and three text views, and
 * can also inflate that row from its layout resource. inflate creates the view tree and hands it
 * to bind. bind then looks up the five required children in order and throws a
 * NullPointerException naming the first missing id.
 */
package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class GroupItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * A ConstraintLayout Group helper rather than a drawn view; it is looked up like any child and
   * must be present for binding to succeed.
   */
  @NonNull
  public final Group group;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final AppCompatTextView first;

  @NonNull
  public final AppCompatTextView second;

  @NonNull
  public final AppCompatTextView third;

  private GroupItemBinding(@NonNull ConstraintLayout root, @NonNull Group group,
      @NonNull AppCompatImageView icon, @NonNull AppCompatTextView first,
      @NonNull AppCompatTextView second, @NonNull AppCompatTextView third) {
    this.root = root;
    this.group = group;
    this.icon = icon;
    this.first = first;
    this.second = second;
    this.third = third;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static GroupItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Nothing is cast up front here, so a root of the wrong type fails with ClassCastException
    // only after all five lookups have succeeded.
    missingId: {
      id = R.id.item_group;
      Group group = ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      id = R.id.group_icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.group_first;
      AppCompatTextView first = ViewBindings.findChildViewById(rootView, id);
      if (first == null) {
        break missingId;
      }

      id = R.id.group_second;
      AppCompatTextView second = ViewBindings.findChildViewById(rootView, id);
      if (second == null) {
        break missingId;
      }

      id = R.id.third;
      AppCompatTextView third = ViewBindings.findChildViewById(rootView, id);
      if (third == null) {
        break missingId;
      }

      return new GroupItemBinding((ConstraintLayout) rootView, group, icon, first, second, third);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static GroupItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach set to false lets parent supply layout parameters
    // without adding the view yet. Adding the view by hand afterwards keeps root as the inflated
    // row itself, whereas inflate with attach true would return the parent instead.
    View root = inflater.inflate(R.layout.group_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after attaching, so a missing child still throws even though the row has
    // already been added to parent.
    return bind(root);
  }
}
