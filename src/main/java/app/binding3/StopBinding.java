/*
 * Looks up an intermediate stop row's name, icon and connector once from the root handed to bind,
 * for reuse on each rebind.
 */
package app.binding3;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.obvovik.R;

/** Binding for R.layout.item_journey_details_stop: a leg's intermediate stop (StopViewHolder). */
public final class StopBinding implements ViewBinding {
  @NonNull private final View rootView;
  @NonNull public final TextView stopName;
  @NonNull public final ImageView stopIcon;
  @NonNull public final View stopsConnector;

  /**
   * Each lookup searches the root and its descendants by ID. A view of the wrong type fails the
   * implicit cast with ClassCastException.
   */
  private StopBinding(@NonNull View rootView) {
    this.rootView = rootView;
    stopName = rootView.findViewById(R.id.stopName);
    stopIcon = rootView.findViewById(R.id.stopIcon);
    stopsConnector = rootView.findViewById(R.id.stopsConnector);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static StopBinding bind(@NonNull View rootView) {
    return new StopBinding(rootView);
  }
}
