/*
 * Binds an existing view whose root is a NestedScrollView containing a RecyclerView. Only bind is
 * offered here, so callers supply the root. The root is exposed both as getRoot() and as
 * scrollView, and only the RecyclerView is looked up by id.
 */
package app.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ids.ResourceIds;

public final class ScrollableListBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final RecyclerView recyclerView;

  private ScrollableListBinding(@NonNull NestedScrollView rootView,
      @NonNull NestedScrollView scrollView, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.scrollView = scrollView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ScrollableListBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id left in `id`.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root of another type fails with ClassCastException
      // rather than the missing-view message.
      NestedScrollView scrollView = (NestedScrollView) rootView;

      id = ResourceIds.ViewIds.scrollableRecyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new ScrollableListBinding((NestedScrollView) rootView, scrollView, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
