/*
 * Shows zones as a clickable list and reports the tapped zone through onSelect. Setting items
 * swaps the list and redraws every row; each holder remembers the zone it last bound so its click
 * listener reports that zone.
 */
package zoneselection

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding2.ZoneItemBinding
import com.obvovik.core.regions.domain.model.Zone

class ZoneAdapter(private val onSelect: (Zone) -> Unit) : RecyclerView.Adapter<ZoneAdapter.ZoneViewHolder>() {

    private var zones = listOf<Zone>()

    override fun onBindViewHolder(holder: ZoneViewHolder, position: Int) {
        holder.bind(zones[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ZoneViewHolder {
        val binding = ZoneItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ZoneViewHolder(binding, onSelect)
    }

    override fun getItemCount(): Int = zones.size

    var items: List<Zone>
            get() = zones
            set(value) {
                zones = value
                notifyDataSetChanged()
            }

    class ZoneViewHolder(private val binding: ZoneItemBinding, onSelect: (Zone) -> Unit) : RecyclerView.ViewHolder(binding.root) {

        init {
            // The listener is installed once per holder but reads zone at click time, so a
            // recycled row reports its current zone and a tap before any bind is ignored.
            binding.zoneContainer.setOnClickListener {
                zone?.let { onSelect(it) }
            }
        }

        private var zone: Zone? = null

        fun bind(zone: Zone) {
            this.zone = zone
            with(binding) {
                zoneName.text = zone.name
            }
        }
    }
}
