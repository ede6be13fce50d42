package busstop

import androidx.recyclerview.widget.DiffUtil
import app.service.Service2

/**
 * Services of the service search list are the same item when their ids match, and unchanged when
 * they are equal (which includes fromHistory).
 */
class BusStopDiffCallback : DiffUtil.ItemCallback<Service2>() {
    override fun areItemsTheSame(oldItem: Service2, newItem: Service2): Boolean =
        oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: Service2, newItem: Service2): Boolean =
        oldItem == newItem
}
