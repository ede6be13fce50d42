/*
 * Wraps the fares-loading shimmer of the selector header in its FrameLayout root. Both inflate
 * overloads end in bind. bind finds the shimmer among the root's children, casts the root, and
 * builds the binding; a missing shimmer becomes a NullPointerException whose message is the ID's
 * resource name.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * Binds the header of the ticket selector (nestedScrollRecycler, include id header): the shimmer
 * shown while the fares load.
 */
public final class FavouriteAddComponent implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ShimmerFrameLayout faresLoading;

  private FavouriteAddComponent(@NonNull FrameLayout rootView, @NonNull ShimmerFrameLayout faresLoading) {
    this.rootView = rootView;
    this.faresLoading = faresLoading;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FavouriteAddComponent inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach, so the header is returned detached with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FavouriteAddComponent inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(resources.Layouts.favouriteAddComponent, parent, false);
    // A true attachToParent with a null parent throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FavouriteAddComponent bind(@NonNull View rootView) {
    int id;
    // On a break, id still holds faresLoading's ID, which the lines after the block turn into the
    // error message.
    missingId: {
      id = resources.Ids.faresLoading;
      // The generic lookup returns the view as ShimmerFrameLayout unchecked; a view of another
      // class under this ID throws ClassCastException at this assignment.
      ShimmerFrameLayout faresLoading = ViewBindings.findChildViewById(rootView, id);
      if (faresLoading == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a FrameLayout.
      return new FavouriteAddComponent((FrameLayout) rootView, faresLoading);
    }
    // Reached only through the break, so the shimmer lookup is the sole cause of this exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
