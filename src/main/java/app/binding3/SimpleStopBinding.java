/*
 * Looks up a last-stop row's name, connector and icon once from the root handed to bind, so its
 * view holder can reuse them.
 */
package app.binding3;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.obvovik.R;

/** Binding for R.layout.item_journey_details_last_stop: a leg's last stop (SimpleStopViewHolder). */
public final class SimpleStopBinding implements ViewBinding {
  @NonNull private final View rootView;
  @NonNull public final TextView stopName;
  @NonNull public final View stopsConnector;
  @NonNull public final ImageView stopIcon;

  /**
   * Uses the same three IDs as StopBinding. Each lookup searches the root's subtree and casts to
   * the field type.
   */
  private SimpleStopBinding(@NonNull View rootView) {
    this.rootView = rootView;
    stopName = rootView.findViewById(R.id.stopName);
    stopsConnector = rootView.findViewById(R.id.stopsConnector);
    stopIcon = rootView.findViewById(R.id.stopIcon);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SimpleStopBinding bind(@NonNull View rootView) {
    return new SimpleStopBinding(rootView);
  }
}
