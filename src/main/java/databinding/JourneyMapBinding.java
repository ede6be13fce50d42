/*
 * Binds the journey map screen: the coordinator root, the search bar and its holder, the journey
 * card strip, the location button, the nearby-stops sheet and the service search sheet. Both
 * inflate overloads go through bind, which resolves each child in a fixed order. It then either
 * builds the immutable binding or throws naming the first id it could not find. The sheet is not a
 * plain view here: bind finds its root by R.id.pager and hands it to JourneyMapSheetBinding.bind.
 * That nested bind runs its own checks and can throw for a child inside the sheet.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.obvovik.R;
import com.obvovik.core.common.search.BottomSheetNavigatableSearchView;

/**
 * Binding for R.layout.journey_map (JourneyMapFragment). The map is a fragment tag, which view
 * binding does not hold; it is found by R.id.map. The nearby-stops sheet is the included pager.
 */
public final class JourneyMapBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CoordinatorLayout rootCoordinator;

  @NonNull
  public final FrameLayout searchHolder;

  @NonNull
  public final AppCompatTextView search;

  @NonNull
  public final LinearLayout journeyCards;

  @NonNull
  public final FloatingActionButton locationFab;

  @NonNull
  public final JourneyMapSheetBinding pager;

  @NonNull
  public final BottomSheetNavigatableSearchView serviceSearchBottomSheet;

  private JourneyMapBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout rootCoordinator, @NonNull FrameLayout searchHolder,
      @NonNull AppCompatTextView search, @NonNull LinearLayout journeyCards,
      @NonNull FloatingActionButton locationFab, @NonNull JourneyMapSheetBinding pager,
      @NonNull BottomSheetNavigatableSearchView serviceSearchBottomSheet) {
    this.rootView = rootView;
    this.rootCoordinator = rootCoordinator;
    this.searchHolder = searchHolder;
    this.search = search;
    this.journeyCards = journeyCards;
    this.locationFab = locationFab;
    this.pager = pager;
    this.serviceSearchBottomSheet = serviceSearchBottomSheet;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JourneyMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JourneyMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps the parent's layout params for the root.
    // Attaching is done by hand afterwards, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.journey_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JourneyMapBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id left in `id`.
    int id;
    missingId: {
      // rootCoordinator is the root itself, taken by cast rather than by lookup, because
      // findChildViewById searches only below the root and would not return it. The cast throws
      // ClassCastException for any other root type.
      CoordinatorLayout rootCoordinator = (CoordinatorLayout) rootView;

      id = R.id.searchHolder;
      FrameLayout searchHolder = ViewBindings.findChildViewById(rootView, id);
      if (searchHolder == null) {
        break missingId;
      }

      id = R.id.search;
      AppCompatTextView search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      id = R.id.journeyCards;
      LinearLayout journeyCards = ViewBindings.findChildViewById(rootView, id);
      if (journeyCards == null) {
        break missingId;
      }

      id = R.id.locationFab;
      FloatingActionButton locationFab = ViewBindings.findChildViewById(rootView, id);
      if (locationFab == null) {
        break missingId;
      }

      id = R.id.pager;
      // Only the pager's presence is checked here. The included layout's own children are checked
      // when the nested bind runs next, and that exception names the inner id instead.
      View pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }
      JourneyMapSheetBinding binding_pager = JourneyMapSheetBinding.bind(pager);

      id = R.id.serviceSearchBottomSheet;
      BottomSheetNavigatableSearchView serviceSearchBottomSheet =
          ViewBindings.findChildViewById(rootView, id);
      if (serviceSearchBottomSheet == null) {
        break missingId;
      }

      return new JourneyMapBinding((CoordinatorLayout) rootView, rootCoordinator, searchHolder,
          search, journeyCards, locationFab, binding_pager, serviceSearchBottomSheet);
    }
    // getResourceName gives the full package:id/name form, so the message names the resource
    // exactly; for example, it ends in id/search when the search bar is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
