/*
 * Looks up the five text views of a walking segment row once, from the root handed to bind. Its
 * holder can then set walkingDestination, walkingMileage, walkingDeparture, walkingTime and
 * walkingArrival directly.
 */
package app.binding3;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.obvovik.R;

/** Binding for R.layout.item_journey_details_walk_segment: a walking segment (WalkingViewHolder). */
public final class WalkingBinding implements ViewBinding {
  @NonNull private final View rootView;
  @NonNull public final TextView walkingDestination;
  @NonNull public final TextView walkingMileage;
  @NonNull public final TextView walkingDeparture;
  @NonNull public final TextView walkingTime;
  @NonNull public final TextView walkingArrival;

  /**
   * All lookups happen in this constructor, which only bind calls. Each lookup searches the root's
   * subtree by ID.
   */
  private WalkingBinding(@NonNull View rootView) {
    this.rootView = rootView;
    walkingDestination = rootView.findViewById(R.id.walkingDestination);
    walkingMileage = rootView.findViewById(R.id.walkingMileage);
    walkingDeparture = rootView.findViewById(R.id.walkingDeparture);
    walkingTime = rootView.findViewById(R.id.walkingTime);
    walkingArrival = rootView.findViewById(R.id.walkingArrival);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static WalkingBinding bind(@NonNull View rootView) {
    return new WalkingBinding(rootView);
  }
}
