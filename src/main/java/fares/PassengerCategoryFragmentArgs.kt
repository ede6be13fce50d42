/*
 * Carries the fares screen's arguments through a Bundle: toBundle writes each value under its key,
 * fromBundle reads them back under the same keys, and Builder makes arguments that may carry a
 * zone.
 */
package fares

import android.os.Bundle
import androidx.navigation.NavArgs
import com.obvovik.core.domain.model.PassengerType
import com.obvovik.core.regions.domain.model.Zone

/**
 * The fares screen's arguments (zone_tickets_nav_graph), under the keys that
 * OtherTicketsFragmentDirections writes: the passenger type, the region and zone names shown, and
 * optionally the journey, the zone and the shared element's transition name.
 */
class PassengerCategoryFragmentArgs(
    val passengerType: PassengerType,
    val selectedRegion: String,
    val zoneName: String,
    val journeyId: String? = null,
    val transitionName: String? = null,
    val zone: Zone? = null,
) : NavArgs {

    /**
     * zoneName goes under "selectedZone" and transitionName under "transitionPassengerTypeName",
     * so key and property names differ and fromBundle must use these keys; null optionals are
     * written as null entries.
     */
    fun toBundle() = Bundle().apply {
        putParcelable("passengerType", passengerType)
        putString("selectedRegion", selectedRegion)
        putString("selectedZone", zoneName)
        putString("journeyId", journeyId)
        putString("transitionPassengerTypeName", transitionName)
        putParcelable("zone", zone)
    }

    class Builder(private val passengerType: PassengerType, private val regionName: String, private val zoneName: String) {
        private var zone: Zone? = null

        fun setZone(zone: Zone?) = apply { this.zone = zone }

        /**
         * Only the zone can be set, so built arguments always have a null journeyId and
         * transitionName.
         */
        fun build() = PassengerCategoryFragmentArgs(passengerType, regionName, zoneName, zone = zone)
    }

    companion object {
        /**
         * The first three values are unwrapped with !!, so a bundle lacking any of them throws
         * NullPointerException; the last three come back null when absent.
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle) = PassengerCategoryFragmentArgs(
            bundle.getParcelable("passengerType")!!,
            bundle.getString("selectedRegion")!!,
            bundle.getString("selectedZone")!!,
            bundle.getString("journeyId"),
            bundle.getString("transitionPassengerTypeName"),
            bundle.getParcelable("zone"),
        )
    }
}
