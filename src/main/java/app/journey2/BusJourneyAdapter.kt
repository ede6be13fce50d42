/*
 * Shows a fixed list of journey rows and header rows, with an optional loading row before them
 * (earlier buses) and after them (later buses). A loading row is present whenever its state is not
 * NetworkState.NONE. The earlier row pushes every other row down by headerOffset, and getViewType
 * and toDataIndex turn adapter positions back into indices in items. updateEarlierBusesState and
 * updateLaterBusesState store a new state and send the matching insert, remove or change notice.
 * Clicks on journeys and on loading rows all go out through clickSubject.
 */
package app.journey2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView
import app.binding3.GroupItemBinding
import databinding.JourneyItemBinding
import app.ids.ColorIds
import app.ids.DrawableResources
import ids.LayoutIds
import app.ids.StringResources
import app.location.list.ViewListAdapter
import arrow.core.Either
import com.obvovik.core.common.adapter.HeaderFooterEnum
import com.obvovik.core.common.exhaustive
import com.obvovik.core.common.list.ListItem
import com.obvovik.core.data.api.NetworkState
import com.obvovik.core.domain.model.TravelTimeOption
import com.obvovik.core.util.DateTimeUtil
import com.obvovik.core.util.hide
import com.obvovik.core.util.show
import com.google.android.flexbox.FlexboxLayoutManager
import journey.model.JourneyDetailsItem
import journey.model.JourneyLegSummaryViewData
import viewdata.JourneyHeaderViewData
import viewdata.JourneyViewData
import org.threeten.bp.OffsetDateTime
import io.reactivex.subjects.PublishSubject

/**
 * items is never changed by the adapter, so the only notifications it sends itself are for the two
 * loading rows.
 */
