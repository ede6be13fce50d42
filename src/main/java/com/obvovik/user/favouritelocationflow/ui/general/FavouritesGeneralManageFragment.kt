/*
 * Shows the saved general locations under a text header. A tap opens the add or edit screen that
 * fits the row, and a swipe deletes the location. onAttach runs injectGeneralManageFragment and
 * initializeViewModel, onViewCreated hides the back button and starts loading, and
 * setSubscriptions wires the data and user events. Rows flow from viewModel.favourites through
 * updateItems into listAdapter. Taps and swipes go out through sharedViewModel, whose locationType
 * and selectedLocation carry the choice to the next screen. Rx subscriptions are added to the
 * subscriptions container.
 */
package com.obvovik.user.favouritelocationflow.ui.general

import io.reactivex.rxkotlin.addTo
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import com.obvovik.core.base.BaseListContainer
import com.obvovik.core.common.list.BindableViewHolder
import com.obvovik.core.common.list.ListItem
import com.obvovik.core.common.navigateWithGlobalAction
import com.obvovik.core.domain.model.LocationType
import com.obvovik.core.util.event.EventObserver
import com.obvovik.core.util.showSuccessToast
import com.obvovik.user.favouritelocationflow.ui.FavouriteManageListFragment
import app.databinding.ToolbarRecyclerBinding
import app.favourites.di.injectGeneralManageFragment
import favourites.viewmodel.FavouritesViewModel
import app.favourites.item.FavouritesGeneralManageItem
import app.favourites.item.TextItem
import resources.R

class FavouritesGeneralManageFragment : FavouriteManageListFragment(), BaseListContainer {

    override fun screenName() = "Favorites"

    override val titleResId: Int = R.string.favourites_manage_title
    /**
     * This screen has no common updates, unlike the journeys screen, which passes the shared
     * destination.
     */
    override fun initCommonUpdates() = Unit
    // Back navigation from this screen is always animated
    override fun navigateBack(animated: Boolean) {
        super.navigateBack(true)
    }

    /**
     * Must be assigned before onViewCreated calls loadFavourites. Otherwise Kotlin throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModel: FavouritesViewModel

    override fun hasSwipeToDelete() = true

    override fun getHolders(): (View, Int) -> BindableViewHolder<ListItem> = FavouritesGeneralHolderFactory

    override fun initializeViewModel() {
        super.initializeViewModel()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        (activity as? AppCompatActivity)?.let {
            injectGeneralManageFragment(it)
            initializeViewModel()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (binding as ToolbarRecyclerBinding).backButton.visibility = View.GONE
        // Loading starts only after the view exists, so updateItems can safely call getString and
        // touch the adapter.
        viewModel.loadFavourites()
    }

    override fun setSubscriptions(savedInstanceState: Bundle?) {
        super.setSubscriptions(savedInstanceState)
        // The event's second value chooses the text: true gives the "added" message and false
        // gives the "deleted" message, each prefixed through buildMessage.
        sharedViewModel.locationEvents.observe(this, EventObserver {
            showSuccessToast(buildMessage(if (it.second) {
                R.string.favourite_added
            } else {
                R.string.favourite_deleted
            }))
        })

        // Here true means adding failed. Any other error shows the generic message.
        sharedViewModel.errorEvents.observe(this, EventObserver {
            showSuccessToast(buildMessage(if (it.second) {
                R.string.favourite_add_error
            } else {
                R.string.something_went_wrong
            }))
        })

        // Each emission replaces the whole adapter list through updateItems.
        viewModel.favourites.observe(this, Observer(::updateItems))

        // Filtering before mapping drops clicks on the TextItem header, so only favourite rows
        // reach onItemClick.
        listAdapter.itemClicks.filter(FavouritesGeneralClickFilter).map(FavouritesGeneralClickMapper).subscribe { onItemClick(it) }.addTo(subscriptions)

        // The same filter keeps the header from reaching onItemSwipe, so it can never be deleted.
        listAdapter.itemSwipes.filter(FavouritesGeneralSwipeFilter).map(FavouritesGeneralSwipeMapper).subscribe { onItemSwipe(it) }.addTo(subscriptions)

    }

    /**
     * Fills format_string with the "general" label and the given message, for example the general
     * label plus the favourite_added text.
     */
    private fun buildMessage(resId: Int): String {
        return getString(R.string.format_string, getString(R.string.general), getString(resId))
    }

    private fun updateItems(favourites: List<FavouritesGeneralManageItem>) {
        // The header always sits at index 0, so favourites start at index 1. With no favourites,
        // the list still holds the header.
        listAdapter.items = (listOf(TextItem(getString(R.string.saved_locations))) + favourites).toMutableList()
    }

    // The row's icon tells which kind of favourite was tapped
    private fun onItemClick(item: FavouritesGeneralManageItem) {
        with(sharedViewModel) {
            // Icons other than these four are ignored, so the tap does nothing.
            when (item.icon) {
                // Home and work rows pass their current location to the autocomplete screen for
                // editing.
                R.drawable.ic_home_24dp -> {
                    locationType = LocationType.Home
                    selectedLocation.value = item.location
                    navigateTo(R.id.addFavouritesAutoCompleteFragment)
                }
                R.drawable.ic_work_24dp -> {
                    locationType = LocationType.Work
                    selectedLocation.value = item.location
                    navigateTo(R.id.addFavouritesAutoCompleteFragment)
                }
                // The add row clears any selection and opens the map editor for a new saved
                // location.
                R.drawable.ic_favourite_add -> {
                    locationType = LocationType.SavedLocation
                    selectedLocation.value = null
                    navigateTo(R.id.addFavouritesEditMapFragment)
                }
                // locationType is left as it was, so it keeps whatever an earlier tap set.
                R.drawable.ic_location_24dp -> {
                    selectedLocation.value = null
                    navigateTo(R.id.addFavouritesMapFragment)
                }
            }
        }
    }

    private fun navigateTo(destId: Int) = navigateWithGlobalAction(destId)

    private fun onItemSwipe(item: FavouritesGeneralManageItem) {
        // The list is reloaded right after the delete call so the screen shows a fresh result from
        // the view model.
        sharedViewModel.deleteLocation(item.location, false)
        viewModel.loadFavourites()
    }

}
