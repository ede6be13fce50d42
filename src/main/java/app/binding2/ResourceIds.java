/*
 * Inflates the zone picker layout, whose root is the RecyclerView itself, so the one field serves
 * as both root and list.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.obvovik.R;

/** Binding for R.layout.zone_picker: the zone picker's list (ZonePickerDialog). */
public final class ResourceIds implements ViewBinding {
  @NonNull public final RecyclerView rvZones;

  private ResourceIds(@NonNull RecyclerView rvZones) {
    this.rvZones = rvZones;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rvZones;
  }

  @NonNull
  public static ResourceIds inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so root is the RecyclerView, not the parent.
    View root = inflater.inflate(R.layout.zone_picker, parent, false);
    // A true attachToParent with a null parent skips the add instead of throwing.
    if (attachToParent && parent != null) {
      parent.addView(root);
    }
    // Throws ClassCastException if the layout's root is not a RecyclerView.
    return new ResourceIds((RecyclerView) root);
  }
}