class BusJourneyAdapter(
private val items: List<ListItem>,
private val dateTimeUtil: DateTimeUtil
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Emits Either.left(JourneyViewData) when a journey row is clicked and
     * Either.right(HeaderFooterEnum) when a loading row is clicked, so subscribers must check
     * which side they got.
     */
    val clickSubject: PublishSubject<Any> = PublishSubject.create()

    /**
     * The ordinal of each constant is the integer view type, and toViewType maps it back by index,
     * so the two conversions must stay in step.
     */
    private enum class ViewType { EARLIER_BUSES, HEADER, JOURNEY, LATER_BUSES }

    /**
     * NONE means the row is absent; any other state makes the row present and is handed to its
     * view holder on bind.
     */
    private var laterBusesState = NetworkState.NONE
    private var earlierBusesState = NetworkState.NONE
    /**
     * Is 1 while the earlier-buses row takes position 0, otherwise 0.
     */
    private val headerOffset: Int
        get() = if (hasEarlierBuses()) 1 else 0

    private fun hasEarlierBuses() = earlierBusesState != NetworkState.NONE

    private fun hasLaterBuses() = laterBusesState != NetworkState.NONE

    /**
     * With the earlier row shown, adapter position 3 maps to items[2]; without it, position 3 maps
     * to items[3].
     */
    private fun toDataIndex(position: Int) = position - headerOffset

    /**
     * The loading rows are checked first so that their positions never index into items. With 5
     * items and both rows present, itemCount is 7: position 0 is EARLIER_BUSES, 6 is LATER_BUSES,
     * and 1 to 5 map to items[0] to items[4].
     */
    private fun getViewType(position: Int): ViewType = when {
        hasEarlierBuses() && position == 0 -> ViewType.EARLIER_BUSES
        hasLaterBuses() && position == itemCount - 1 -> ViewType.LATER_BUSES
        // Any item whose layout is not the journey layout is treated as a header.
        items[toDataIndex(position)].layoutRes == LayoutIds.journeyItem -> ViewType.JOURNEY
        else -> ViewType.HEADER
    }


    /**
     * True when diffInMinWithNow, cut to an Int, is under 60.
     */
    private fun isDepartingWithinHour(dateTime: OffsetDateTime) = dateTimeUtil.diffInMinWithNow(dateTime).toInt() < 60

    // Stores the new loading-row state and notifies the row at [position] as inserted, removed or changed.
    private fun notifyStateChange(
        state: NetworkState,
        hasBuses: () -> Boolean,
        getState: () -> NetworkState,
        setState: (NetworkState) -> Unit,
        position: Int
    ) {
        // With an empty list the state is forced to NONE and nothing is notified, so loading rows
        // never appear around an empty list.
        if (items.isEmpty()) {
            setState(NetworkState.NONE)
            return
        }
        // The old state and visibility are read before setState so they can be compared with the
        // new ones.
        val previousState = getState()
        val wasShown = hasBuses()
        setState(state)
        val isShown = hasBuses()

        // A row that disappears is removed, one that appears is inserted, and a row that stays but
        // moves to a different non-NONE state, such as from running to failed, is rebound through
        // notifyItemChanged; an unchanged state sends nothing.
        when {
            isShown != wasShown -> {
                if (wasShown) notifyItemRemoved(position)
                else notifyItemInserted(position)
            }
            isShown && previousState != state -> notifyItemChanged(position)
        }
    }

    private fun getViewTypeValue(viewType: ViewType) = viewType.ordinal
    private fun toViewType(position: Int) = ViewType.values()[position]
    /**
     * The count is items.size plus one for each loading row, for example 5 + 1 + 1 = 7 with both
     * rows.
     */
    override fun getItemCount() = items.size + headerOffset + if (hasLaterBuses()) 1 else 0

    override fun getItemViewType(position: Int) = getViewTypeValue(getViewType(position))

    /**
     * Number of legs shown before the "more" entry: 3 when an operator logo takes room, 4
     * otherwise.
     */
    fun getSpanCount(hasLogo: Boolean) = if (hasLogo) 3 else 4

    /**
     * The casts below hold because onCreateViewHolder builds the matching holder type for each
     * view type.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getViewType(position)) {
            ViewType.EARLIER_BUSES ->
                (holder as NetworkStateViewHolder).bind(earlierBusesState, HeaderFooterEnum.HEADER, clickSubject)

            ViewType.HEADER -> {
                val dataIndex = toDataIndex(position)
                (holder as HeaderViewHolder).bind(items[dataIndex], dataIndex)
            }

            ViewType.JOURNEY -> {
                val dataIndex = toDataIndex(position)
                (holder as JourneyViewHolder).bind(items[dataIndex], dataIndex)
            }

            ViewType.LATER_BUSES ->
                (holder as NetworkStateViewHolder).bind(laterBusesState, HeaderFooterEnum.FOOTER, clickSubject)
        }.exhaustive
    }

    /**
     * Both loading rows use the same holder; bind tells header from footer.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = when (toViewType(viewType)) {
        ViewType.EARLIER_BUSES -> NetworkStateViewHolder.create(parent)

        ViewType.LATER_BUSES -> NetworkStateViewHolder.create(parent)

        ViewType.HEADER -> {
            val view = GroupItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            HeaderViewHolder(view)
        }
        ViewType.JOURNEY -> {
            val view = JourneyItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            JourneyViewHolder(view)
        }
    }

    /**
     * The earlier-buses row is always at position 0.
     */
    fun updateEarlierBusesState(newEarlierBusesState: NetworkState) = notifyStateChange(
        newEarlierBusesState,
        ::hasEarlierBuses,
        ::earlierBusesState,
        { earlierBusesState = it },
        0
    )

    /**
     * The position is computed at call time, so it is the last index both before a removal and
     * after an insertion, and it accounts for whether the earlier row is present.
     */
    fun updateLaterBusesState(newLaterBusesState: NetworkState) = notifyStateChange(
        newLaterBusesState,
        ::hasLaterBuses,
        ::laterBusesState,
        { laterBusesState = it },
        items.size + headerOffset
    )
    /**
     * The earlier row is updated first, so headerOffset already reflects it when the later row's
     * position is computed.
     */
    fun updateState(newState: NetworkState) {
        updateEarlierBusesState(newState)
        updateLaterBusesState(newState)
    }

    companion object

    inner class HeaderViewHolder(private val binding: GroupItemBinding) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Items that are not JourneyHeaderViewData are ignored.
         */
        fun bind(item: ListItem, position: Int) {
            (item as? JourneyHeaderViewData)?.let { bindHeader(it, position) }
        }

        private fun bindHeader(header: JourneyHeaderViewData, position: Int) {

            binding.third.text = header.header
            // The group view is shown only when the header is marked empty.
            binding.group.visibility = if (header.isEmpty) View.VISIBLE else View.GONE
            // Any option other than DEPARTURE gets the arrival label.
            binding.first.text = itemView.context.resources.getString(
                if (header.travelTimeOption == TravelTimeOption.DEPARTURE) StringResources.departure else StringResources.arrival
            )
        }
    }

    /**
     * Inner class because it uses the adapter's clickSubject, isDepartingWithinHour and
     * getSpanCount.
     */
    inner class JourneyViewHolder(private val binding: JourneyItemBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: ListItem, position: Int) {
            (item as? JourneyViewData)?.let {
                bindJourney(it, position)
            }
        }

        private fun bindJourney(journey: JourneyViewData, position: Int) {
            val context = itemView.context
            binding.firstStop.text = context.getString(StringResources.fromStopX, journey.firstStopName)
            binding.duration.text = journey.tripDuration
            binding.time.text = journey.tripTime
            binding.providerCaptionTv.text = HtmlCompat.fromHtml(context.getString(StringResources.poweredBy), HtmlCompat.FROM_HTML_MODE_LEGACY)

            val operator = journey.isOperator
            // A logo counts only when it is non-null and greater than 0; otherwise both the logo
            // and its caption are hidden.
            val hasLogo = operator.logo != null && operator.logo!! > 0
            if (hasLogo) {
                binding.providerLogoIv.setImageResource(operator.logo!!)
                binding.providerLogoIv.show()
                binding.providerCaptionTv.show()
            } else {
                binding.providerCaptionTv.hide()
                binding.providerLogoIv.hide()
            }
            binding.price.text = journey.price

            // A cancellation takes precedence: in that branch the delay and disruption flags are
            // not read.
            when {
                journey.isCanceled ->
                    with(binding) {
                        cancelled.show()
                        delayed.hide()

                        with(statusText) {
                            // Clears any icon left on the recycled view by a previous bind.
                            setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                            text = HtmlCompat.fromHtml(
                                context.getString(
                                    StringResources.cancelledXFormat,
                                    journey.departureTime
                                ),
                                HtmlCompat.FROM_HTML_MODE_LEGACY
                            )
                        }
                        alertImageView.show()
                        // The alert icon is always shown for a cancelled journey, tinted with the
                        // cancelled colour.
                        alertImageView.imageTintList = ContextCompat.getColorStateList(context, ColorIds.cancelledAlert)
                        statusText.setTextColor(ContextCompat.getColor(context, ColorIds.textDefault))
                    }
                else -> {
                    when {
                        // For journeys that are not cancelled, the alert icon depends only on
                        // hasDisruption, and the status text depends only on isDelay.
                        journey.hasDisruption -> {
                            binding.alertImageView.show()
                            binding.alertImageView.imageTintList = ContextCompat.getColorStateList(context, ColorIds.delayAlert)
                        }
                        else -> binding.alertImageView.hide()
                    }
                    when {
                        // On time: the status shows the departure time, with the accent colour and
                        // the departing-soon icon when departure is under an hour away.
                        !journey.isDelay -> {
                            with(binding.statusText) {
                                text = context.getString(StringResources.leavesAt, journey.departureTime)
                                setTextColor(
                                    ContextCompat.getColor(
                                        context,
                                        if (isDepartingWithinHour(journey.departureDate)) ColorIds.colorAccent else ColorIds.textDefault
                                    )
                                )
                                setCompoundDrawablesRelativeWithIntrinsicBounds(
                                    if (isDepartingWithinHour(journey.departureDate)) DrawableResources.departingSoonIcon else 0,
                                    0, 0, 0
                                )
                            }
                            binding.delayed.hide()
                        }
                        else -> {
                            // Delayed: the status shows the published time in the default colour,
                            // and the delayed label shows the new departure time in the delay
                            // colour.
                            binding.statusText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
                            binding.statusText.setTextColor(ContextCompat.getColor(context, ColorIds.textDefault))
                            binding.statusText.text = HtmlCompat
                                .fromHtml(context.getString(StringResources.publishedXFormat, journey.scheduledTime), HtmlCompat.FROM_HTML_MODE_LEGACY)

                            binding.delayed.text = context.getString(StringResources.willLeaveAsXFormat, journey.departureTime)
                            binding.delayed.show()
                            binding.delayed.setTextColor(ContextCompat.getColor(context, ColorIds.delayAlert))
                        }
                    }
                    // The cancelled label is hidden on every path that is not a cancellation.
                    binding.cancelled.hide()
                }
            }

            // With a logo and 5 legs, 5 > 3, so 3 legs plus one "more" entry are shown; without a
            // logo and with 4 legs, 4 > 4 is false, so all 4 are shown.
            val hasMore = journey.legs.count() > getSpanCount(hasLogo)
            // A new layout manager and a new leg adapter are created on every bind.
            val layoutManager = FlexboxLayoutManager(context)
            layoutManager.setFlexDirection(0)
            layoutManager.setJustifyContent(0)
            layoutManager.setFlexWrap(1)

            // Nested scrolling is turned off so that the inner leg list does not scroll on its own
            // inside the outer list.
            binding.legsRecycler.isNestedScrollingEnabled = false
            binding.legsRecycler.layoutManager = layoutManager
            // Only as many legs as fit are shown, followed by a "more" entry when some are left out.
            binding.legsRecycler.adapter = ViewListAdapter(
                when {
                    // Every entry, including defaultOtherLeg, must be a JourneyDetailsItem, or the
                    // cast in map throws ClassCastException.
                    hasMore -> journey.legs.take(getSpanCount(hasLogo)) + listOf(JourneyLegSummaryViewData.defaultOtherLeg)
                    else -> journey.legs
                }.map { it as JourneyDetailsItem }.toMutableList()
            )

            // The listener is replaced on every bind, so a click always sends the journey that is
            // currently bound.
            itemView.setOnClickListener { clickSubject.onNext(Either.left(journey)) }
        }
    }
}
