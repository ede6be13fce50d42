/*
 * Turns the ticket_buy layout into a typed holder of its root and three child views. Both inflate
 * overloads end in bind, which looks up each child by id under the root. It either returns a
 * binding with all three children or throws an exception naming the first id it could not find, so
 * a binding never holds a null child.
 */
package ticketbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.obvovik.R;
import com.obvovik.core.common.customviews.CustomRecyclerView;
import com.obvovik.core.common.customviews.InfoActionBarView;

/**
 * Binding for R.layout.ticket_buy: the Buy tickets tab's title bar, the shimmer shown while the
 * regions load, and the region list.
 */
public final class TicketBuyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final InfoActionBarView actionBar;

  @NonNull
  public final ShimmerFrameLayout regionLoadingView;

  @NonNull
  public final CustomRecyclerView recyclerView;

  private TicketBuyBinding(@NonNull LinearLayout rootView, @NonNull InfoActionBarView actionBar,
      @NonNull ShimmerFrameLayout regionLoadingView, @NonNull CustomRecyclerView recyclerView) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.regionLoadingView = regionLoadingView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketBuyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketBuyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attachToParent false, so the parent only supplies layout
    // parameters; the view is added on the next line, and only when the caller asked for it.
    View root = inflater.inflate(R.layout.ticket_buy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketBuyBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id left in `id`.
    int id;
    // Lookups run in field order, so the reported id is the first absent one: with no actionBar,
    // the error names actionBar even if the other two views are absent as well.
    missingId: {
      id = R.id.actionBar;
      InfoActionBarView actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }

      id = R.id.regionLoadingView;
      ShimmerFrameLayout regionLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (regionLoadingView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      CustomRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast needs the view passed to bind to be a LinearLayout, which is the type getRoot
      // returns.
      return new TicketBuyBinding((LinearLayout) rootView, actionBar, regionLoadingView,
          recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
