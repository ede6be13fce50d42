/*
 * Looks up a warning row's title, body, action view and icon once from the root handed to bind,
 * for reuse by its holder.
 */
package app.binding3;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.obvovik.R;

/** Binding for R.layout.item_journey_details_warning: a journey or segment warning (WarningViewHolder). */
public final class WarningBinding implements ViewBinding {
  @NonNull private final View rootView;
  @NonNull public final TextView warningTitle;
  @NonNull public final TextView warningBody;
  @NonNull public final View warningAction;
  @NonNull public final ImageView warningIcon;

  /**
   * warningAction is kept as a plain View, so any view type passes the cast. The TextView and
   * ImageView fields throw ClassCastException on a type mismatch.
   */
  private WarningBinding(@NonNull View rootView) {
    this.rootView = rootView;
    warningTitle = rootView.findViewById(R.id.warningTitle);
    warningBody = rootView.findViewById(R.id.warningBody);
    warningAction = rootView.findViewById(R.id.warningAction);
    warningIcon = rootView.findViewById(R.id.warningIcon);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static WarningBinding bind(@NonNull View rootView) {
    return new WarningBinding(rootView);
  }
}
