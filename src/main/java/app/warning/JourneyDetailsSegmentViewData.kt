package app.warning

import app.ids.ResourceIds
import com.obvovik.core.domain.model.Operator
import com.google.android.gms.maps.model.LatLng
import journey.model.JourneyDetailsItem
import journey.model.SegmentTransportMode
import org.threeten.bp.OffsetDateTime

/**
 * icon, lineNumber and tripDuration default to values derived from mode, line and duration, so
 * they stay consistent unless passed explicitly.
 */
data class JourneyDetailsSegmentViewData(
    val segmentDuration: String,
    val segmentDistance: String,
    val segmentScheduledEnd: String,
    val segmentOrigin: String,
    val segmentOriginLatLng: LatLng,
    val segmentDestination: String,
    val segmentDestinationLatLng: LatLng,
    override val segmentTransportMode: SegmentTransportMode,
    val scheduledStart: OffsetDateTime?,
    val segmentScheduledStart: String,
    val segmentLineNumber: String,
    val segmentService: String,
    val stops: List<JourneyDetailsStopViewData>,
    val polyline: List<LatLng>,
    var disruptions: List<DisruptedScheduleInformation>,
    val segmentActualStart: String,
    val segmentActualEnd: String,
    val isDelayed: Boolean,
    val isBigDelay: Boolean,
    val delayDuration: String,
    val segmentOperator: Operator,
    override val isCancelled: Boolean,
    val hasDisruption: Boolean,
    override val icon: Int = segmentTransportMode.iconRes,
    override val lineNumber: String = segmentLineNumber,
    override val tripDuration: String = segmentDuration,
) : JourneyDetailsItem {

    /**
     * Set once in init from the transport mode and never changes after construction.
     */
    override val layoutRes: Int

    init {
        // Each transport mode has its own segment layout; taxi segments are not supported here
        layoutRes = when (segmentTransportMode) {
            SegmentTransportMode.WALK -> ResourceIds.LayoutIds2.itemJourneyDetailsWalkSegment
            SegmentTransportMode.BUS -> ResourceIds.LayoutIds2.itemJourneyDetailsBusSegment
            SegmentTransportMode.RAIL -> ResourceIds.LayoutIds2.itemJourneyDetailsRailSegment
            // Constructing a TAXI segment throws, so taxi segments must be excluded before
            // mapping.
            SegmentTransportMode.TAXI -> throw NotImplementedError("Not implemented in context of JourneyDetailsSegmentViewData")
        }
    }
}
