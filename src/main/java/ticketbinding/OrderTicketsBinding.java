/*
 * Ties the order flow layout's toolbar and basket views to typed fields: inflate builds the
 * layout, and bind finds both views, throwing with the first missing one's resource name.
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

import com.obvovik.R;
import com.obvovik.core.common.customviews.BasketView;
import com.obvovik.core.common.customviews.InfoActionBarView;

/**
 * Binding for R.layout.order_tickets: the order flow's title bar and its basket; the navigation
 * host between them is found by its id.
 */
public final class OrderTicketsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final InfoActionBarView infoToolbar;

  @NonNull
  public final BasketView ticketView;

  private OrderTicketsBinding(@NonNull LinearLayout rootView,
      @NonNull InfoActionBarView infoToolbar, @NonNull BasketView ticketView) {
    this.rootView = rootView;
    this.infoToolbar = infoToolbar;
    this.ticketView = ticketView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderTicketsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderTicketsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the layout's root, not the parent, is returned and bound; when asked,
    // addView attaches it afterwards.
    View root = inflater.inflate(R.layout.order_tickets, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderTicketsBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block to the throw, with id holding the missing view's
    // id; the toolbar is checked first, so when both are absent the error names the toolbar.
    missingId: {
      id = R.id.infoToolbar;
      InfoActionBarView infoToolbar = ViewBindings.findChildViewById(rootView, id);
      if (infoToolbar == null) {
        break missingId;
      }

      id = R.id.ticketView;
      BasketView ticketView = ViewBindings.findChildViewById(rootView, id);
      if (ticketView == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a LinearLayout.
      return new OrderTicketsBinding((LinearLayout) rootView, infoToolbar, ticketView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the id's full resource name, in package:id/entry form.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
