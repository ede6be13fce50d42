/*
 * Inflates the fare-info sheet layout, and the constructor looks up its four child views once with
 * findViewById, keeping them as fields beside the root.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obvovik.R;

/** Binding for R.layout.calta_lia: the fare-info sheet (CaltaLiaFragment). */
public final class CaltaLiaBinding implements ViewBinding {
  @NonNull private final View rootView;
  @NonNull public final TextView fareName;
  @NonNull public final TextView fareDescription;
  @NonNull public final TextView placesCovered;
  /**
   * Typed as plain View, so any view class in the layout fits; callers set listeners or visibility
   * without a cast.
   */
  @NonNull public final View closeButton;

  private CaltaLiaBinding(@NonNull View rootView) {
    this.rootView = rootView;
    // findViewById searches rootView and its descendants, so the root itself could also match an
    // ID.
    fareName = rootView.findViewById(R.id.fareName);
    fareDescription = rootView.findViewById(R.id.fareDescription);
    placesCovered = rootView.findViewById(R.id.placesCovered);
    closeButton = rootView.findViewById(R.id.closeButton);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CaltaLiaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When parent is given it supplies the layout parameters of the inflated root; with null the
    // root's layout_ attributes are dropped.
    return new CaltaLiaBinding(inflater.inflate(R.layout.calta_lia, parent, attachToParent));
  }
}
