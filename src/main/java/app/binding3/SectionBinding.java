/*
 * Holds the root of a journey leg row and its nested RecyclerView of sections, which is found once
 * when bind builds the binding.
 */
package app.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.obvovik.R;

/** Binding for R.layout.item_journey_details_leg: a journey's legs as a row of mode chips (SectionsViewHolder). */
public final class SectionBinding implements ViewBinding {
  @NonNull private final View rootView;
  @NonNull public final RecyclerView sections;

  /**
   * The lookup runs once here, so callers reuse the same RecyclerView on every rebind of the row.
   */
  private SectionBinding(@NonNull View rootView) {
    this.rootView = rootView;
    sections = rootView.findViewById(R.id.sections);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionBinding bind(@NonNull View rootView) {
    return new SectionBinding(rootView);
  }
}
