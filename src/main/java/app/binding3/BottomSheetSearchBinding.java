/*
 * Wraps a layout whose root is itself the search view, so the binding holds one view under two
 * names. inflate builds the view detached and hands it to bind, which checks for null and casts;
 * no child lookup by id happens.
 */
package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obvovik.core.common.search.BottomSheetNavigatableSearchView;

import app.ids.ResourceIds;

public final class BottomSheetSearchBinding implements ViewBinding {
  @NonNull
  private final BottomSheetNavigatableSearchView rootView;

  @NonNull
  public final BottomSheetNavigatableSearchView searchView;

  private BottomSheetSearchBinding(@NonNull BottomSheetNavigatableSearchView rootView,
      @NonNull BottomSheetNavigatableSearchView searchView) {
    this.rootView = rootView;
    this.searchView = searchView;
  }

  @Override
  @NonNull
  public BottomSheetNavigatableSearchView getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the new view rather than parent, while parent still
    // supplies layout params. addView below attaches it only when asked, so parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(ResourceIds.LayoutIds2.bottomSheetSearch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetSearchBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    BottomSheetNavigatableSearchView searchView = (BottomSheetNavigatableSearchView) rootView;

    return new BottomSheetSearchBinding((BottomSheetNavigatableSearchView) rootView, searchView);
  }
}
