package app.journey.landing

import viewdata.StopDeparture

import androidx.recyclerview.widget.DiffUtil

/**
 * Every list submission replaces rows rather than moving or updating them in place.
 */
class StopDiffCallback : DiffUtil.ItemCallback<StopDeparture>() {
    override fun areItemsTheSame(oldItem: StopDeparture, newItem: StopDeparture): Boolean {
        // Items are never reported as the same, so every update rebinds the rows
        return false
    }

    override fun areContentsTheSame(oldItem: StopDeparture, newItem: StopDeparture): Boolean {
        // Compare all content fields to check if UI needs to be updated
        return oldItem == newItem
    }
}
