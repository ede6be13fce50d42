/*
 * Holds typed references to the views of the other-tickets sheet, so a fragment can fill in the
 * region and zone names, the loading shimmer, the empty message and the ticket-type list. The
 * private constructor resolves every field once with findViewById, which matches the root or any
 * of its descendants. The fields therefore reflect the tree as it stood at construction.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.obvovik.R;

/** Binding for R.layout.other_tickets: a zone's passenger types (OtherTicketsFragment). */
public final class BottomSheetBinding implements ViewBinding {
  @NonNull private final View rootView;
  @NonNull public final View sharedElementHeader;
  @NonNull public final TextView tvRegionName;
  @NonNull public final TextView tvZoneName;
  @NonNull public final View zoneSelector;
  @NonNull public final ShimmerFrameLayout shimmerLayout;
  @NonNull public final TextView tvNoItemsError;
  @NonNull public final RecyclerView rvTicketTypes;

  private BottomSheetBinding(@NonNull View rootView) {
    this.rootView = rootView;
    sharedElementHeader = rootView.findViewById(R.id.sharedElementHeader);
    tvRegionName = rootView.findViewById(R.id.tvRegionName);
    tvZoneName = rootView.findViewById(R.id.tvZoneName);
    zoneSelector = rootView.findViewById(R.id.zoneSelector);
    shimmerLayout = rootView.findViewById(R.id.shimmerLayout);
    tvNoItemsError = rootView.findViewById(R.id.tvNoItemsError);
    rvTicketTypes = rootView.findViewById(R.id.rvTicketTypes);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, LayoutInflater.inflate returns the parent instead of the new
    // layout, so rootView and every lookup then start from the parent.
    return new BottomSheetBinding(inflater.inflate(R.layout.other_tickets, parent, attachToParent));
  }
}
