/*
 * Lists favourite journeys. A tap resolves a journey through the shared view model and a swipe
 * deletes it. When hosted in an AppCompatActivity, onAttach runs injectJourneysFragment and
 * initializeViewModel. onViewCreated starts loading, and setSubscriptions feeds journeysLiveData
 * into updateItems and routes adapter clicks and swipes through the journey filters and mappers.
 * Rx subscriptions go into the subscriptions container.
 */
package com.obvovik.user.favouritelocationflow.ui.journey

import io.reactivex.rxkotlin.addTo
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import com.obvovik.core.common.list.BindableViewHolder
import com.obvovik.core.common.list.ListItem
import com.obvovik.user.favouritelocationflow.ui.FavouriteManageListFragment
import app.favourites.di.injectJourneysFragment
import favourites.ui.FavouritesViewModel as FavouriteJourneysViewModel
import app.favourites.item.FavouriteJourneyItem
import app.favourites.item.TextItem
import resources.R

class FavouriteJourneysFragment : FavouriteManageListFragment() {

    override fun screenName() = "Favorite Journeys"

    /**
     * Must be set before onViewCreated calls loadFavourites, or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModel: FavouriteJourneysViewModel

    override val titleResId: Int = R.string.favourite_journeys_title
    /**
     * Hands the shared destination to the base class overload.
     */
    override fun initCommonUpdates() = initCommonUpdates(sharedViewModel.destination)
    override fun getHolders(): (View, Int) -> BindableViewHolder<ListItem> = FavouriteJourneysHolderFactory
    override fun hasSwipeToDelete() = true

    override fun initializeViewModel() {
        super.initializeViewModel()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        (activity as? AppCompatActivity)?.let {
            injectJourneysFragment(it)
            initializeViewModel()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.loadFavourites()
    }

    override fun setSubscriptions(savedInstanceState: Bundle?) {
        super.setSubscriptions(savedInstanceState)
        viewModel.journeysLiveData.observe(this, Observer(::updateItems))
        listAdapter.itemClicks.filter(FavouriteJourneysClickFilter).map(FavouriteJourneysClickMapper).subscribe {
            // The tapped journey goes to the shared view model. This screen does not navigate
            // itself.
            sharedViewModel.resolveJourney(it)
        }.addTo(subscriptions)
        listAdapter.itemSwipes.filter(FavouriteJourneysSwipeFilter).map(FavouriteJourneysSwipeMapper).subscribe {
            // Deletion goes to this screen's view model, and no reload is requested here.
            viewModel.deleteFavourite(it)
        }.addTo(subscriptions)
    }

    // The header is only shown when the screen is part of the navigation graph
    private fun updateItems(favourites: List<FavouriteJourneyItem>) {
        with(listAdapter) {
            clear()
            // Inside the nav graph, three favourites give four rows with the header first. Outside
            // it, the same three give three rows, starting at index 0.
            items = (((if (isInNavGraph) {
                listOf(TextItem(getString(R.string.favourites_title)))
            } else {
                emptyList<FavouriteJourneyItem>()
            }) + favourites).toMutableList())
        }

    }

}
