package app.zone

import android.os.Bundle
import androidx.navigation.NavArgs
import com.google.android.gms.maps.model.LatLng
import com.obvovik.core.regions.domain.model.Zone

/**
 * The zone info sheet's arguments, under the keys TicketSelectorFirstFragmentDirections writes:
 * the zone and the journey's two ends.
 */
class ZoneInfoArgs(val zone: Zone, val origin: LatLng, val destination: LatLng) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) =
            ZoneInfoArgs(bundle.getParcelable("zone")!!, bundle.getParcelable("origin")!!, bundle.getParcelable("destination")!!)
    }
}
