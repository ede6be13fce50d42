/*
 * Wraps a first-stop row inflated elsewhere: bind only calls the constructor, which looks up each
 * of the nine child views once with findViewById, so a holder reads fields instead of searching
 * the tree on every bind.
 */
package app.binding3;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.obvovik.R;

/** Binding for R.layout.item_journey_details_first_stop: a leg's first stop, its operator and the count of stops between (DetailedStopViewHolder). */
public final class DetailedStopBinding implements ViewBinding {
  @NonNull private final View rootView;
  @NonNull public final TextView stopName;
  @NonNull public final TextView stopsDuration;
  @NonNull public final TextView operatorName;
  @NonNull public final ImageView stopOperatorIcon;
  @NonNull public final TextView stopCount;
  /**
   * stopRow, groupHideShow and stopIconBackground are typed as plain View, so any view class in
   * the layout fits; callers cast to reach more than View methods.
   */
  @NonNull public final View stopRow;
  @NonNull public final View groupHideShow;
  @NonNull public final ImageView stopIcon;
  @NonNull public final View stopIconBackground;

  /**
   * findViewById searches rootView and all its descendants, rootView included.
   */
  private DetailedStopBinding(@NonNull View rootView) {
    this.rootView = rootView;
    stopName = rootView.findViewById(R.id.stopName);
    stopsDuration = rootView.findViewById(R.id.stopsDuration);
    operatorName = rootView.findViewById(R.id.operatorName);
    stopOperatorIcon = rootView.findViewById(R.id.stopOperatorIcon);
    stopCount = rootView.findViewById(R.id.stopCount);
    stopRow = rootView.findViewById(R.id.stopRow);
    groupHideShow = rootView.findViewById(R.id.groupHideShow);
    stopIcon = rootView.findViewById(R.id.stopIcon);
    stopIconBackground = rootView.findViewById(R.id.stopIconBackground);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * No inflate method: the caller passes a view already inflated from the layout.
   */
  @NonNull
  public static DetailedStopBinding bind(@NonNull View rootView) {
    return new DetailedStopBinding(rootView);
  }
}
