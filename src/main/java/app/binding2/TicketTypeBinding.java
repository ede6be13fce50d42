/*
 * Binds a layout with a FrameLayout root that holds a single TicketTypeView. bind finds the view
 * under the ticketType ID, or throws naming that ID if it is missing. inflate creates the layout
 * from resources.Layouts.ticketType and binds the root it returns.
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

import com.obvovik.tickets.order.view.TicketTypeView;

public final class TicketTypeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TicketTypeView ticketType;

  private TicketTypeBinding(@NonNull FrameLayout rootView, @NonNull TicketTypeView ticketType) {
    this.rootView = rootView;
    this.ticketType = ticketType;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketTypeBinding bind(@NonNull View view) {
    int id;
    // With only one lookup, a break always reports ticketType. The FrameLayout cast runs only
    // after that lookup succeeds.
    missingId: {
      id = resources.Ids.ticketType;
      TicketTypeView ticketType = ViewBindings.findChildViewById(view, id);
      if (ticketType == null) {
        break missingId;
      }

      return new TicketTypeBinding((FrameLayout) view, ticketType);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static TicketTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflated FrameLayout as the return value for bind. parent still supplies
    // layout params, and addView attaches the root only when attachToParent is true.
    View root = inflater.inflate(resources.Layouts.ticketType, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
