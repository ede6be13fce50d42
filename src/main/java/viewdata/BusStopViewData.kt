package viewdata

import com.obvovik.core.domain.model.NearbyStop
import com.google.android.gms.maps.model.LatLng

/**
 * A nearby stop as the map and the stops pager show it: its marker at position, titled with its
 * name, and its formatted distance as the value text. The stop it was made from is kept for the
 * departures request.
 */
data class BusStopViewData(
    val stop: NearbyStop,
    val id: String,
    val name: String,
    val position: LatLng,
    val distance: String?
) {
    val title: String get() = name

    val latLng: LatLng get() = position

    val value: String? get() = distance
}
