/*
 * Provides a location search screen: text typed into a `CustomSearchField` goes to a shared
 * favourites view model, its results fill the list, and a tapped result becomes that view model's
 * selected location. `onViewCreated` calls `setupSearchField`, which attaches `sharedViewModel` to
 * the field, stores the field, and then runs `observeChanges`. `observeChanges` removes and
 * re-adds its LiveData observers and rebuilds the click subscription, so it can run again without
 * adding duplicate handlers. `onAttach` performs injection and initializes the view model before
 * any view exists. `disableNavigation` hides the back button, drops the back-pressed callback and
 * re-runs `setSubscriptions`.
 */
package com.obvovik.user.favouritelocationflow.ui.search

import io.reactivex.rxkotlin.addTo
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import com.obvovik.core.common.customviews.CustomSearchField
import com.obvovik.core.common.isOfNavGraph
import com.obvovik.core.common.list.BindableViewHolder
import com.obvovik.core.common.list.ListItem
import com.obvovik.core.common.search.BaseSearchNavigatableFragment
import com.obvovik.core.domain.model.Location
import com.obvovik.core.util.event.EventObserver
import com.obvovik.user.favouritelocationflow.ui.FavouriteOldManageListFragment
import app.locationsearch.FavouriteLocationViewModel as FavouritesSharedViewModel
import app.databinding.SearchFieldBinding
import app.favourites.di.injectSearchFragment
import app.favourites.item.FavouriteLocationSearchItem
import resources.ViewIds
import ui.viewholders.RecentLocationViewHolder

class FavouriteLocationSearchFragment : FavouriteOldManageListFragment<SearchFieldBinding>(),
    BaseSearchNavigatableFragment {

    /**
     * Passing false keeps the inflated view out of `container`; the framework attaches the
     * returned root itself.
     */
    override fun getLayoutId(inflater: LayoutInflater, container: ViewGroup?): SearchFieldBinding {
        return SearchFieldBinding.inflate(inflater, container, false)
    }

    /**
     * Assigned only in `setupSearchField`, so calling `getSearchField`, `setHint`, `setSearchText`
     * or `observeChanges` before `onViewCreated` throws.
     */
    lateinit var searchInput: CustomSearchField

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupSearchField(view)
    }

    /**
     * `setupSearchField` stores `sharedViewModel` in the field, and this cast fails with
     * `ClassCastException` if a view model of another type is put there.
     */
    override fun getSearchSharedViewModel(): FavouritesSharedViewModel =
        searchInput.viewModel as FavouritesSharedViewModel

    /**
     * Can run more than once. Observers registered with the fragment itself or viewLifecycleOwner
     * as owner are removed before being observed again with viewLifecycleOwner.
     */
    override fun observeChanges() {
        // If the view or the back button is absent, the `?.` chain simply does nothing.
        view?.findViewById<View?>(ViewIds.searchBackButton)
            ?.setOnClickListener { navigateBack() }

        (searchInput.viewModel as FavouritesSharedViewModel).selectedLocation.removeObservers(viewLifecycleOwner)
        (searchInput.viewModel as FavouritesSharedViewModel).selectedLocation.observe(
            viewLifecycleOwner
        ) {
            // Every change to the selected location reaches `onPlaceSelected`, which starts a new
            // search with an empty query.
            onPlaceSelected(
                it
            )
        }
        (searchInput.viewModel as FavouritesSharedViewModel).searchResults.removeObservers(this)
        (searchInput.viewModel as FavouritesSharedViewModel).searchResults.removeObservers(viewLifecycleOwner)
        (searchInput.viewModel as FavouritesSharedViewModel).searchResults.observe(viewLifecycleOwner) {
            // Each result list replaces the adapter items wholesale.
            submitResults(
                it
            )
        }

        // Search progress is observed without any visible reaction
        searchInput.searchInProgress.removeObservers(viewLifecycleOwner)
        searchInput.searchInProgress.observe(
            viewLifecycleOwner,
            EventObserver {
            }
        )
        // Clearing `subscriptions` disposes the previous click handler, so a second call does not
        // set the selected location twice for one tap.
        subscriptions.clear()
        listAdapter.itemClicks.filter { it is FavouriteLocationSearchItem }
            .map { it as FavouriteLocationSearchItem }.subscribe {
                (searchInput.viewModel as FavouritesSharedViewModel).selectedLocation.value = it.location
                // Outside the favourite-location nav graph, picking a result goes back to the
                // previous screen; inside it, the screen stays open.
                if (!isOfNavGraph(ViewIds.favouriteLocationNavGraph)) {
                    navigateBack()
                }
            }.addTo(subscriptions)
    }

    /**
     * Every view type maps to `RecentLocationViewHolder`.
     */
    override fun getHolders(): (views: View, viewtype: Int) -> BindableViewHolder<ListItem> =
        { view, viewType ->
            when (viewType) {
                else -> RecentLocationViewHolder(view)
            }
        }

    override fun getSearchField(): CustomSearchField = searchInput

    override fun getRecyclerViewId(): Int = ViewIds.searchRecyclerView

    override fun screenName(): String {
        return "Favorite Location Search"
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // If the host activity is not an `AppCompatActivity`, the method returns early without
        // injecting or initializing the view model.
        val appCompatActivity = activity as? AppCompatActivity ?: return
        injectSearchFragment(
            appCompatActivity
        )
        // This runs only after the injection above, so the view model it initializes comes from
        // the injected graph.
        initializeViewModel()
    }

    private fun setupSearchField(view: View) {
        // The local variable shadows the property until the assignment below, and `observeChanges`
        // must run after that assignment because it reads the property.
        val searchInput: CustomSearchField = binding.searchField
        searchInput.addTextChangeListener()
        searchInput.viewModel = sharedViewModel
        this.searchInput = searchInput
        observeChanges()
    }

    private fun submitResults(it: List<ListItem>) {
        listAdapter.items = it.toMutableList()
    }

    private fun onPlaceSelected(it: Location?) {
        // The location argument is not read here; only the query is reset.
        sharedViewModel.searchPlace("")
    }

    override fun setHint(hint: String?) {
        // A null hint leaves the field's current hint unchanged.
        hint?.let {
            searchInput.setHint(hint)
        }
    }

    override fun setSearchText(textInput: String) {
        searchInput.setText(textInput)
    }

    override fun disableNavigation() {
        view?.findViewById<View?>(ViewIds.searchBackButton)?.visibility = View.GONE
        // Once the callback is removed, this fragment no longer handles the system back press;
        // `setSubscriptions` then runs with no saved state.
        backPressedCallback.remove()
        setSubscriptions(null)
    }

    override fun initCommonUpdates() {
    }
}
