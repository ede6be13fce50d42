/*
 * Shows a legend list in a RecyclerView, one row per ticket passenger type with a text label and a
 * coloured divider. Assigning items replaces the whole list and refreshes it, and onBindViewHolder
 * passes the item at each position to its holder.
 */
package app.checkout

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.TitleDividerBinding
import ticket.viewdata.TicketViewData2

class LegendAdapter : RecyclerView.Adapter<LegendAdapter.LegendViewHolder>() {

    var items: List<TicketViewData2> = emptyList()
        set(value) {
            field = value
            // Redraws every row, because no per-item change is worked out.
            notifyDataSetChanged()
        }

    class LegendViewHolder(private val binding: TitleDividerBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: TicketViewData2) {
            binding.titleText.text = "${item.passengerTypeName} - ${item.price}"
            // The colour string must parse with Color.parseColor, for example "#FF0000"; any other
            // value throws IllegalArgumentException while the row binds.
            binding.divider.setBackgroundColor(Color.parseColor(item.passengerType.color))
        }

    }

    override fun getItemCount(): Int = items.count()

    override fun onBindViewHolder(holder: LegendViewHolder, position: Int) {
        bindHolder(holder, position)
    }

    fun bindHolder(holder: LegendViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LegendViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = TitleDividerBinding.inflate(inflater, parent, false)
        return LegendViewHolder(binding)
    }

}
