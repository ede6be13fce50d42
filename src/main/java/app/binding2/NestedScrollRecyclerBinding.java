/*
 * Binds a layout with a NestedScrollView root that holds two included sub-layouts and two
 * RecyclerViews. bind finds each child in order, wraps the two included children with their own
 * bind methods, and throws on the first missing ID. inflate creates the layout from
 * resources.Layouts.nestedScrollRecycler and binds the root it returns.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class NestedScrollRecyclerBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * A nested binding rather than a plain view. Its own children are checked by
   * FavouriteAddComponent.bind when this binding is built.
   */
  @NonNull
  public final FavouriteAddComponent header;

  @NonNull
  public final ContentBinding content;

  @NonNull
  public final RecyclerView recyclerTop;

  @NonNull
  public final RecyclerView recyclerBottom;

  private NestedScrollRecyclerBinding(@NonNull NestedScrollView rootView,
      @NonNull FavouriteAddComponent header, @NonNull ContentBinding content,
      @NonNull RecyclerView recyclerTop, @NonNull RecyclerView recyclerBottom) {
    this.rootView = rootView;
    this.header = header;
    this.content = content;
    this.recyclerTop = recyclerTop;
    this.recyclerBottom = recyclerBottom;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static NestedScrollRecyclerBinding bind(@NonNull View view) {
    int id;
    missingId: {
      id = resources.Ids.header;
      View header = ViewBindings.findChildViewById(view, id);
      if (header == null) {
        break missingId;
      }
      // Runs right after the null check and before content is looked up, so any exception from the
      // nested bind stops this bind before the later children are checked.
      FavouriteAddComponent binding_header = FavouriteAddComponent.bind(header);

      id = resources.Ids.content;
      View content = ViewBindings.findChildViewById(view, id);
      if (content == null) {
        break missingId;
      }
      // The nested bind is likewise called before the recyclers are looked up. A missing view
      // inside content fails in ContentBinding.bind, not in the message below.
      ContentBinding binding_content = ContentBinding.bind(content);

      // recyclerTop comes from the topRecycler ID, while the plain recycler ID goes to
      // recyclerBottom.
      id = resources.Ids.topRecycler;
      RecyclerView recyclerTop = ViewBindings.findChildViewById(view, id);
      if (recyclerTop == null) {
        break missingId;
      }

      id = resources.Ids.recycler;
      RecyclerView recyclerBottom = ViewBindings.findChildViewById(view, id);
      if (recyclerBottom == null) {
        break missingId;
      }

      return new NestedScrollRecyclerBinding((NestedScrollView) view, binding_header, binding_content,
          recyclerTop, recyclerBottom);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static NestedScrollRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflated root as the return value so that bind gets the NestedScrollView.
    // addView attaches it afterwards only when attachToParent is true, which needs a non-null
    // parent.
    View root = inflater.inflate(resources.Layouts.nestedScrollRecycler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
