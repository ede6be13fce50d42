/*
 * Shows a list of stop departures in a RecyclerView, each as a card row. When the final item
 * carries a non-empty alert message, that item is shown as a text alert row instead.
 * getItemViewType picks the row kind, onCreateViewHolder inflates the matching binding, and
 * onBindViewHolder hands the item to that holder's bind. Taps on cards and alert rows are pushed
 * into two publish subjects, which callers reach through the getter methods, so only subscribers
 * present at tap time receive them.
 */
package app.journey.landing

import app.binding3.CardItemBinding
import app.binding3.TextRowBinding
import io.reactivex.subjects.PublishSubject as ClickSubject
import viewdata.StopDeparture
import app.ids.ColorIds
import app.ids.StringResources
import app.journey.viewholder.applyStrikeThrough

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

class DepartureAdapter(

) : ListAdapter<StopDeparture, RecyclerView.ViewHolder>(StopDiffCallback()) {
    companion object {
        /**
         * Stripped from timeDifference before it is passed into the delayed and early strings, so
         * "4 min" becomes "4".
         */
        private const val minSuffix = " min"
    }
    enum class DepartureStatus {
        NONE, ON_TIME, DELAYED, EARLY, CANCELLED
    }

    /**
     * Publish subjects replay nothing, so a click that happens before anyone subscribes is
     * dropped.
     */
    private val departureClicks: ClickSubject<String> = ClickSubject.create()
    private val alertClicks: ClickSubject<String> = ClickSubject.create()

    fun getAlertClicks(): ClickSubject<String> = alertClicks
    fun getDepartureClicks(): ClickSubject<String> = departureClicks

    /**
     * Prefers expectedMinutes over scheduledMinutes, and null, blank or non-integer text yields an
     * empty string. Exactly "0" gives "<1" and values above 59 fall back to departureTime, so "75"
     * shows the clock time. "5" gives "5 mins", and 1 or any smaller non-zero number gives the
     * singular "min".
     */
    fun formatMinutes(stopDeparturesViewData: StopDeparture): String {
        val minutes = (stopDeparturesViewData.expectedMinutes ?: stopDeparturesViewData.scheduledMinutes)
            ?.takeIf { it.isNotBlank() } ?: return ""
        if (minutes == "0") return "<1"
        val value = minutes.toIntOrNull() ?: return ""
        return when {
            value > 59 -> stopDeparturesViewData.departureTime
            value > 1 -> "$minutes mins"
            else -> "$minutes min"
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Only the final position can be an alert row (type 1), and only when its alertMessage is
        // non-empty; every other position, including a last item without a message, is a departure
        // card (type 0).
        return if (position == itemCount - 1 && getItem(itemCount - 1).alertMessage.isNotEmpty()) 1 else 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is DepartureViewHolder -> {
                val item: StopDeparture = getItem(position)
                holder.bind(item)
            }
            is AlertViewHolder -> {
                val item: StopDeparture = getItem(position)
                holder.bind(item)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Type values must match getItemViewType: 1 inflates the text row, and anything else
        // inflates the card.
        return if (viewType == 1) {
            AlertViewHolder(TextRowBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        } else {
            DepartureViewHolder(CardItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }
    }

    inner class DepartureViewHolder(private val binding: CardItemBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: StopDeparture) {
            // Every view state is set on each bind, both shown and hidden, because a recycled
            // holder keeps whatever the previous item left.
            binding.ivErrorIcon.isVisible = item.status == DepartureStatus.CANCELLED

            binding.liveIcon.isVisible = item.status != DepartureStatus.CANCELLED && item.realTimeInfo != null
            binding.priceText.text = item.primaryText

            binding.iconTertiary.isVisible = item.operatorInfo.logo != null
            item.operatorInfo.logo?.let { binding.iconTertiary.setImageResource(it.toInt()) }

            binding.detailText.isVisible = item.status != DepartureStatus.NONE
            binding.detailText.text = when (item.status) {
                DepartureStatus.ON_TIME -> binding.detailText.context.getString(StringResources.departureOnTime)
                DepartureStatus.DELAYED -> binding.detailText.context.getString(
                    StringResources.departureDelayed,
                    item.timeDifference?.replace(minSuffix, "")
                )
                DepartureStatus.EARLY -> binding.detailText.context.getString(
                    StringResources.departureEarly, item.timeDifference?.replace(minSuffix, "")
                )
                DepartureStatus.CANCELLED -> binding.detailText.context.getString(StringResources.departureCancelled)
                else -> ""
            }

            val colorRes = when (item.status) {
                DepartureStatus.DELAYED -> ColorIds.departureDelayed
                DepartureStatus.CANCELLED -> ColorIds.departureCancelled
                else -> ColorIds.departureDefault
            }
            binding.detailText.setTextColor(ContextCompat.getColor(binding.detailText.context, colorRes))

            binding.subtitleText.text = item.subtitle
            binding.stopDeparturesDepartureTime.applyStrikeThrough(item.status == DepartureStatus.CANCELLED)
            binding.stopDeparturesDepartureTime.text = formatMinutes(item)

            binding.card.setOnClickListener {
                departureClicks.onNext(item.departureId)

            }
        }
    }

    inner class AlertViewHolder(
        private val binding: TextRowBinding,
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: StopDeparture) {
            binding.label.setOnClickListener {
                // Only the click listener is set here, and a tap emits the item's alertMessage to
                // alertClicks.
                alertClicks.onNext(item.alertMessage)
            }
        }
    }

}
