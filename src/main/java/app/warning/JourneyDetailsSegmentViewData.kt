/*
 * Holds display-ready text, coordinates, stops, polyline and disruptions for one journey segment,
 * and picks its row layout from the transport mode at construction. Several JourneyDetailsItem
 * properties default to other constructor values, so passing only the required ones derives
 * segmentTransportMode, icon, line number and trip duration from them. The disruptions list is a
 * var, so reassigning it changes the segment's equals and hashCode.
 */
package app.warning

import app.ids.ResourceIds
import com.obvovik.core.domain.model.Operator
import com.google.android.gms.maps.model.LatLng
import journey.model.JourneyDetailsItem
import journey.model.SegmentTransportMode
import org.threeten.bp.OffsetDateTime

data class JourneyDetailsSegmentViewData(
    val duration: String,
    val distance: String,
    val scheduledEnd: String,
    val origin: String,
    val originLatLng: LatLng,
    val destination: String,
    val destinationLatLng: LatLng,
    val transportMode: SegmentTransportMode,
    val scheduledStart: OffsetDateTime?,
    val scheduledStartTime: String,
    val transportNumber: String,
    val transportName: String,
    val stops: List<JourneyDetailsStopViewData>,
    val polyline: List<PositionViewData>,
    var disruptions: List<JourneyDetailsWarningViewData>,
    val actualStart: String,
    val actualEnd: String,
    val hasNewDate: Boolean,
    val hasDelay: Boolean,
    val delayDuration: String,
    val operator: Operator,
    override val isCancelled: Boolean,
    val hasDisruption: Boolean,
    override val segmentTransportMode: SegmentTransportMode = transportMode,
    override val icon: Int = segmentTransportMode.iconRes,
    override val lineNumber: String = transportNumber,
    override val tripDuration: String = duration,
    override val description: String = "",
) : JourneyDetailsItem {

    /**
     * This is set once in init and declared in the body, so it is left out of data class equality.
     * It follows segmentTransportMode, not transportMode, so an explicit override of the former
     * decides the layout.
     */
    override val layoutRes: Int

    init {
        // Each transport mode has its own segment layout; taxi segments are not supported here
        layoutRes = when (segmentTransportMode) {
            SegmentTransportMode.Walk -> ResourceIds.LayoutIds2.itemJourneyDetailsWalkSegment
            SegmentTransportMode.Bus -> ResourceIds.LayoutIds2.itemJourneyDetailsBusSegment
            SegmentTransportMode.Train -> ResourceIds.LayoutIds2.itemJourneyDetailsRailSegment
            // Constructing a segment with mode Other fails at once, so such segments must be
            // filtered out before mapping.
            SegmentTransportMode.Other -> throw NotImplementedError("Not implemented in context of JourneyDetailsSegmentViewData")
        }
    }
}
