/*
 * View binding for the passenger category layout. inflate inflates R.layout.passenger_category,
 * and the constructor looks up by id the ticket type view, the region and name texts, the zone
 * button, the shimmer and the ticket list. The root view is kept for getRoot.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.obvovik.R;
import com.obvovik.tickets.order.view.TicketTypeView;

/** Binding for R.layout.passenger_category: the fares of a passenger type (PassengerCategoryFragment). */
public final class JourneyModule implements ViewBinding {
  @NonNull private final View rootView;
  @NonNull public final TicketTypeView ticketTypeView;
  @NonNull public final TextView regionText;
  @NonNull public final TextView nameText;
  @NonNull public final View zoneButton;
  @NonNull public final ShimmerFrameLayout shimmer;
  @NonNull public final RecyclerView rvTicket;

  private JourneyModule(@NonNull View rootView) {
    this.rootView = rootView;
    // Each id must exist in the layout: findViewById gives null when it does not, and the fields
    // are assigned without a check.
    ticketTypeView = rootView.findViewById(R.id.ticketTypeView);
    regionText = rootView.findViewById(R.id.regionText);
    nameText = rootView.findViewById(R.id.nameText);
    zoneButton = rootView.findViewById(R.id.zoneButton);
    shimmer = rootView.findViewById(R.id.shimmer);
    rvTicket = rootView.findViewById(R.id.rvTicket);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static JourneyModule inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, LayoutInflater.inflate returns parent instead of the inflated
    // layout, and the ids are then looked up under parent.
    return new JourneyModule(inflater.inflate(R.layout.passenger_category, parent, attachToParent));
  }
}
