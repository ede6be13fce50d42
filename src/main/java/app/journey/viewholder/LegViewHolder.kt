/*
 * Binds a leg header row by copying the item's origin, destination and duration text into the
 * layout.
 */
package app.journey.viewholder

import android.view.View
import app.binding3.LegBinding
import app.warning.JourneyDetailsHandleViewData
import com.obvovik.core.common.list.BindableViewHolder
import com.obvovik.core.common.list.ListItem

class LegViewHolder(v: View) : BindableViewHolder<ListItem>(v) {

    private val binding = LegBinding.bind(v)

    override fun bindView(
        item: ListItem,
        position: Int,
        size: Int,
        clicks: (ListItem) -> Unit
    ) {
        // Throws ClassCastException if the item is not JourneyDetailsHandleViewData.
        with(item as JourneyDetailsHandleViewData) {
            bindLeg(position, size) { clicks(it as ListItem) }
        }
    }

    fun JourneyDetailsHandleViewData.bindLeg(
        position: Int,
        size: Int,
        clicks: (Any?) -> Unit,
    ) {

        binding.apply {
            origin.text = journeyDetailsOriginLocation
            destination.text = journeyDetailsDestinationLocation
            duration.text = journeyDetailsDuration
        }

    }

}
