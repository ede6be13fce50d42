/*
 * Binds a search results screen with a CoordinatorLayout root: navigation buttons, two search
 * fields, a title, filter and count views, a refreshable results list and four included
 * sub-layouts. inflate creates and optionally attaches the root, and bind resolves fifteen child
 * ids in a fixed order, stopping at the first absent one and reporting its resource name. Each
 * included sub-layout (searchBar, includedToolbar, includedFooter, includedList) is wrapped by its
 * own binding class right after it is found. That class's bind checks the sub-layout's internal
 * views before the outer walk continues. Only when every lookup succeeds is the root cast and the
 * binding built.
 */
package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvovik.core.common.customviews.CustomRecyclerView;
import com.obvovik.core.common.customviews.CustomSearchField;

import app.ids.ResourceIds;

public final class SearchResultsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppCompatImageView backButton;

  /**
   * Binding of the included layout found under the searchBar id, built by TextInputBinding.bind;
   * its root is that included view.
   */
  @NonNull
  public final TextInputBinding searchBar;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final CustomSearchField searchField;

  @NonNull
  public final LinearLayout filterContainer;

  @NonNull
  public final TwoLineItemBinding includedToolbar;

  @NonNull
  public final TextView resultCountText;

  /**
   * Looked up with the shared iconView id. Ids are searched only under this root, so the same id
   * in other layouts does not clash.
   */
  @NonNull
  public final ImageView emptyIcon;

  @NonNull
  public final IncludedLayoutBinding includedFooter;

  @NonNull
  public final IncludedListBinding includedList;

  /**
   * A second CustomSearchField with its own id; it and searchField are separate views, and both
   * are required.
   */
  @NonNull
  public final CustomSearchField secondSearchField;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final CustomRecyclerView resultsList;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final AppCompatImageView closeButton;

  private SearchResultsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppCompatImageView backButton, @NonNull TextInputBinding searchBar,
      @NonNull AppCompatTextView titleText, @NonNull CustomSearchField searchField,
      @NonNull LinearLayout filterContainer, @NonNull TwoLineItemBinding includedToolbar,
      @NonNull TextView resultCountText, @NonNull ImageView emptyIcon,
      @NonNull IncludedLayoutBinding includedFooter, @NonNull IncludedListBinding includedList,
      @NonNull CustomSearchField secondSearchField, @NonNull ConstraintLayout contentLayout,
      @NonNull CustomRecyclerView resultsList, @NonNull SwipeRefreshLayout refreshLayout,
      @NonNull AppCompatImageView closeButton) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.searchBar = searchBar;
    this.titleText = titleText;
    this.searchField = searchField;
    this.filterContainer = filterContainer;
    this.includedToolbar = includedToolbar;
    this.resultCountText = resultCountText;
    this.emptyIcon = emptyIcon;
    this.includedFooter = includedFooter;
    this.includedList = includedList;
    this.secondSearchField = secondSearchField;
    this.contentLayout = contentLayout;
    this.resultsList = resultsList;
    this.refreshLayout = refreshLayout;
    this.closeButton = closeButton;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchResultsBinding inflate(@NonNull LayoutInflater inflater) {
    // Overload without a parent: the root has no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchResultsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so the inflated root is returned, not parent. The manual addView after it
    // requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(ResourceIds.LayoutIds2.searchResults, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchResultsBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id left in `id`.
    int id;
    // The id variable tracks the lookup in progress. For example, if resultsList and closeButton
    // are both absent, the block exits at resultsList, so only that id is named in the error and
    // closeButton is never searched.
    missingId: {
      id = ResourceIds.ViewIds.backButton;
      AppCompatImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.searchBar;
      View searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }
      // TextInputBinding.bind may throw for an id inside the search bar layout before titleText
      // and every later view are looked up. TextInputBinding also uses its root as contentLayout.
      TextInputBinding binding_searchBar = TextInputBinding.bind(searchBar);

      id = ResourceIds.ViewIds.searchTitleText;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.searchField;
      CustomSearchField searchField = ViewBindings.findChildViewById(rootView, id);
      if (searchField == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.filterContainer;
      LinearLayout filterContainer = ViewBindings.findChildViewById(rootView, id);
      if (filterContainer == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.includedToolbar;
      View includedToolbar = ViewBindings.findChildViewById(rootView, id);
      if (includedToolbar == null) {
        break missingId;
      }
      // TwoLineItemBinding wraps the toolbar include; its checks run between filterContainer and
      // resultCountText in the lookup order.
      TwoLineItemBinding binding_includedToolbar = TwoLineItemBinding.bind(includedToolbar);

      id = ResourceIds.ViewIds.resultCountText;
      TextView resultCountText = ViewBindings.findChildViewById(rootView, id);
      if (resultCountText == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.iconView;
      ImageView emptyIcon = ViewBindings.findChildViewById(rootView, id);
      if (emptyIcon == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.includedFooter;
      View includedFooter = ViewBindings.findChildViewById(rootView, id);
      if (includedFooter == null) {
        break missingId;
      }
      // IncludedLayoutBinding and IncludedListBinding each check their own layouts, in this order,
      // so absent views there are reported by those classes.
      IncludedLayoutBinding binding_includedFooter = IncludedLayoutBinding.bind(includedFooter);

      id = ResourceIds.ViewIds.includedList;
      View includedList = ViewBindings.findChildViewById(rootView, id);
      if (includedList == null) {
        break missingId;
      }
      IncludedListBinding binding_includedList = IncludedListBinding.bind(includedList);

      id = ResourceIds.ViewIds.secondSearchField;
      CustomSearchField secondSearchField = ViewBindings.findChildViewById(rootView, id);
      if (secondSearchField == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.searchContentLayout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.resultsList;
      CustomRecyclerView resultsList = ViewBindings.findChildViewById(rootView, id);
      if (resultsList == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.searchRefreshLayout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.closeButton;
      AppCompatImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      // The CoordinatorLayout cast happens only here, after all fifteen lookups, so a root of
      // another type fails with ClassCastException rather than a missing-view error.
      return new SearchResultsBinding((CoordinatorLayout) rootView, backButton, binding_searchBar,
          titleText, searchField, filterContainer, binding_includedToolbar, resultCountText,
          emptyIcon, binding_includedFooter, binding_includedList, secondSearchField, contentLayout,
          resultsList, refreshLayout, closeButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message joins the fixed prefix with the name from getResourceName, giving
    // package:type/entry for the id left by the failed lookup.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
