/*
 * Binds a LinearLayout row that holds a name and value pair, a nested LinearLayout, a badge image
 * and a TableLayout, and can inflate it from its layout resource. inflate builds the tree and
 * passes it to bind. bind checks the five required descendants in order, exposes the root both as
 * row and through getRoot(), and throws a NullPointerException naming the first missing id.
 */
package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TableLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TableRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final AppCompatTextView name;

  @NonNull
  public final AppCompatTextView value;

  /**
   * Same object as the root, taken by a cast in bind rather than by an id lookup.
   */
  @NonNull
  public final LinearLayout row;

  @NonNull
  public final LinearLayout group;

  @NonNull
  public final AppCompatImageView badge;

  @NonNull
  public final TableLayout table;

  private TableRowBinding(@NonNull LinearLayout root, @NonNull AppCompatTextView name,
      @NonNull AppCompatTextView value, @NonNull LinearLayout row, @NonNull LinearLayout group,
      @NonNull AppCompatImageView badge, @NonNull TableLayout table) {
    this.root = root;
    this.name = name;
    this.value = value;
    this.row = row;
    this.group = group;
    this.badge = badge;
    this.table = table;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static TableRowBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.name;
      AppCompatTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.value;
      AppCompatTextView value = ViewBindings.findChildViewById(rootView, id);
      if (value == null) {
        break missingId;
      }

      // The cast runs after name and value are found, so a non-LinearLayout root raises
      // ClassCastException only once those two exist and before group is checked.
      LinearLayout row = (LinearLayout) rootView;

      id = R.id.group;
      LinearLayout group = ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      id = R.id.row_badge;
      AppCompatImageView badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      id = R.id.table;
      TableLayout table = ViewBindings.findChildViewById(rootView, id);
      if (table == null) {
        break missingId;
      }

      return new TableRowBinding((LinearLayout) rootView, name, value, row, group, badge, table);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static TableRowBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent,
      boolean attachToParent) {
    // Inflated without attaching, so root is the row itself and parent only contributes layout
    // parameters; attaching is then done by hand when requested.
    View root = inflater.inflate(R.layout.table_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Even when the row has already been added to parent, a missing child still makes bind throw.
    return bind(root);
  }
}
