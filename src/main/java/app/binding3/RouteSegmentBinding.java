/*
 * Wraps an inflated segment row and looks up its child views once, so a view holder can set
 * departure, arrival, delay and info text and fill the nested items list without searching the
 * tree on every bind. bind is the only way in: it hands the root to the private constructor, which
 * does all the lookups.
 */
package app.binding3;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.obvovik.R;

/** Binding for R.layout.item_journey_details_bus_segment: a bus or rail segment with its warnings and stops (RouteViewHolder). */
public final class RouteSegmentBinding implements ViewBinding {
  @NonNull private final View rootView;
  @NonNull public final View groupCancelled;
  @NonNull public final TextView busActualDeparture;
  @NonNull public final TextView busScheduledDeparture;
  @NonNull public final TextView busDelayed;
  @NonNull public final TextView busActualArrival;
  @NonNull public final TextView info;
  @NonNull public final RecyclerView items;

  /**
   * Each lookup searches the root and its descendants by ID, and the generic findViewById casts to
   * the field's type, so a view of another type throws ClassCastException here.
   */
  private RouteSegmentBinding(@NonNull View rootView) {
    this.rootView = rootView;
    groupCancelled = rootView.findViewById(R.id.groupCancelled);
    busActualDeparture = rootView.findViewById(R.id.busActualDeparture);
    busScheduledDeparture = rootView.findViewById(R.id.busScheduledDeparture);
    busDelayed = rootView.findViewById(R.id.busDelayed);
    busActualArrival = rootView.findViewById(R.id.busActualArrival);
    info = rootView.findViewById(R.id.info);
    items = rootView.findViewById(R.id.items);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RouteSegmentBinding bind(@NonNull View rootView) {
    return new RouteSegmentBinding(rootView);
  }
}
