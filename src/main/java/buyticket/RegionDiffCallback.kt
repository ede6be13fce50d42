package buyticket

import androidx.recyclerview.widget.DiffUtil
import app.math.ops.RegionViewData

/**
 * Regions are the same item when their codes match, and unchanged when all their fields match.
 */
class RegionDiffCallback : DiffUtil.ItemCallback<RegionViewData>() {

    override fun areItemsTheSame(oldItem: RegionViewData, newItem: RegionViewData): Boolean =
        oldItem.regionCode == newItem.regionCode

    override fun areContentsTheSame(oldItem: RegionViewData, newItem: RegionViewData): Boolean =
        oldItem == newItem
}
