/*
 * Groups the fares and passenger types available for one zone.
 */
package com.obvovik.core.domain.model

import com.obvovik.core.regions.domain.model.Zone

data class FaresForZone(
        val zone: Zone,
        val fares: List<Fare>,
        val passengerTypes: List<PassengerType>
) {
    companion object {
        /**
         * Placeholder bound to the default zone, with no fares and no passenger types.
         */
        val DEFAULT = FaresForZone(
                zone = Zone.DEFAULT_ZONE,
                fares = emptyList(),
                passengerTypes = emptyList()
        )
    }
}
