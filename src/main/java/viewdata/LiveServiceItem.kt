package viewdata

import app.servicedetails.ServiceDetailsStopViewData
import com.obvovik.core.domain.model.RouteProgress
import com.google.android.gms.maps.model.LatLng

/**
 * A live bus as the map draws it: a marker at position titled with the line name, turned by its
 * direction and drawn in the operator's colour.
 */
data class LiveServiceItem(
    val id: String,
    val lineName: String,
    val serviceColor: String,
    val position: LatLng,
    val direction: Float?,
    val lastStop: String,
    val callingPoints: List<ServiceDetailsStopViewData>,
    val polyline: List<LatLng>,
    val routeProgress: RouteProgress,
    var disruptions: List<WarningViewData>,
    val operatorId: String,
    val isCancelled: Boolean
) {
    val latLng: LatLng get() = position

    val bearing: Float? get() = direction

    val color: String get() = serviceColor

    // The service's disruptions as the live service screen keeps them across updates.
    val alerts: List<WarningViewData> get() = disruptions

    fun updateAlerts(alerts: List<WarningViewData>) {
        disruptions = alerts
    }
}
