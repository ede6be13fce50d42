/*
 * Lists service disruptions and wraps each inflated row, whatever its view type, in a
 * DisruptionViewHolder; without an argument the list starts empty.
 */
package app.ui.routes

import android.view.View
import app.disruptions.DisruptionViewHolder
import app.servicedetails.ServiceDetailsDisruption
import com.obvovik.core.common.list.ListAdapter

class CallingPointAdapter(
    list: List<ServiceDetailsDisruption> = ArrayList(),
) : ListAdapter<ServiceDetailsDisruption, DisruptionViewHolder>(list) {
    override fun bindViewHolder(view: View, viewType: Int): DisruptionViewHolder {
        return DisruptionViewHolder(view)
    }
}
