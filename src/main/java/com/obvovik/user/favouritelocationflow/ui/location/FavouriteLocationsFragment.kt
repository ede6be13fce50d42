/*
 * Shows the user's favourite locations as a list, with an optional hint row at the top, and sends
 * taps and swipes to the shared view model or to the edit screen. The injected view model loads
 * favourites, and its `locations` LiveData feeds `submitItems`, which rebuilds the adapter
 * contents on every emission. A loading event from `sharedViewModel` with the value true calls
 * `openJalviTor`. Adapter clicks and swipes are Rx streams whose subscriptions are added to
 * `subscriptions`. Injection runs in `onAttach` before `super.onAttach`.
 */
package com.obvovik.user.favouritelocationflow.ui.location

import io.reactivex.rxkotlin.addTo
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import androidx.appcompat.app.AppCompatActivity
import com.obvovik.core.common.isOfNavGraph
import com.obvovik.core.common.list.BindableViewHolder
import com.obvovik.core.common.list.ListItem
import com.obvovik.core.common.navigateWithGlobalAction
import com.obvovik.core.util.event.EventObserver
import com.obvovik.user.favouritelocationflow.ui.FavouriteManageListFragment
import app.favourites.di.injectLocationsFragment
import app.favourites.item.DefaultListItem
import app.favourites.item.FavouriteLocationItem
import app.favourites.item.TextItem
import app.favourites.FavouritesViewModel as FavouriteLocationsViewModel
import resources.LayoutIds
import resources.StringResources
import resources.ViewIds
import ui.viewholders.AliasViewHolder
import ui.viewholders.ItemClickViewHolder
import ui.viewholders.TextViewHolder

class FavouriteLocationsFragment : FavouriteManageListFragment() {
    /**
     * This is a lateinit property, so reading it before it is assigned throws
     * `UninitializedPropertyAccessException`.
     */
    lateinit var viewModel: FavouriteLocationsViewModel

    override val titleResId: Int
        get() = StringResources.favouriteLocationsTitle

    /**
     * The view type is matched against layout ids, so every item the adapter shows must report one
     * of the three layouts listed here.
     */
    override fun getHolders(): (view: View, viewType: Int) -> BindableViewHolder<ListItem> =
        { view, viewType ->
            when (viewType) {
                LayoutIds.textItem -> TextViewHolder(view)
                LayoutIds.aliasItem -> AliasViewHolder(view)
                LayoutIds.clickItem -> ItemClickViewHolder(view)
                else -> TODO()
            }
        }

    override fun setSubscriptions(savedInstanceState: Bundle?) {
        super.setSubscriptions(savedInstanceState)
        viewModel.loadFavourites()
        // Each emission replaces the whole list rather than merging it with the rows already
        // shown.
        viewModel.locations.observe(this) {
            submitItems(it)
        }

        sharedViewModel.loading.observe(this, EventObserver {
            onRefreshRequested(it)
        })

        listAdapter.itemClicks.subscribe {
            // Branch order matters here: the check that the fragment is outside the nav graph must
            // come before the plain `FavouriteLocationItem` branch, or every favourite would open
            // the edit screen.
            when {
                it is DefaultListItem -> {
                    // Clears the selection so that the edit screen opens with no selected
                    // location.
                    sharedViewModel.selectedLocation.value = null
                    navigateWithGlobalAction(ViewIds.editFavouriteLocationAction)
                }

                // Outside the favourite-location nav graph, a tap resolves the location through
                // the shared view model and does not open the edit screen.
                it is FavouriteLocationItem && !isOfNavGraph(ViewIds.favouriteLocationNavGraph) -> {
                    sharedViewModel.resolveLocation(it)
                }

                it is FavouriteLocationItem -> {
                    sharedViewModel.selectedLocation.value = it.location
                    navigateWithGlobalAction(ViewIds.editFavouriteLocationAction)
                }
            }
        }.addTo(subscriptions)

        // The filter drops swipes on hint rows and default items, so the cast in `map` cannot
        // fail, and only favourites are deleted.
        listAdapter.itemSwipes.filter { it is FavouriteLocationItem }
            .map { it as FavouriteLocationItem }.subscribe {
                sharedViewModel.deleteLocation(it.location, false)
            }.addTo(subscriptions)
    }

    override fun screenName(): String = "Favorite Locations"

    override fun initializeViewModel() {
        super.initializeViewModel()
    }

    /**
     * Returning true turns on the swipe gesture whose events arrive through `itemSwipes` in
     * `setSubscriptions`.
     */
    override fun hasSwipeToDelete(): Boolean {
        return true
    }

    override fun initCommonUpdates() {
        initCommonUpdates(viewModel.destination)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.loadFavourites()
        // The listener removes itself on the first global layout pass, so its body runs only once
        // for each view.
        view.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Remove the listener to prevent multiple calls
                view.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        })
    }

    override fun onAttach(context: Context) {
        activity.let {
            // The injection happens before `super.onAttach`, so it is already done when the base
            // class's attach logic runs.
            injectLocationsFragment(it as AppCompatActivity)
        }
        super.onAttach(context)
    }

    private fun submitItems(list: List<ListItem>) {
        listAdapter.clear()
        // For example, inside the nav graph with two favourites the adapter gets three rows: the
        // hint text, then the two favourites. Outside the graph it gets just the two favourites.
        val hintList = if (isInNavGraph) {
            listOf(TextItem(getString(StringResources.favouriteLocationsHint)))
        } else {
            emptyList()
        }
        listAdapter.items = (hintList + list).toMutableList()
    }

    private fun onRefreshRequested(refresh: Boolean) {
        // A false event is ignored.
        if (refresh) {
            viewModel.openJalviTor()
        }
    }
}
