/*
 * Converts fares between the domain Fare and the stored FareEntity, turning Price and Validity
 * into their API forms on the way in and back on the way out. Writing keeps only the passenger key
 * and name and takes the zone ID as a separate argument. Reading rebuilds the passenger type from
 * the supplied list or from those stored fields, and uses the row ID as the fare's id.
 */
package com.obvovik.core.tickets.data.mapper

import com.obvovik.core.data.model.ApiPrice
import com.obvovik.core.data.model.ApiValidity
import com.obvovik.core.domain.model.Fare
import com.obvovik.core.domain.model.PassengerType
import com.obvovik.core.domain.model.Price
import com.obvovik.core.domain.model.Validity
import com.obvovik.core.tickets.persistence.tickets.FareEntity
import com.obvovik.core.tickets.persistence.tickets.TicketEntityWithZoneAndRegion

class FareRepositoryMapper {

    /**
     * A null stored value becomes 0.0. The currency string is parsed by toEnumFromString, reached
     * through Price's companion, which pairs with the enumToString call in convertPriceToApiPrice.
     */
    private fun convertApiPriceToPrice(price: ApiPrice): Price =
        Price(
            value = price.value ?: 0.0,
            currency = with(Price) { price.currency.toEnumFromString() }
        )

    private fun convertPriceToApiPrice(price: Price): ApiPrice =
        ApiPrice(
            currency = price.currency.enumToString(),
            value = price.value
        )

    /**
     * Mirror of convertValidityToApiValidity: nulls fall back to empty strings, zero, false, or
     * the Validity defaults for days and time.
     */
    private fun convertApiValidityToValidity(validity: ApiValidity): Validity =
        with(validity) {
            Validity(
                activateBefore = activateBefore ?: "",
                validFrom = validFrom ?: "",
                validTo = validTo ?: "",
                activeTo = activeTo ?: "",
                numberOfTrips = numberOfTrips ?: 0,
                numberOfTripsUsed = numberOfTripsUsed ?: 0,
                daysValid = daysValid ?: Validity.DEFAULT_DAYS_VALID,
                timeValid = timeValid ?: Validity.DEFAULT_TIME_VALID,
                isValidOnHolidays = isValidOnHolidays ?: false
            )
        }

    private fun convertValidityToApiValidity(validity: Validity): ApiValidity =
        with(validity) {
            ApiValidity(
                activateBefore = activateBefore,
                validFrom = validFrom,
                validTo = validTo,
                activeTo = activeTo,
                numberOfTrips = numberOfTrips,
                numberOfTripsUsed = numberOfTripsUsed,
                daysValid = daysValid,
                timeValid = timeValid,
                isValidOnHolidays = isValidOnHolidays
            )
        }

    /**
     * zoneId comes from the caller, not from the fare. The fare's id and zoneCode, and its
     * passenger type's description and color, are not passed to the entity.
     */
    fun convertFaresToFareEntity(fare: Fare, zoneId: String): FareEntity =
        with(fare) {
            FareEntity(
                zoneId = zoneId,
                fareId = fareId,
                productId = productId,
                name = name,
                price = convertPriceToApiPrice(fare.price),
                pricePerDay = pricePerDay,
                pricePerTrip = pricePerTrip,
                passengerType = fare.passengerType.passengerKey,
                passengerTypeName = fare.passengerType.name,
                type = type,
                description = description,
                period = period,
                fulfilmentMethod = fulfilmentMethod,
                zoneName = zoneName,
                regionName = regionName,
                isGuestAllowed = isGuestAllowed,
                validity = convertValidityToApiValidity(validity),
                isInSale = isInSale
            )
        }

    /**
     * Only each row's fareEntity is read; the zone and region parts of
     * TicketEntityWithZoneAndRegion are not used here.
     */
    fun convertFaresWithZoneAndRegionToFares(
        faresWithZoneAndRegion: List<TicketEntityWithZoneAndRegion>,
        passengerTypes: List<PassengerType>
    ): List<Fare> =
        faresWithZoneAndRegion.map {
            // The entity is held in a local so the lookup lambda, whose parameter is also named
            // passengerType, can still reach the entity's passengerType inside with.
            val fareEntity = it.fareEntity
            with(fareEntity) {
                // The passenger type is looked up by key in passengerTypes. Without a match it is
                // rebuilt from the stored key and name, the fare's own description and a fixed
                // color, because the entity holds no passenger description.
                Fare(
                    id = rowId,
                    fareId = fareId,
                    productId = productId,
                    name = name,
                    price = convertApiPriceToPrice(price),
                    pricePerDay = pricePerDay,
                    pricePerTrip = pricePerTrip,
                    passengerType = passengerTypes
                        .find { passengerType -> passengerType.passengerKey == fareEntity.passengerType }
                        ?: PassengerType(
                            passengerKey = passengerType,
                            name = passengerTypeName,
                            description = description,
                            color = "#009DA9"
                        ),
                    type = type,
                    description = description,
                    period = period,
                    fulfilmentMethod = fulfilmentMethod,
                    // The entity keeps only the zone name, so it also fills the zone code.
                    zoneName = zoneName,
                    zoneCode = zoneName,
                    regionName = regionName,
                    validity = convertApiValidityToValidity(validity),
                    isGuestAllowed = isGuestAllowed,
                    isInSale = isInSale
                )
            }
        }
}
