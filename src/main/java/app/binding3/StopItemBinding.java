/*
 * Looks up the views of one leg chip in a journey summary (its next arrow, stop name, route icon
 * and walking info) once, from the root handed to bind.
 */
package app.binding3;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.obvovik.R;

/** Binding for R.layout.journey_leg_summary_item: one leg chip of a journey summary (StopItemViewHolder). */
public final class StopItemBinding implements ViewBinding {
  @NonNull private final View rootView;
  @NonNull public final View nextArrow;
  @NonNull public final TextView tvStopName;
  @NonNull public final ImageView ivStopRoute;
  @NonNull public final TextView walkingMinInfo;

  /**
   * The lookups run once here. Each one casts through the generic findViewById to the field type,
   * so a mismatched view throws ClassCastException.
   */
  private StopItemBinding(@NonNull View rootView) {
    this.rootView = rootView;
    nextArrow = rootView.findViewById(R.id.nextArrow);
    tvStopName = rootView.findViewById(R.id.tvStopName);
    ivStopRoute = rootView.findViewById(R.id.ivStopRoute);
    walkingMinInfo = rootView.findViewById(R.id.walkingMinInfo);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static StopItemBinding bind(@NonNull View rootView) {
    return new StopItemBinding(rootView);
  }
}
