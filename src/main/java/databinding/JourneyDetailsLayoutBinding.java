/*
 * Holds typed references to the journey details screen: the hero image, close icon, progress bar
 * and action button, plus the nested bottom sheet group. The outer constructor resolves its own
 * views and builds BottomSheet from the same root, so both search one view tree with findViewById.
 * All lookups happen once, at construction.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.obvovik.R;

/**
 * Binding for R.layout.journey_details_layout (JourneyDetailsActivity). The map is a fragment tag,
 * found by R.id.map; the legs list sits in the bottom sheet.
 */
public final class JourneyDetailsLayoutBinding implements ViewBinding {
  @NonNull private final View rootView;
  @NonNull public final AppCompatImageView heroImage;
  @NonNull public final AppCompatImageView closeIcon;
  @NonNull public final BottomSheet bottomSheet;
  @NonNull public final ProgressBar progressBar;
  @NonNull public final AppCompatButton actionButton;

  /** The bottom sheet (its behaviour is on contentLayout) and the list in it. */
  public static final class BottomSheet {
    @NonNull public final ConstraintLayout contentLayout;
    @NonNull public final RecyclerView recyclerView;

    /**
     * Searches from the outer layout's root rather than from the sheet. These ids must therefore
     * be unique across the whole screen for the sheet's own views to be the ones found.
     */
    BottomSheet(@NonNull View rootView) {
      contentLayout = rootView.findViewById(R.id.contentLayout);
      recyclerView = rootView.findViewById(R.id.recyclerView);
    }
  }

  private JourneyDetailsLayoutBinding(@NonNull View rootView) {
    this.rootView = rootView;
    heroImage = rootView.findViewById(R.id.heroImage);
    closeIcon = rootView.findViewById(R.id.closeIcon);
    bottomSheet = new BottomSheet(rootView);
    progressBar = rootView.findViewById(R.id.progressBar);
    actionButton = rootView.findViewById(R.id.actionButton);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static JourneyDetailsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JourneyDetailsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, LayoutInflater.inflate returns the parent rather than the inflated
    // layout, so rootView and all lookups then start from the parent.
    return new JourneyDetailsLayoutBinding(inflater.inflate(R.layout.journey_details_layout, parent, attachToParent));
  }
}
