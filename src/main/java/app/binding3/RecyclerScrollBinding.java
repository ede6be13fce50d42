/*
 * Binds a NestedScrollView whose only required descendant is a RecyclerView with id list;
 * scrollView and getRoot() both return the root itself. With a single lookup there is no labeled
 * block, and bind throws a NullPointerException naming the id directly when the list is absent.
 */
package app.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RecyclerScrollBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView root;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final RecyclerView list;

  private RecyclerScrollBinding(@NonNull NestedScrollView root, @NonNull NestedScrollView scrollView,
      @NonNull RecyclerView list) {
    this.root = root;
    this.scrollView = scrollView;
    this.list = list;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return root;
  }

  @NonNull
  public static RecyclerScrollBinding bind(@NonNull View rootView) {
    // Cast before the lookup, so a root of another type fails with ClassCastException before the
    // list is searched.
    NestedScrollView scrollView = (NestedScrollView) rootView;

    int id = R.id.list;
    RecyclerView list = ViewBindings.findChildViewById(rootView, id);
    if (list == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new RecyclerScrollBinding((NestedScrollView) rootView, scrollView, list);
  }
}
