package app.location.list

import androidx.recyclerview.widget.DiffUtil
import journey.model.LocationViewData

/**
 * Rows of the location search are the same item when their ids match, and unchanged when all
 * their data matches.
 */
class LocationViewDataDiffCallback : DiffUtil.ItemCallback<LocationViewData>() {
    override fun areItemsTheSame(oldItem: LocationViewData, newItem: LocationViewData): Boolean =
        oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: LocationViewData, newItem: LocationViewData): Boolean =
        oldItem == newItem
}
