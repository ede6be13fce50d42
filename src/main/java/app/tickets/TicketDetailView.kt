/*
 * A scrolling view that inflates one ticket actions layout and fills its text fields from ticket
 * and zone data. The click callback from the constructor is attached once to the action button.
 * Each setter writes its own fields, so they can be called in any order and repeated.
 */
package app.tickets

import android.content.Context
import android.view.LayoutInflater
import androidx.core.widget.NestedScrollView
import app.binding.TicketActionsBinding
import app.res.TicketStrings
import com.obvovik.core.regions.domain.model.Zone
import com.obvovik.core.tickets.data.model.TicketViewData
import com.obvovik.core.util.SpannUtil
import com.obvovik.core.util.hide
import com.obvovik.core.util.show

class TicketDetailView constructor(
    context: Context,
    clickListener: () -> Unit
) : NestedScrollView(context) {

    val binding: TicketActionsBinding = TicketActionsBinding.inflate(LayoutInflater.from(context))

    init {
        addView(binding.root)
        binding.actionButton.setOnClickListener {
            clickListener()
        }
    }

    /**
     * Declared after the init block, which does not use it, so initialising it later is harmless.
     */
    var spannUtil = SpannUtil()

    fun setDescription(ticketViewData: TicketViewData) {
        binding.thirdText.text = ticketViewData.name
        binding.secondText.text =
            spannUtil.getBoldToNormalString(
                context,
                TicketStrings.ticketDescription,
                ticketViewData.description
            )
    }

    fun setPlacesCovered(zone: Zone) {
        // With no places, the line is hidden rather than shown with an empty list. For places A
        // and B, joinToString's default separator gives "A, B".
        if (zone.places.isEmpty()) {
            binding.firstText.hide()
        } else {
            // The line is shown again here because an earlier call with an empty zone may have
            // hidden it.
            binding.firstText.show()
            binding.firstText.text =
                spannUtil.getBoldToNormalString(
                    context,
                    TicketStrings.placesCovered,
                    zone.places.joinToString()
                )
        }
    }
}
