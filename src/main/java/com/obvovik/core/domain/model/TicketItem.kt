/*
 * Holds a lighter ticket record that keeps its status and passenger key as plain strings, together
 * with a set of default string values; it has no parcel or ordering code.
 */
package com.obvovik.core.domain.model

/**
 * Unlike Ticket, this is not a data class, so equality is by reference and there is no generated
 * copy or componentN.
 */
class TicketItem(
        val period: String,
        val regionName: String,
        val description: String,
        val passengerTypeName: String,
        val fulfilmentMethod: String,
        val fareId: String,
        val passengerKey: String,
        val price: Price,
        val name: String,
        val id: String,
        val zoneName: String,
        val validity: Validity,
        val status: String
) {
    companion object {
        const val DEFAULT_PERIOD = ""
        const val DEFAULT_REGION_NAME = ""
        const val DEFAULT_PASSENGER_TYPE_NAME = ""
        const val DEFAULT_FULFILMENT_METHOD = ""
        const val DEFAULT_FARE_ID = ""
        const val DEFAULT_NAME = ""
        const val DEFAULT_ID = ""
        const val DEFAULT_DESCRIPTION = ""
        const val DEFAULT_ZONE_NAME = ""
        const val DEFAULT_PASSENGER_KEY = ""
        const val DEFAULT_STATUS = ""
    }
}
