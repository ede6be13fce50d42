/*
 * Holds what is shown for one stop on a service: id, name, map position, expected and actual
 * departure times as strings, and operator.
 */
package app.servicedetails

import com.obvovik.core.domain.model.Operator
import com.google.android.gms.maps.model.LatLng

data class ServiceDetailsStopViewData(
    val pointId: String,
    val stopName: String,
    val position: LatLng,
    val expectedDepartureTime: String,
    val actualDepartureTime: String,
    val operator: Operator
)
