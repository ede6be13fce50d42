/*
 * Describes one journey leg as a journey-details list item: its transport mode, icon, line number,
 * duration and disruption flags. It is built from a JourneyDetailsSegmentViewData, or taken from
 * the placeholder legs in the companion.
 */
package journey.model

import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import app.ids.DrawableResources
import app.ids.LayoutIds2
import app.warning.JourneyDetailsSegmentViewData

data class JourneyLegSummaryViewData(
    override val segmentTransportMode: SegmentTransportMode,
    var disruptions: List<*>,
    @DrawableRes override val icon: Int,
    override val lineNumber: String,
    override val tripDuration: String,
    val hasDisruption: Boolean,
    override val isCancelled: Boolean,
    override val description: String = ""
) : JourneyDetailsItem {
    /**
     * Declared in the body rather than the constructor, so it is left out of equals, hashCode and
     * copy, and every instance reports the same layout.
     */
    @LayoutRes
    override val layoutRes: Int = LayoutIds2.journeyLegSummaryItem

    /**
     * The icon is taken from the segment's transport mode, not from a field of the segment itself.
     */
    constructor(segmentViewData: JourneyDetailsSegmentViewData) : this(
        segmentViewData.transportMode,
        segmentViewData.disruptions,
        segmentViewData.transportMode.iconRes,
        segmentViewData.lineNumber,
        segmentViewData.duration,
        segmentViewData.hasDisruption,
        segmentViewData.isCancelled,
        segmentViewData.description
    )

    companion object {
        // Placeholder legs show "..." as the line number and an empty duration. This one passes -1
        // as its icon instead of SegmentTransportMode.Other.iconRes.
        val defaultOtherLeg = JourneyLegSummaryViewData(
            SegmentTransportMode.Other, emptyList<Any?>(),
            -1, "...", "", false, false
        )
        val defaultWalkLeg = JourneyLegSummaryViewData(
            SegmentTransportMode.Walk, emptyList<Any?>(),
            DrawableResources.walkIcon, "...", "", false, false
        )
        val defaultBusLeg = JourneyLegSummaryViewData(
            SegmentTransportMode.Bus, emptyList<Any?>(),
            DrawableResources.busIcon, "...", "", false, false
        )
        val defaultTrainLeg = JourneyLegSummaryViewData(
            SegmentTransportMode.Train, emptyList<Any?>(),
            DrawableResources.trainIcon, "...", "", false, false
        )
    }
}
