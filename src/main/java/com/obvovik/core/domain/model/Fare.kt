/*
 * Holds one fare's identifiers, price, passenger type, zone, region and validity, with a display
 * name built lazily from its fields. The companion supplies the fare type constants and per-field
 * defaults, which together make EMPTY_FARE. Only id is a var, so it can be reassigned while every
 * other field stays fixed.
 */
package com.obvovik.core.domain.model

data class Fare(
    var id: Int,
    val fareId: String,
    val productId: String,
    val name: String,
    val price: Price,
    val pricePerDay: Double?,
    val pricePerTrip: Double?,
    val passengerType: PassengerType,
    val type: String,
    val description: String,
    val period: String,
    val fulfilmentMethod: List<String>,
    val zoneName: String,
    val zoneCode: String,
    val regionName: String,
    val validity: Validity,
    val isGuestAllowed: Boolean,
    val isInSale: Boolean
) {
    /**
     * Computed once on first access by joining passengerType.name and period with a space: name
     * "Adult" and period "Week" give "Adult Week". Declared in the body, so equals, hashCode and
     * copy ignore it.
     */
    val ticketName: String by lazy {
        passengerType.name + " " + period
    }

    companion object {
        /**
         * The two named values that type is compared against.
         */
        const val TYPE_POINT_TO_POINT = "POINT_TO_POINT"
        const val TYPE_ZONAL = "ZONAL"

        const val DEFAULT_ID = 0
        const val DEFAULT_FARE_ID = ""
        const val DEFAULT_PRODUCT_ID = ""
        const val DEFAULT_NAME = ""
        const val DEFAULT_PASSENGER_TYPE_NAME = ""
        const val DEFAULT_TYPE = ""
        const val DEFAULT_DESCRIPTION = ""
        const val DEFAULT_PERIOD = ""
        const val DEFAULT_ZONE_CODE = ""
        const val DEFAULT_ZONE_NAME = ""
        const val DEFAULT_REGION_NAME = ""
        const val DEFAULT_IS_IN_SALE = false
        const val DEFAULT_GUEST_ALLOWED = false
        val DEFAULT_PASSENGER_TYPE: PassengerType = PassengerType.DEFAULT_PASSENGER

        val DEFAULT_FULFILMENT_METHOD = listOf<String>()
        private val DEFAULT_PRICE = Price.EMPTY_PRICE
        private val DEFAULT_VALIDITY = Validity.EMPTY_VALIDITY

        /**
         * Must stay below the DEFAULT_ constants it reads, because companion properties initialize
         * in order. Both optional prices are null, and the two flags use literal false rather than
         * their named defaults.
         */
        val EMPTY_FARE = Fare(
            id = DEFAULT_ID,
            fareId = DEFAULT_FARE_ID,
            productId = DEFAULT_PRODUCT_ID,
            name = DEFAULT_NAME,
            price = DEFAULT_PRICE,
            pricePerDay = null,
            pricePerTrip = null,
            passengerType = DEFAULT_PASSENGER_TYPE,
            type = DEFAULT_TYPE,
            description = DEFAULT_DESCRIPTION,
            period = DEFAULT_PERIOD,
            fulfilmentMethod = DEFAULT_FULFILMENT_METHOD,
            zoneName = DEFAULT_ZONE_NAME,
            zoneCode = DEFAULT_ZONE_CODE,
            regionName = DEFAULT_REGION_NAME,
            validity = DEFAULT_VALIDITY,
            isGuestAllowed = false,
            isInSale = false
        )
    }
}
