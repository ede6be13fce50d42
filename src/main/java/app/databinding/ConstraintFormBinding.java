/*
 * Gives typed access to a ConstraintLayout-rooted form with two text views and three included
 * sub-layouts, each wrapped in its own binding. inflate builds the view tree, optionally attaches
 * it, then hands the root to bind. bind looks up every required child by id in a fixed order and
 * either returns a fully populated binding or throws NullPointerException naming the first id it
 * could not find.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;

public final class ConstraintFormBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SummaryBinding bottomPanel;

  @NonNull
  public final IncludedContactBinding middleRow;

  @NonNull
  public final CaptionBinding topRow;

  @NonNull
  public final TextView top;

  @NonNull
  public final TextView topTwo;

  private ConstraintFormBinding(@NonNull ConstraintLayout rootView,
      @NonNull SummaryBinding bottomPanel, @NonNull IncludedContactBinding middleRow,
      @NonNull CaptionBinding topRow, @NonNull TextView top, @NonNull TextView topTwo) {
    this.rootView = rootView;
    this.bottomPanel = bottomPanel;
    this.middleRow = middleRow;
    this.topRow = topRow;
    this.top = top;
    this.topTwo = topTwo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConstraintFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated root as the return value (with layout params from parent),
    // so bind receives the form itself rather than the parent it was added to.
    View root = inflater.inflate(R.layout.constraint_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConstraintFormBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so after a break the exception below can name
    // exactly that view.
    int id;
    // Every lookup that fails breaks out of this labeled block to the throw; only the success path
    // returns from inside it, so several missing views still report just the first in lookup
    // order.
    missingId: {
      id = R.id.top;
      TextView top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }

      id = R.id.topTwo;
      TextView topTwo = ViewBindings.findChildViewById(rootView, id);
      if (topTwo == null) {
        break missingId;
      }

      id = R.id.bottom_panel;
      View bottomPanel = ViewBindings.findChildViewById(rootView, id);
      if (bottomPanel == null) {
        break missingId;
      }
      // The included sub-layout's root goes to its own binding, whose bind runs its own
      // required-view checks and can throw for ids inside that sub-layout.
      SummaryBinding bindingBottomPanel = SummaryBinding.bind(bottomPanel);

      id = R.id.middle_row;
      View middleRow = ViewBindings.findChildViewById(rootView, id);
      if (middleRow == null) {
        break missingId;
      }
      IncludedContactBinding bindingMiddleRow = IncludedContactBinding.bind(middleRow);

      // The top row include is found under the item_view id, not an id matching the field name.
      id = R.id.item_view;
      View topRow = ViewBindings.findChildViewById(rootView, id);
      if (topRow == null) {
        break missingId;
      }
      CaptionBinding bindingTopRow = CaptionBinding.bind(topRow);

      // Casting the root means a root view that is not a ConstraintLayout fails with
      // ClassCastException instead of the missing-view error.
      return new ConstraintFormBinding((ConstraintLayout) rootView, bindingBottomPanel,
          bindingMiddleRow, bindingTopRow, top, topTwo);
    }
    // getResourceName turns the numeric id into its full resource name for the message, for
    // example the name of topTwo when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
