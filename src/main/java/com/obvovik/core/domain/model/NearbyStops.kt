/*
 * Pairs one nearby stop with the list of services it has.
 */
package com.obvovik.core.domain.model

data class NearbyStops(
    val stop: NearbyStop,
    val services: List<ServicesItem>
)
