/*
 * Adapts a fixed list of journey detail items, wrapping each row view passed to bindViewHolder in
 * a new StopItemViewHolder whatever its position.
 */
package app.location.list

import android.view.View
import app.stops.ui.StopItemViewHolder
import com.obvovik.core.common.list.ListAdapter
import journey.model.JourneyDetailsItem

  class ViewListAdapter(list: List<JourneyDetailsItem>) : ListAdapter<JourneyDetailsItem, StopItemViewHolder>(list) {
    override fun bindViewHolder(view: View, position: Int): StopItemViewHolder {
        return StopItemViewHolder(view)
    }

}
