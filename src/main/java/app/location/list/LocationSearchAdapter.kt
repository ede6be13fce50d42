/*
 * Shows location search results in a RecyclerView and reports taps through a LiveData. ListAdapter
 * diffs each submitted list with LocationViewDataDiffCallback. onCreateViewHolder inflates a
 * LocationItemBinding, and onBindViewHolder passes the current item to bind, which sets the text
 * and icons from the item's source. A tap posts the item's adapter position and the item itself to
 * clickListener, and callers observe it to react.
 */
package app.location.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding3.LocationItemBinding
import app.ids.DrawableResources
import com.obvovik.core.util.bindingAdapterPosition
import com.obvovik.core.domain.model.LocationType
import com.obvovik.core.util.event.Event
import journey.model.LocationViewData

/**
 * Owned and observed by the caller. The adapter only writes to it, wrapping each (position, item)
 * pair in an Event.
 */
class LocationSearchAdapter(
    val clickListener: MutableLiveData<Event<Pair<Int, LocationViewData>>>,
) :
    ListAdapter<LocationViewData, LocationSearchAdapter.LocationViewHolder>(LocationViewDataDiffCallback()) {

    inner class LocationViewHolder(private val binding: LocationItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Holders are recycled, so bind first resets the shared fields (title, folder icon, hidden
         * address), and every branch below sets locationIcon visibility and contentDescription
         * again so no state leaks from an earlier item.
         */
        fun bind(location: LocationViewData) {
            // The title defaults to the alias; Recent, CurrentLocation and unlisted sources
            // replace it with name.
            binding.text.text = location.alias
            binding.folderIcon.visibility =
                if (location.isFolder) View.VISIBLE else View.GONE
            // Set on every bind so that a holder that last showed the Home or Work edit icon goes
            // back to the chevron.
            binding.folderIcon.setImageResource(DrawableResources.ic_drawer_chevron)
            binding.tvStopAddress.visibility = View.GONE
            // bindingAdapterPosition is read when the tap happens, not when the row is bound, so
            // the reported position follows any moves since binding.
            binding.cardItem.setOnClickListener {
                onItemClicked(bindingAdapterPosition, location)
            }
            when (location.source) {
                LocationType.Recent -> {
                    binding.locationIcon.visibility = View.VISIBLE
                    binding.locationIcon.setImageResource(DrawableResources.ic_recent)
                    // The position is taken at bind time, so the third row gets "recent_2".
                    binding.locationIcon.contentDescription = "recent_$bindingAdapterPosition"
                    binding.text.text = location.name
                }
                LocationType.SavedLocation -> {
                    binding.locationIcon.visibility = View.VISIBLE
                    binding.locationIcon.setImageResource(DrawableResources.ic_saved_location)
                    // The address line appears only for a non-empty name, while the title keeps
                    // the alias: alias "Gym" with name "12 High St" shows "Gym" over "12 High St".
                    binding.tvStopAddress.visibility = if (location.name != "") View.VISIBLE else View.GONE
                    binding.tvStopAddress.text = location.name
                    binding.locationIcon.contentDescription = "saved_locations"
                }
                LocationType.SavedJourney -> {
                    binding.locationIcon.visibility = View.VISIBLE
                    binding.locationIcon.setImageResource(DrawableResources.ic_saved_journey)
                    binding.locationIcon.contentDescription = "saved_journeys"
                }

                // With an empty name, the address is hidden and the folder icon is forced visible
                // with the edit icon, overriding the isFolder result; a non-empty name shows the
                // address and leaves the folder icon as isFolder set it.
                LocationType.Home -> {
                    binding.locationIcon.visibility = View.VISIBLE
                    binding.locationIcon.setImageResource(DrawableResources.ic_home)
                    binding.tvStopAddress.visibility = if (location.name != "") View.VISIBLE else View.GONE
                    if (binding.tvStopAddress.visibility == View.GONE) {
                        binding.folderIcon.visibility = View.VISIBLE
                        binding.folderIcon.setImageResource(DrawableResources.ic_edit)
                    }
                    binding.tvStopAddress.text = location.name
                    binding.locationIcon.contentDescription = "home"
                }

                // Same rule as Home: an empty name swaps the folder icon for the edit icon.
                LocationType.Work -> {
                    binding.locationIcon.visibility = View.VISIBLE
                    binding.locationIcon.setImageResource(DrawableResources.ic_work)
                    binding.tvStopAddress.visibility = if (location.name != "") View.VISIBLE else View.GONE
                    if (binding.tvStopAddress.visibility == View.GONE) {
                        binding.folderIcon.visibility = View.VISIBLE
                        binding.folderIcon.setImageResource(DrawableResources.ic_edit)
                    }
                    binding.tvStopAddress.text = location.name
                    binding.locationIcon.contentDescription = "work"
                }

                LocationType.CurrentLocation -> {
                    binding.locationIcon.visibility = View.VISIBLE
                    binding.locationIcon.setImageResource(DrawableResources.ic_current_location)
                    binding.text.text = location.name
                    binding.locationIcon.contentDescription = "current_location_$bindingAdapterPosition"
                }

                else -> {
                    // Any other source hides the leading icon and titles the row with name instead
                    // of alias.
                    binding.locationIcon.visibility = View.GONE
                    binding.text.text = location.name
                    binding.locationIcon.contentDescription = "item_$bindingAdapterPosition"
                }
            }
        }
    }

    /**
     * Setting value directly requires the main thread, which holds here because it runs only from
     * the row's click listener.
     */
    private fun onItemClicked(position: Int, locationViewData: LocationViewData) {
        clickListener.value = Event(Pair(position, locationViewData))
    }

    /**
     * attachToRoot is false because RecyclerView attaches the row itself; the parent is still
     * passed so the layout parameters resolve.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LocationViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return LocationViewHolder(LocationItemBinding.inflate(inflater, parent, false))
    }

    /**
     * getItem reads from the list that ListAdapter currently holds, the last one it finished
     * diffing.
     */
    override fun onBindViewHolder(holder: LocationViewHolder, position: Int) {
        holder.bind(getItem(position))
    }
}
