/*
 * Binds a saved journey row with the journey name as primary text, the origin below it and the
 * destination as the title. An end that is the current location shows a localized label instead of
 * its stored name, and tapping the row sends the item to the clicks callback.
 */
package ui.viewholders

import android.view.View
import app.databinding.ImageTextLayoutBinding
import app.favourites.item.FavouriteJourneyItem
import com.obvovik.core.common.list.BindableViewHolder
import com.obvovik.core.common.list.ListItem
import com.obvovik.core.domain.model.LocationType
import resources.StringResources

class FavouriteJourneyViewHolder(view: View) : BindableViewHolder<ListItem>(view) {

    private val recentJourneyBinding = ImageTextLayoutBinding.bind(view)

    private fun dispatchClick(
        clicks: (ListItem) -> Unit,
        item: FavouriteJourneyItem,
        view: View
    ) {
        clicks(item)
    }

    fun bindItem(
        item: FavouriteJourneyItem,
        index: Int,
        count: Int,
        clicks: (ListItem) -> Unit
    ) {
        with(recentJourneyBinding) {
            primaryText.text = item.journey.name
            // The check uses the location type, not the name, so a current-location origin shows
            // the same string whatever name it stores.
            secondaryText.text =
                if (item.journey.origin.locationType == LocationType.CurrentLocation)
                    context.getString(StringResources.currentLocation) else item.journey.origin.name
            titleText.text =
                if (item.journey.destination.locationType == LocationType.CurrentLocation)
                    context.getString(StringResources.currentLocation) else item.journey.destination.name
            root.setOnClickListener {
                dispatchClick(clicks, item, it)
            }
        }
    }

    override fun bindView(
        item: ListItem,
        index: Int,
        count: Int,
        clicks: (ListItem) -> Unit
    ) {
        // Throws ClassCastException unless the row is a FavouriteJourneyItem.
        bindItem(item as FavouriteJourneyItem, index, count, clicks)
    }
}
