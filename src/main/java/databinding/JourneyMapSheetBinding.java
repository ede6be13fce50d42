/*
 * Binds the nearby-stops sheet: a header with a loading shimmer, an image, an error message, a
 * pager of nearby stations with its dot indicator, and the view more, tickets and timetable
 * buttons. inflate and an enclosing binding such as JourneyMapBinding both go through bind. bind
 * looks up each child in a fixed order and binds the header through
 * JourneyMapSheetHeaderBinding.bind. It then either builds the binding or throws naming the first
 * missing id. rootView and bottomSheet hold the same LinearLayout, so code that needs the sheet
 * view can use either one.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvovik.R;
import com.obvovik.core.common.customviews.WrappingViewPager;

import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;

/**
 * Binding for R.layout.journey_map_sheet, the nearby-stops sheet. Its root is the sheet itself
 * (bottomSheet), whatever id an include gives it.
 */
public final class JourneyMapSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bottomSheet;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final JourneyMapSheetHeaderBinding header;

  @NonNull
  public final AppCompatTextView stopsErrorMessageTextView;

  @NonNull
  public final WrappingViewPager nearbyStationsViewPager;

  @NonNull
  public final ScrollingPagerIndicator nearbyStationsTabDots;

  @NonNull
  public final AppCompatButton viewMore;

  @NonNull
  public final AppCompatButton tickets;

  @NonNull
  public final AppCompatButton timetable;

  private JourneyMapSheetBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout bottomSheet,
      @NonNull AppCompatImageView image, @NonNull JourneyMapSheetHeaderBinding header,
      @NonNull AppCompatTextView stopsErrorMessageTextView,
      @NonNull WrappingViewPager nearbyStationsViewPager,
      @NonNull ScrollingPagerIndicator nearbyStationsTabDots, @NonNull AppCompatButton viewMore,
      @NonNull AppCompatButton tickets, @NonNull AppCompatButton timetable) {
    this.rootView = rootView;
    this.bottomSheet = bottomSheet;
    this.image = image;
    this.header = header;
    this.stopsErrorMessageTextView = stopsErrorMessageTextView;
    this.nearbyStationsViewPager = nearbyStationsViewPager;
    this.nearbyStationsTabDots = nearbyStationsTabDots;
    this.viewMore = viewMore;
    this.tickets = tickets;
    this.timetable = timetable;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JourneyMapSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps the parent's layout params. With
    // attachToParent true the root is added by hand, so parent must then be non-null.
    View root = inflater.inflate(R.layout.journey_map_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JourneyMapSheetBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id left in `id`.
    int id;
    missingId: {
      // The sheet is the root itself, obtained by cast because findChildViewById only searches
      // below the root. A root that is not a LinearLayout throws ClassCastException.
      LinearLayout bottomSheet = (LinearLayout) rootView;

      // Lookups run in declaration order and stop at the first null; for example, with both image
      // and timetable absent the message names image only.
      id = R.id.image;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // The nested bind checks the header's inner shimmer and, when it is absent, throws naming
      // that inner id rather than header. This runs before the remaining children here are
      // checked.
      JourneyMapSheetHeaderBinding binding_header = JourneyMapSheetHeaderBinding.bind(header);

      id = R.id.stopsErrorMessageTextView;
      AppCompatTextView stopsErrorMessageTextView = ViewBindings.findChildViewById(rootView, id);
      if (stopsErrorMessageTextView == null) {
        break missingId;
      }

      id = R.id.nearbyStationsViewPager;
      WrappingViewPager nearbyStationsViewPager = ViewBindings.findChildViewById(rootView, id);
      if (nearbyStationsViewPager == null) {
        break missingId;
      }

      id = R.id.nearbyStationsTabDots;
      ScrollingPagerIndicator nearbyStationsTabDots = ViewBindings.findChildViewById(rootView, id);
      if (nearbyStationsTabDots == null) {
        break missingId;
      }

      id = R.id.viewMore;
      AppCompatButton viewMore = ViewBindings.findChildViewById(rootView, id);
      if (viewMore == null) {
        break missingId;
      }

      id = R.id.tickets;
      AppCompatButton tickets = ViewBindings.findChildViewById(rootView, id);
      if (tickets == null) {
        break missingId;
      }

      id = R.id.timetable;
      AppCompatButton timetable = ViewBindings.findChildViewById(rootView, id);
      if (timetable == null) {
        break missingId;
      }

      // Every argument has been checked non-null by this point, matching the constructor's
      // @NonNull contract.
      return new JourneyMapSheetBinding((LinearLayout) rootView, bottomSheet, image, binding_header,
          stopsErrorMessageTextView, nearbyStationsViewPager, nearbyStationsTabDots, viewMore,
          tickets, timetable);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
