/*
 * Wraps a journey details handle inflated elsewhere and looks up its three texts once, in the
 * constructor, with findViewById.
 */
package app.binding3;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.obvovik.R;

/** Binding for R.layout.item_journey_details_handle: the journey details sheet's handle: origin, destination, duration (LegViewHolder). */
public final class LegBinding implements ViewBinding {
  @NonNull private final View rootView;
  @NonNull public final TextView origin;
  @NonNull public final TextView destination;
  @NonNull public final TextView duration;

  /**
   * findViewById searches rootView and all its descendants.
   */
  private LegBinding(@NonNull View rootView) {
    this.rootView = rootView;
    origin = rootView.findViewById(R.id.origin);
    destination = rootView.findViewById(R.id.destination);
    duration = rootView.findViewById(R.id.duration);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Does no inflating; the caller passes a view already inflated from the layout.
   */
  @NonNull
  public static LegBinding bind(@NonNull View rootView) {
    return new LegBinding(rootView);
  }
}
