/*
 * Lists tickets for renewal through data binding, with one action button per row that reports the
 * bound ticket to renewClickCallBack. Rows are diffed by id for identity and by equals for
 * content. bind only sets the ticket and leaves all display to the layout.
 */
package app.tickets3

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import app.binding.TicketItemBinding
import app.resources.R
import com.obvovik.core.common.adapter.DataBoundListAdapter
import com.obvovik.core.tickets.data.model.TicketViewData
import com.obvovik.core.util.AppExecutors

class TicketRenewAdapter(
    private val dataBindingComponent: DataBindingComponent,
    appExecutors: AppExecutors,
    private val renewClickCallBack: ((TicketViewData) -> Unit),
    private val ticketInfoClickCallBack: ((TicketViewData) -> Unit)
) : DataBoundListAdapter<TicketViewData, TicketItemBinding>(
    appExecutors = appExecutors,
    diffCallback = object : DiffUtil.ItemCallback<TicketViewData>() {
        /**
         * Because ids decide identity, an edited ticket is updated in place rather than removed
         * and reinserted.
         */
        override fun areItemsTheSame(oldItem: TicketViewData, newItem: TicketViewData): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: TicketViewData, newItem: TicketViewData): Boolean {
            return oldItem == newItem
        }
    }
) {

    override fun createBinding(parent: ViewGroup): TicketItemBinding {
        val binding = DataBindingUtil.inflate<TicketItemBinding>(
            LayoutInflater.from(parent.context),
            R.layout.ticket_item,
            parent,
            false,
            dataBindingComponent
        )
        // This listener is set once per created row, and the click reads binding.ticket at that
        // moment, so recycled rows report their current ticket.
        binding.actionButton.setOnClickListener { onRenewClicked(binding, view = it) }
        return binding
    }

    private fun onRenewClicked(binding: TicketItemBinding, view: View) {
        // Nothing is reported if no ticket is bound.
        binding.ticket?.let { ticketViewData: TicketViewData ->
            renewClickCallBack.invoke(ticketViewData)
        }
    }

    override fun bind(binding: TicketItemBinding, item: TicketViewData) {
        binding.ticket = item
    }
}
