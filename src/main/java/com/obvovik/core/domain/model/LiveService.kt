/*
 * Bundles one live service's details with its route polyline, calling points and disruptions.
 */
package com.obvovik.core.domain.model

import com.google.android.gms.maps.model.LatLng

data class LiveService(
    val service: LiveServiceInfo,
    val polyline: List<LatLng>,
    val callingPoints: List<CallingPoint>,
    val disruption: List<Disruption>
)
