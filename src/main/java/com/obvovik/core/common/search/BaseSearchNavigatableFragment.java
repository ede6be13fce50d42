package com.obvovik.core.common.search;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.obvovik.core.common.customviews.CustomSearchField;

import java.util.List;

/**
 * A search screen shown inside a search sheet's navigation host (BottomSheetNavigatableSearchView)
 * or a search activity. The host reaches the screen's search field, list and shared view model
 * through it (from Kotlin as the properties searchField and searchSharedViewModel).
 */
public interface BaseSearchNavigatableFragment {

    /**
     * The view model shared by the destinations of the search graph; callers cast it to its type.
     */
    Object getSearchSharedViewModel();

    CustomSearchField getSearchField();

    void setSearchText(String text);

    void setHint(String hint);

    void observeChanges();

    /**
     * Navigates within the search graph.
     */
    default void navigateTo(int id) {
        NavHostFragment.findNavController((Fragment) this).navigate(id);
    }

    /**
     * Called when the screen is the root of a sheet, where there is nothing to go back to.
     */
    default void disableNavigation() {
    }

    default void setAdapter(RecyclerView.Adapter<?> adapter) {
    }

    default void submitList(List<?> services) {
    }
}
