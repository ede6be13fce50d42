/*
 * Shows the calling points of a service as stop rows, styles each row as passed, current or
 * upcoming, and slides bus icons along the line according to route progress. getItemViewType turns
 * each position into a StopType ordinal. onCreateViewHolder hands that ordinal and the highlight
 * flag to the holder, and bind branches on it. The current stop index is looked up again on every
 * bind from routeProgress, so replacing the progress and rebinding moves the current marker.
 */
package app.ui.routes

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding3.DetailCardBinding
import app.ids.DimenIds
import app.ids.DrawableResources
import app.ids.ThemeStyles
import app.journey.viewholder.applyStrikeThrough
import app.servicedetails.ServiceDetailsStopViewData
import com.obvovik.core.domain.model.RouteProgress
import com.obvovik.core.util.bindingAdapterPosition
import com.obvovik.core.util.dpToPx
import viewdata.WarningViewData as AllStationDetail
import com.obvovik.core.util.pxToDp

/**
 * routeProgress is mutable so updateRouteProgress can replace it; highlightCurrent becomes every
 * holder's showActive flag.
 */
class RouteStopsAdapter(
    private val callingPoints: List<ServiceDetailsStopViewData>,
    private val allStops: List<AllStationDetail>?,
    private var routeProgress: RouteProgress,
    private val highlightCurrent: Boolean
) : RecyclerView.Adapter<RouteStopsAdapter.StopViewHolder>() {
    /**
     * The position parameter receives the row's view type, a StopType ordinal, not its place in
     * the list. showActive controls the strike-through on the stop name and time.
     */
    class StopViewHolder(
        private val binding: DetailCardBinding, private val position: Int,
        private val showActive: Boolean
    ) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Shifts each icon up by the unfinished share of one row height. With a 60 dp row and 25
         * percent progress, 25 × 60 / 100 − 60 = −45 dp, which is then converted to pixels; at 100
         * percent the offset is zero.
         */
        private fun positionBusIcons(
            itemView: View,
            routeProgress: RouteProgress,
            vararg imageViews: View
        ) {
            imageViews.forEach { imageView ->
                val context = imageView.context
                // The row height dimension is read in pixels and turned into dp, so the arithmetic
                // below works in dp.
                val dimen =
                    pxToDp(context.resources.getDimension(DimenIds.stopRowHeight).toInt(), context)
                imageView.visibility = View.VISIBLE
                imageView.translationY =
                    dpToPx(
                        routeProgress.percentage.times(dimen).div(100).minus(dimen),
                        context
                    ).toFloat()
            }
        }

        /**
         * Compares this row's adapter position with the current stop index. Earlier rows get the
         * passed time style and a visible passed track. The current row gets the current stop icon
         * and track. Later rows get the upcoming time style and a hidden track. The chosen name
         * style is applied last.
         */
        private fun styleStopLine(
            itemView: View,
            getCurrentStop: Int
        ) {
            val context = itemView.context
            val textStyle =
                if (bindingAdapterPosition < getCurrentStop) {
                    binding.stopDepartureTime.setTextAppearance(context, ThemeStyles.departureTimePassed)
                    binding.ivTrack.visibility = View.VISIBLE
                    binding.ivTrack.setImageResource(DrawableResources.trackPassed)

                    ThemeStyles.stopNamePassed
                } else if (getCurrentStop == bindingAdapterPosition) {
                    binding.ivStopIcon.setImageResource(DrawableResources.stopIconCurrent)
                    binding.ivTrack.visibility = View.VISIBLE
                    binding.ivTrack.setImageResource(DrawableResources.trackCurrent)

                    ThemeStyles.stopNameCurrent
                } else {
                    binding.stopDepartureTime.setTextAppearance(context, ThemeStyles.departureTimeUpcoming)
                    binding.ivTrack.visibility = View.INVISIBLE

                    ThemeStyles.stopNameUpcoming
                }

            binding.tvStopName.setTextAppearance(context, textStyle)
        }

        /**
         * The main time shows the actual departure when one is set and the expected one otherwise.
         * The struck-through label appears only when an actual time exists and differs: expected
         * 10:05 and actual 10:12 show 10:12, with 10:05 crossed out.
         */
        fun bind(
            detail: ServiceDetailsStopViewData,
            allStops: List<AllStationDetail>?,
            routeProgress: RouteProgress,
            getCurrentStop: Int
        ) =
            binding.apply {
                stopDepartureTime.text =
                    if (detail.actualDepartureTime.isBlank()) detail.expectedDepartureTime else detail.actualDepartureTime
                tvStopName.text = detail.stopName
                stopDepartureTimeCanceled.paintFlags = stopDepartureTimeCanceled.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                stopDepartureTimeCanceled.visibility =
                    if (detail.expectedDepartureTime != detail.actualDepartureTime && !detail.actualDepartureTime.isBlank()) View.VISIBLE else View.GONE
                stopDepartureTimeCanceled.text = detail.expectedDepartureTime

                if (position == StopType.START_STOP.ordinal) {
                    group.visibility = View.INVISIBLE
                    ivStopIcon.setImageResource(DrawableResources.stopIconStart)

                    styleStopLine(itemView, getCurrentStop)
                } else if (position == StopType.END_STOP.ordinal) {
                    // The bus icons appear on the last row only while the final stop is the
                    // current one.
                    if (getCurrentStop == bindingAdapterPosition) {
                        group.visibility = View.VISIBLE
                        positionBusIcons(itemView, routeProgress, ivBusIcon, ivBusIconTop)
                    } else {
                        group.visibility = View.INVISIBLE
                    }

                    ivStopIcon.setImageResource(DrawableResources.stopIconEnd)
                    // The last row always keeps the upcoming name style and never goes through
                    // styleStopLine.
                    tvStopName.setTextAppearance(itemView.context, ThemeStyles.stopNameUpcoming)
                } else if (position == StopType.CURRENT_STOP.ordinal) {
                    positionBusIcons(itemView, routeProgress, ivBusIcon, ivBusIconTop)

                    styleStopLine(itemView, getCurrentStop)
                } else if (position == StopType.GAP_STOP.ordinal) {
                    group.visibility = View.INVISIBLE
                    ivStopIcon.setImageResource(DrawableResources.stopIconGap)

                    styleStopLine(itemView, getCurrentStop)
                }

                // Color.parseColor throws IllegalArgumentException if the operator colour string
                // cannot be parsed.
                val color = Color.parseColor(detail.operator.color)
                ivStopIcon.imageTintList = ColorStateList.valueOf(color)
                ivBusIconTop.imageTintList = ColorStateList.valueOf(color)

                tvStopName.applyStrikeThrough(showActive)
                stopDepartureTime.applyStrikeThrough(showActive)
            }
    }

    /**
     * Scans the list on each call and returns −1 when no calling point matches toCallingPointId.
     */
    private fun getCurrentStop(): Int = callingPoints.indexOfFirst { it.pointId == routeProgress.toCallingPointId }
    enum class StopType {
        START_STOP, GAP_STOP, CURRENT_STOP, END_STOP
    }

    fun updateRouteProgress(routeProgress: RouteProgress) {
        this.routeProgress = routeProgress
        // Every row is rebound because both the view types and the current index depend on the
        // progress.
        notifyDataSetChanged()
    }

    override fun getItemCount() = callingPoints.size

    /**
     * With five calling points, position 0 is START_STOP and 4 is END_STOP. Positions 1 to 3 are
     * CURRENT_STOP if their pointId equals toCallingPointId, and GAP_STOP otherwise. A single-item
     * list gets START_STOP because the first case is checked first.
     */
    override fun getItemViewType(position: Int): Int {
        return when (position) {
            0 -> StopType.START_STOP.ordinal
            callingPoints.size - 1 -> StopType.END_STOP.ordinal
            else -> {
                if (routeProgress.toCallingPointId == callingPoints[position].pointId) StopType.CURRENT_STOP.ordinal else StopType.GAP_STOP.ordinal
            }
        }
    }

    override fun onBindViewHolder(holder: StopViewHolder, position: Int) {
        holder.bind(callingPoints[position], allStops, routeProgress, getCurrentStop())
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        StopViewHolder(
            DetailCardBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            viewType,
            highlightCurrent
        )
}

// The row layout's views under the names this adapter reads them by.
private val DetailCardBinding.stopDepartureTime get() = labelOne
private val DetailCardBinding.tvStopName get() = labelTwo
private val DetailCardBinding.stopDepartureTimeCanceled get() = labelThree
private val DetailCardBinding.ivStopIcon get() = imageOne
private val DetailCardBinding.ivTrack get() = imageTwo
private val DetailCardBinding.ivBusIcon get() = imageThree
private val DetailCardBinding.ivBusIconTop get() = imageFour
