/*
 * Shows zones as a single-choice list of radio buttons. Each holder reports check changes to
 * selectZone, which records the new selection and rebinds only the previous and the new rows.
 * submitZones replaces the list and the selection together and redraws everything. The checked
 * state always comes from selectedZone during binding, never from the holder.
 */
package zone.picker

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.recyclerview.widget.RecyclerView
import com.obvovik.core.regions.domain.model.Zone
import app.binding2.RadioButtonBinding

class ZonePickerAdapter :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var zones: List<Zone> = emptyList()
    private var selectedZone: Zone? = null

    class ZoneViewHolder(
        private val binding: RadioButtonBinding,
        onItemSelected: (Zone) -> Unit,
    ) : RecyclerView.ViewHolder(binding.root) {
        /**
         * The listener ignores its arguments and reports the bound zone whenever the checked state
         * changes. bind detaches it so that programmatic changes are not reported.
         */
        private val checkedListener: (buttonView: CompoundButton, isChecked: Boolean) -> Unit =
            { _, _ ->
                zone?.let(onItemSelected)
            }
        /**
         * Null until the first bind, so any check change before then reports nothing.
         */
        private var zone: Zone? = null

        init {
            binding.radioButton.setOnCheckedChangeListener(checkedListener)
        }

        fun bind(zone: Zone, checked: Boolean) {
            this.zone = zone
            binding.radioButton.text = zone.name
            // Detached while the checked state is restored, so binding does not report a selection
            binding.radioButton.setOnCheckedChangeListener(null)
            binding.radioButton.isChecked = checked
            binding.radioButton.setOnCheckedChangeListener(checkedListener)
        }
    }

    fun getSelectedZone(): Zone? = selectedZone

    private fun selectZone(item: Zone) {
        // Selecting the zone that is already selected returns early, without any rebind.
        if (item == selectedZone) return

        // Both indexes are found with indexOf, which uses equals.
        val oldSelected: Int? = selectedZone?.let {
            zones.indexOf(it)
        }
        val newSelected = zones.indexOf(item)
        selectedZone = item
        // For example, with index 2 selected and a tap on index 5, rows 2 and 5 are rebound, and
        // bind unchecks 2 and checks 5.
        oldSelected?.let(::notifyItemChanged)
        notifyItemChanged(newSelected)
    }

    fun submitZones(items: List<Zone>?, selectedItem: Zone?) {
        selectedZone = selectedItem
        // A null list keeps the current zones, but the selection is still replaced.
        items?.let { this.zones = it }
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return zones.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only creates ZoneViewHolder.
        bindViewHolder(holder as ZoneViewHolder, position)
    }

    fun bindViewHolder(holder: ZoneViewHolder, position: Int) {
        val item = zones[position]
        holder.bind(item, item == selectedZone)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ZoneViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = RadioButtonBinding.inflate(layoutInflater, parent, false)
        // Each holder gets the adapter's selectZone as its callback.
        return ZoneViewHolder(binding, ::selectZone)
    }
}
