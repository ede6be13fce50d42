/*
 * Converts live service domain data into LiveServiceItem view data for the UI. toLiveServiceItem
 * copies the service's identifiers, position, polyline, route progress and cancelled flag. It
 * hands the stops and disruptions to private helpers. Each calling point becomes a stop row with
 * times formatted by DateTimeUtil, and each disruption becomes a WarningViewData whose warning
 * type mirrors its severity. toLiveServiceItems applies the same conversion to a list in order,
 * and the mapper keeps no state besides the injected DateTimeUtil.
 */
package app.mapper2

import app.servicedetails.ServiceDetailsStopViewData
import com.obvovik.core.common.model.WarningType
import com.obvovik.core.domain.model.CallingPoint
import com.obvovik.core.domain.model.Disruption
import com.obvovik.core.domain.model.LiveService
import com.obvovik.core.domain.model.Operator
import com.obvovik.core.domain.model.Severity
import com.obvovik.core.util.DateTimeUtil
import viewdata.LiveServiceItem
import viewdata.WarningViewData

class LiveServiceMapper(private val dateTimeUtil: DateTimeUtil) {


    /**
     * The scheduled and the real departure times go through the same formatTime call, and the
     * operator comes from the parent service rather than from the calling point.
     */
    private fun toCallingPoint(callingPoint: CallingPoint, operator: Operator): ServiceDetailsStopViewData {
        return ServiceDetailsStopViewData(
            pointId = callingPoint.id,
            stopName = callingPoint.name,
            position = callingPoint.position,
            expectedDepartureTime = dateTimeUtil.formatTime(callingPoint.scheduledDepartureTime),
            actualDepartureTime = dateTimeUtil.formatTime(callingPoint.realDepartureTime),
            operator = operator
        )
    }

    private fun toCallingPoints(
        callingPoints: List<CallingPoint>,
        operator: Operator
    ): List<ServiceDetailsStopViewData> {
        return callingPoints.map {
            toCallingPoint(it, operator)
        }
    }

    /**
     * The WarningViewData arguments are positional: body first, then title, severity, warning type
     * and the cancelled flag, so the order of the locals must match the constructor.
     */
    private fun toDisruptions(disruptions: List<Disruption>): List<WarningViewData> {
        return disruptions.map {
            val title = it.head
            val description = it.body
            val severityInfo = it.severity
            val warningType = toWarningType(it.severity)
            val isDisruptionCancelled = it.isCancelled

            WarningViewData(description, title, severityInfo, warningType, isDisruptionCancelled)
        }
    }

    /**
     * The when has no else branch, so it must list every Severity value, and adding a new value
     * makes this fail to compile instead of falling through.
     */
    private fun toWarningType(severity: Severity): WarningType {
        return when (severity) {
            Severity.LOW -> WarningType.LOW
            Severity.HIGH -> WarningType.HIGH
            Severity.NONE -> WarningType.NONE
        }
    }

    fun toLiveServiceItem(liveService: LiveService): LiveServiceItem =
        with(liveService) {
            // The color, the operator id and every calling point all use service.operator, so a
            // stop row always carries its service's operator.
            LiveServiceItem(
                id = service.id,
                lineName = service.line.name,
                serviceColor = service.operator.color,
                position = service.position,
                direction = service.direction,
                lastStop = service.lastStop,
                callingPoints = toCallingPoints(callingPoints, service.operator),
                polyline = polyline,
                routeProgress = service.routeProgress,
                disruptions = toDisruptions(disruption),
                operatorId = service.operator.id,
                isCancelled = service.isCancelled
            )
        }

    fun toLiveServiceItems(liveServices: List<LiveService>): List<LiveServiceItem> =
        liveServices.map {
            toLiveServiceItem(it)
        }

}
