/*
 * Shows tickets through data binding and wires four clickable views per row to three
 * caller-supplied callbacks. At most one ticket is highlighted as selected. The base adapter diffs
 * lists with the callback below, calls createBinding once per new row and calls bind for each
 * item. setSelectedTicketId stores the id and asks for the old and new rows to be rebound so that
 * bind redraws their active state.
 */
package app.tickets3

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import app.binding.TicketDetailBinding
import app.resources.R
import com.obvovik.core.common.adapter.DataBoundListAdapter
import com.obvovik.core.tickets.data.model.TicketViewData
import com.obvovik.core.util.AppExecutors

class TicketListAdapter(
    private val dataBindingComponent: DataBindingComponent,
    appExecutors: AppExecutors,
    private val ticketClickCallBack: ((TicketViewData) -> Unit),
    private val ticketInfoClickCallBack: ((TicketViewData) -> Unit),
    private val ticketRetrieveClickCallBack: ((TicketViewData) -> Unit)
) : DataBoundListAdapter<TicketViewData, TicketDetailBinding>(
    appExecutors = appExecutors,
    diffCallback = object : DiffUtil.ItemCallback<TicketViewData>() {
        /**
         * Identity is the ticket id, while any other change is caught by equals in
         * areContentsTheSame.
         */
        override fun areItemsTheSame(oldItem: TicketViewData, newItem: TicketViewData): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: TicketViewData, newItem: TicketViewData): Boolean {
            return oldItem == newItem
        }
    }
) {

    private var context: Context? = null
    private var selectedTicketId: String? = null

    override fun createBinding(parent: ViewGroup): TicketDetailBinding {
        if (context == null) {
            context = parent.context
        }
        val binding = DataBindingUtil.inflate<TicketDetailBinding>(
            LayoutInflater.from(parent.context),
            R.layout.ticket_detail_item,
            parent,
            false,
            dataBindingComponent
        )
        // Listeners are attached once per created row and read binding.ticket at click time, so
        // they act on whatever ticket the row is currently bound to.
        binding.actionButton.setOnClickListener { view -> onTicketClicked(binding, view) }
        // Tapping the details area runs the same ticketClickCallBack as the action button.
        binding.detailsLayout.setOnClickListener { view -> onTicketSelected(binding, view) }
        binding.badgeIcon.setOnClickListener { view -> onTicketInfoClicked(binding, view) }
        binding.closeButton.setOnClickListener { view -> onTicketRetrieveClicked(binding, view) }
        return binding
    }

    private fun onTicketClicked(binding: TicketDetailBinding, view: View) {
        // A click on a row with no ticket bound does nothing.
        binding.ticket?.let { ticketViewData: TicketViewData ->
            ticketClickCallBack.invoke(ticketViewData)
        }
    }

    private fun onTicketInfoClicked(binding: TicketDetailBinding, view: View) {
        binding.ticket?.let { ticketViewData: TicketViewData ->
            ticketInfoClickCallBack.invoke(ticketViewData)
        }
    }

    private fun onTicketSelected(binding: TicketDetailBinding, view: View) {
        binding.ticket?.let { ticketViewData: TicketViewData ->
            ticketClickCallBack.invoke(ticketViewData)
        }
    }

    private fun onTicketRetrieveClicked(binding: TicketDetailBinding, view: View) {
        binding.ticket?.let { ticketViewData: TicketViewData ->
            ticketRetrieveClickCallBack.invoke(ticketViewData)
        }
    }

    override fun bind(binding: TicketDetailBinding, item: TicketViewData) {
        binding.ticket = item
        // Color.parseColor throws IllegalArgumentException if the passenger type's color string is
        // not a recognised colour.
        binding.setBackground(ColorDrawable(Color.parseColor(item.passengerType.color)))
        binding.setActive(item.id == selectedTicketId)
    }

    // The previous row is refreshed so it loses its highlight, and the new row so it gains it.
    // Selecting "B" while "A" is selected rebinds A and then B, and passing null rebinds only A.
    fun setSelectedTicketId(ticketId: String?) {
        val prevTicketId = selectedTicketId
        selectedTicketId = ticketId
        prevTicketId?.let { notifyTicketChanged(it) }
        selectedTicketId?.let { notifyTicketChanged(it) }
    }

    private fun notifyTicketChanged(ticketId: String) {
        val index = currentList.indexOfFirst {
            it.id == ticketId
        }
        // A non-null payload marks the change as partial, so the default item animator can rebind
        // the existing holder instead of cross-fading it.
        notifyItemChanged(index, Object())
    }
}
