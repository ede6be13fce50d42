/*
 * Holds typed references to the coverage layout: a map container, a map error message, the zone
 * coverage text, a permission button, and the tickets and back controls. inflate creates the view,
 * and the private constructor resolves each field once with findViewById, which matches the root
 * or any descendant.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obvovik.R;

/** Binding for R.layout.layout_coverage: a zone's coverage (CoverageFragment). */
public final class LayoutCoverageBinding implements ViewBinding {
  @NonNull private final View rootView;
  @NonNull public final View mapContainer;
  @NonNull public final TextView tvMapError;
  @NonNull public final TextView tvZoneCoverage;
  @NonNull public final Button permissionButton;
  @NonNull public final View ticketsButton;
  @NonNull public final View backButton;

  private LayoutCoverageBinding(@NonNull View rootView) {
    this.rootView = rootView;
    mapContainer = rootView.findViewById(R.id.mapContainer);
    tvMapError = rootView.findViewById(R.id.tvMapError);
    tvZoneCoverage = rootView.findViewById(R.id.tvZoneCoverage);
    permissionButton = rootView.findViewById(R.id.permissionButton);
    ticketsButton = rootView.findViewById(R.id.ticketsButton);
    backButton = rootView.findViewById(R.id.backButton);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCoverageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_coverage, parent, false);
    // Unlike the other inflate methods here, a null parent with attachToParent true is tolerated:
    // the view comes back unattached instead of the call throwing.
    if (attachToParent && parent != null) {
      parent.addView(root);
    }
    return new LayoutCoverageBinding(root);
  }
}
