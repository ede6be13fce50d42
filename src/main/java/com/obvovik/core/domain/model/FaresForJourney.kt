/*
 * Bundles the recommended fares, zones, fares and passenger types kept together for one journey.
 */
package com.obvovik.core.domain.model

import com.obvovik.core.regions.domain.model.Zone

data class FaresForJourney(
    val recommendedFares: List<RecommendedFares>,
    val zones: List<Zone>,
    val fares: List<Fare>,
    val passengerTypes: List<PassengerType>
)
