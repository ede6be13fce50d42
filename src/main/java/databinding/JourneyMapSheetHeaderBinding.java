/*
 * Binds the sheet header layout, whose only required child is a shimmer view used as the loading
 * placeholder. inflate hands the new view to bind, which looks for the shimmer below the root and
 * throws naming its id when it is absent. Otherwise bind wraps the FrameLayout root and the
 * shimmer in an immutable binding. JourneyMapSheetBinding calls bind directly on the included
 * header view.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.obvovik.R;

/**
 * Binding for R.layout.journey_map_sheet_header: the shimmer shown while nearby stops load.
 */
public final class JourneyMapSheetHeaderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ShimmerFrameLayout image;

  private JourneyMapSheetHeaderBinding(@NonNull FrameLayout rootView,
      @NonNull ShimmerFrameLayout image) {
    this.rootView = rootView;
    this.image = image;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JourneyMapSheetHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps its layout params. attachToParent true then
    // adds the view by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.journey_map_sheet_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JourneyMapSheetHeaderBinding bind(@NonNull View rootView) {
    int id = R.id.image;
    ShimmerFrameLayout image = ViewBindings.findChildViewById(rootView, id);
    if (image == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new JourneyMapSheetHeaderBinding((FrameLayout) rootView, image);
  }
}
