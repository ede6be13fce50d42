/*
 * Shows service items in a RecyclerView list and diffs updates with BusStopDiffCallback. Each row
 * shows the service name. When the line name appears inside the name, that part is set in the
 * highlight font. The icon is visible only for items from history. A tap on a row's content layout
 * passes the item at the holder's current adapter position to onItemClicked.
 */
package busstop

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding3.ImageTextBinding
import app.ids.FontIds
import app.service.Service2 as ServiceItem
import com.obvovik.core.util.bindingAdapterPosition
import com.obvovik.core.user.spanFont

class BusStopDeparturesAdapter(private val onItemClicked: (ServiceItem) -> Unit) : ListAdapter<ServiceItem, BusStopDeparturesAdapter.ServiceViewHolder>(BusStopDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ServiceViewHolder {
        // Inflated against the parent without attaching, so layout_ attributes on the item root are applied.
        val binding = ImageTextBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ServiceViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ServiceViewHolder, position: Int) {
        holder.bind(getItem(position)!!)
    }

    inner class ServiceViewHolder(private val binding: ImageTextBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(service: ServiceItem) {
            with(binding) {
                iconView.contentDescription = "item" + bindingAdapterPosition
                // indexOf returns 0 for an empty line name, which is why the check below also
                // tests emptiness. For example, name "Route 42 North" with line "42" gives 6, so
                // the font span covers indices 6 to 8.
                val startIndexOfLink = service.name.indexOf(service.lineName.orEmpty())
                val customFont = ResourcesCompat.getFont(itemView.context, FontIds.highlightFont)

                // Falls back to the plain name when the line name is null, empty or not found in
                // the name (index -1).
                titleText.text = if (service.lineName.orEmpty()
                        .isEmpty() || startIndexOfLink == -1
                ) {
                    service.name
                } else {
                    service.name.spanFont(
                        customFont,
                        startIndexOfLink,
                        startIndexOfLink + service.lineName.orEmpty().length
                    )
                }
                iconView.visibility =
                    if (!service.fromHistory) {
                        View.INVISIBLE
                    } else {
                        View.VISIBLE
                    }
            }
        }

        init {
            binding.contentLayout.setOnClickListener {
                // Reads the position when the tap happens, not when the row was bound, so a row
                // that has moved since binding still reports its current item.
                onItemClicked(getItem(bindingAdapterPosition)!!)
            }
        }
    }
}
