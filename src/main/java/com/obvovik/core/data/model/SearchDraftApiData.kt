/*
 * Mutable search draft that holds an origin leg, a destination leg and the time selection required
 * by JourneyTimeApiData, which defaults to 0 millis, DEPARTURE and NOW. The clear methods replace
 * a leg with a fresh default instance, and the selection checks read those legs.
 */
package com.obvovik.core.data.model

data class SearchDraftApiData(
    var origin: ApiDraftOriginLegData = ApiDraftOriginLegData(),
    var destination: ApiDraftDestinationLegData = ApiDraftDestinationLegData(),
    override var selectedTimeAndDateInMillis: Long = 0L,
    override var selectedTravelOption: TravelTimeOptionApiData = TravelTimeOptionApiData.DEPARTURE,
    override var selectedTimeType: SelectedTimeTypeApiData = SelectedTimeTypeApiData.NOW
) : JourneyTimeApiData {
    fun clearDestination() {
        destination = ApiDraftDestinationLegData()
    }

    fun clearOrigin() {
        origin = ApiDraftOriginLegData()
    }

    /**
     * A side counts as selected when either a non-blank name or an id is present, so an id alone
     * is enough.
     */
    fun isFromSelected() = !origin.from.isNullOrBlank() || origin.fromId != null

    fun isToSelected() = !destination.to.isNullOrBlank() || destination.toId != null

}
