/*
 * Shows passenger types in a RecyclerView, one TicketTypeView per row, and reports taps with the
 * tapped type and its view. setItems replaces the whole list and redraws every row. Each holder
 * keeps the item it last bound, so the click listener, set once when the holder is created,
 * reports the row's current data after the holder is reused. Each view also gets a transition name
 * for shared-element transitions.
 */
package ticketorder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.obvovik.core.domain.model.PassengerType
import com.obvovik.tickets.order.view.TicketTypeView
import app.binding2.TicketTypeBinding
import ticketorder.PassengerTypeAdapter.PassengerTypeViewHolder

class PassengerTypeAdapter(private val onClick: (PassengerType, TicketTypeView) -> Unit) :
    RecyclerView.Adapter<PassengerTypeViewHolder>() {

    /**
     * Holds the list passed to setItems by reference.
     */
    private var items: List<PassengerType> = ArrayList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PassengerTypeViewHolder {
        val binding = TicketTypeBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return PassengerTypeViewHolder(binding, onClick)
    }

    override fun onBindViewHolder(holder: PassengerTypeViewHolder, position: Int) =
        holder.bind(items[position])

    override fun getItemCount(): Int = items.size

    fun setItems(items: List<PassengerType>) {
        this.items = items
        // No diff is computed, so every visible row is rebound.
        notifyDataSetChanged()
    }

    class PassengerTypeViewHolder(
        private val binding: TicketTypeBinding,
        onClick: (PassengerType, TicketTypeView) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {

        private var item: PassengerType? = null

        init {
            // Clicks before the first bind are ignored.
            itemView.setOnClickListener {
                item?.let { onClick.invoke(it, binding.ticketType) }
            }
        }

        fun bind(passengerType: PassengerType) {
            this.item = passengerType
            val ticketType = binding.ticketType
            // Transition names come from the type's name and must be unique among the views on
            // screen for a shared-element transition to find its target.
            ViewCompat.setTransitionName(ticketType, passengerType.name)
            ticketType.setPassengerType(passengerType)
        }
    }
}
