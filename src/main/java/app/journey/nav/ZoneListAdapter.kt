/*
 * Lists zones in a RecyclerView and marks the selected row with a selected or unselected icon. A
 * row tap calls onZoneClicked and then moves the highlight through selectPosition, which redraws
 * both the old and the new row. Tapping the icon only reports the zone through onInfoClicked.
 * selectZone moves the highlight by zone code without calling any callback.
 */
package app.journey.nav

import app.res.DrawableRes2
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding2.ImageTextBinding
import com.obvovik.core.regions.domain.model.Zone

class ZoneListAdapter(
    private val singleSelect: Boolean,
    private val onInfoClicked: (Zone) -> Unit,
    private val onZoneClicked: (Zone) -> Unit,
): RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val zones: MutableList<Zone> = mutableListOf()
    /**
     * In single-select mode the first row starts selected. Otherwise -1 means that no row is
     * selected.
     */
    private var selectedPosition: Int = if (singleSelect) 0 else -1
    /**
     * The caller is told about the zone first, and then the highlight follows.
     */
    private val zoneSelectedListener: (Zone, Int) -> Unit = { zone, position ->
        onZoneClicked(zone)
        selectPosition(position)
    }

    class ZoneViewHolder(
        private val binding: ImageTextBinding,
        private val onInfoClicked: (Zone) -> Unit,
        private val onZoneClicked: (Zone, Int) -> Unit,
    ): RecyclerView.ViewHolder(binding.root) {
        init {
            binding.icon.setOnClickListener {
                if (::item.isInitialized) {
                    onInfoClicked(item)
                }
            }
            binding.content.setOnClickListener {
                if (::item.isInitialized) {
                    // adapterPosition is read at tap time, so the position reflects the row's
                    // current place in the adapter.
                    onZoneClicked(item, adapterPosition)
                }
            }
        }

        lateinit var item: Zone
        fun bind(item: Zone, selected: Boolean) {
            this.item = item
            binding.secondaryIcon.setImageResource(if (selected) DrawableRes2.ic_selected else DrawableRes2.ic_unselected)
            binding.label.text = item.name
        }
    }

    // Redraws both the previously selected row and the newly selected one
    private fun selectPosition(position: Int) {
        val previousPosition = selectedPosition
        selectedPosition = position
        notifyItemChanged(previousPosition, Any())
        notifyItemChanged(selectedPosition, Any())
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ZoneViewHolder {
        val binding = ImageTextBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ZoneViewHolder(binding, onInfoClicked, zoneSelectedListener)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ZoneViewHolder).bind(
            item = zones[position],
            selected = position == selectedPosition
        )
    }

    /**
     * Unlike the fare list, this adapter has no extra row: the count equals the number of zones.
     */
    override fun getItemCount(): Int = zones.size

    fun setZones(
        items: List<Zone>,
    ) {
        this.zones.clear()
        this.zones.addAll(items)
        // A new list keeps the old selectedPosition, which now points at whatever zone sits at
        // that index.
        notifyDataSetChanged()
    }

    fun selectZone(
        zoneCode: String,
    ) {
        // indexOfFirst returns -1 when no zone has this code, and picks the first zone if several
        // codes match.
        val index = zones.indexOfFirst { zone -> zone.code == zoneCode }
        // Worked example: an unknown code gives -1, which maxOf turns into 0 in single-select mode
        // and leaves as -1 (no row selected) otherwise.
        selectPosition(maxOf(index, if (!singleSelect) -1 else 0))
    }
}
