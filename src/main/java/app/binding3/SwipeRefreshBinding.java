/*
 * Binds a ConstraintLayout screen combining an icon, an included search header, a list container
 * with a swipe-to-refresh CustomRecyclerView, a details area with title and subtitle, a button row
 * and a status text. inflate creates and optionally attaches the root; bind then resolves ten
 * child ids in a fixed order, wrapping the included header in IncludedHeaderBinding. The first
 * absent id stops the walk and is named in a NullPointerException. The root cast and constructor
 * run only after every view was found.
 */
package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvovik.core.common.customviews.CustomRecyclerView;

import app.ids.ResourceIds;

public final class SwipeRefreshBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView iconView;

  /**
   * Wrapper for the included header found under the includedSearch id. Its root is that included
   * view, and its own fields are checked by IncludedHeaderBinding.bind.
   */
  @NonNull
  public final IncludedHeaderBinding includedSearch;

  @NonNull
  public final LinearLayout listContainer;

  @NonNull
  public final CustomRecyclerView itemsList;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  /**
   * A ConstraintLayout nested under the root, distinct from rootView even though both share the
   * type.
   */
  @NonNull
  public final ConstraintLayout detailsLayout;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final LinearLayout buttonContainer;

  @NonNull
  public final TextView statusText;

  private SwipeRefreshBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView iconView, @NonNull IncludedHeaderBinding includedSearch,
      @NonNull LinearLayout listContainer, @NonNull CustomRecyclerView itemsList,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull ConstraintLayout detailsLayout,
      @NonNull AppCompatTextView titleText, @NonNull AppCompatTextView subtitleText,
      @NonNull LinearLayout buttonContainer, @NonNull TextView statusText) {
    this.rootView = rootView;
    this.iconView = iconView;
    this.includedSearch = includedSearch;
    this.listContainer = listContainer;
    this.itemsList = itemsList;
    this.refreshLayout = refreshLayout;
    this.detailsLayout = detailsLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.buttonContainer = buttonContainer;
    this.statusText = statusText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SwipeRefreshBinding inflate(@NonNull LayoutInflater inflater) {
    // Overload for callers that attach the root themselves; with no parent, the root gets no
    // container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SwipeRefreshBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so inflate returns the new root rather than parent. addView then attaches
    // it, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(ResourceIds.LayoutIds2.swipeRefresh, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwipeRefreshBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id left in `id`.
    int id;
    // Only the first absent view is reported. For example, if listContainer is missing, id holds
    // listContainer's id at exit and the seven later views are never searched.
    missingId: {
      id = ResourceIds.ViewIds.swipeIconView;
      AppCompatImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.includedSearch;
      View includedSearch = ViewBindings.findChildViewById(rootView, id);
      if (includedSearch == null) {
        break missingId;
      }
      // IncludedHeaderBinding.bind can throw for an id inside the header layout, before
      // listContainer is looked up.
      IncludedHeaderBinding binding_includedSearch = IncludedHeaderBinding.bind(includedSearch);

      id = ResourceIds.ViewIds.listContainer;
      LinearLayout listContainer = ViewBindings.findChildViewById(rootView, id);
      if (listContainer == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.swipeItemsList;
      CustomRecyclerView itemsList = ViewBindings.findChildViewById(rootView, id);
      if (itemsList == null) {
        break missingId;
      }

      // The refresh layout is a required view separate from itemsList; both must exist for the
      // binding to be built.
      id = ResourceIds.ViewIds.swipeRefreshLayout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.detailsLayout;
      ConstraintLayout detailsLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailsLayout == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.titleText;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.subtitleText;
      AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.buttonContainer;
      LinearLayout buttonContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonContainer == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.statusText;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      // The root cast comes after all ten lookups, so a root that is not a ConstraintLayout fails
      // with ClassCastException only once every child was found.
      return new SwipeRefreshBinding((ConstraintLayout) rootView, iconView, binding_includedSearch,
          listContainer, itemsList, refreshLayout, detailsLayout, titleText, subtitleText,
          buttonContainer, statusText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The resource name from getResourceName identifies the id left by the failed lookup.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
