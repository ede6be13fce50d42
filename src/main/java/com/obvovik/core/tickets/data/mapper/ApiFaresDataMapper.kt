/*
 * Turns nullable network fare models into domain Fare and RecommendedFares lists, replacing
 * missing strings with empty strings, missing counts with zero, missing flags with false and
 * missing nested objects with domain defaults. Prices go through the injected ApiPriceMapper,
 * while validity and zone lists go through the private helpers, so one call on a list yields
 * domain objects whose own fields default when missing. A null input list gives an empty list
 * rather than null.
 */
package com.obvovik.core.tickets.data.mapper

import com.obvovik.core.data.mapper.ApiPriceMapper
import com.obvovik.core.data.model.ApiFare
import com.obvovik.core.data.model.ApiRecommendedFares
import com.obvovik.core.data.model.ApiValidity
import com.obvovik.core.data.model.ApiZonesItem
import com.obvovik.core.domain.model.Fare
import com.obvovik.core.domain.model.PassengerType
import com.obvovik.core.domain.model.RecommendedFares
import com.obvovik.core.domain.model.Validity
import com.obvovik.core.domain.model.ZonesItem

class ApiFaresDataMapper(private val apiPriceMapper: ApiPriceMapper) {

    /**
     * A null validity maps to Validity.EMPTY_VALIDITY as a whole; a present one is filled field by
     * field, with days and time falling back to the Validity defaults instead of zero.
     */
    private fun convertApiValidityToValidity(validity: ApiValidity?): Validity {
        return validity?.run {
            Validity(
                activateBefore ?: "",
                validFrom ?: "",
                validTo ?: "",
                activeTo ?: "",
                numberOfTrips ?: 0,
                numberOfTripsUsed ?: 0,
                daysValid ?: Validity.DEFAULT_DAYS_VALID,
                timeValid ?: Validity.DEFAULT_TIME_VALID,
                isValidOnHolidays ?: false
            )
        } ?: Validity.EMPTY_VALIDITY
    }

    private fun convertApiZonesItemToZonesItem(apiZonesItem: List<ApiZonesItem>?): List<ZonesItem> {
        return apiZonesItem?.map {
            ZonesItem(it.code ?: "", it.fareIds ?: emptyList())
        } ?: emptyList()
    }

    /**
     * The id is always 0 here; only fares read back from FareEntity carry a rowId. passengerTypes
     * is the lookup table for resolving each fare's passenger key.
     */
    fun convertApiFareItemsToFares(fares: List<ApiFare>?, passengerTypes: List<PassengerType>): List<Fare> {
        return fares?.map { fare ->
            with(fare) {
                Fare(
                    id = 0,
                    fareId = this.fareId ?: "",
                    productId = productId ?: "",
                    name = name ?: "",
                    price = apiPriceMapper.convertApiPriceToPrice(fare.price),
                    pricePerDay = pricePerDay,
                    pricePerTrip = pricePerTrip,
                    passengerType = passengerTypes.find {
                        // The first passenger type whose passengerKey equals the fare's raw
                        // passengerType wins. With no match, or an empty passengerTypes list, a
                        // PassengerType is built from the fare's own key, name and description
                        // plus a fixed color literal, so a fare never lacks a passenger type.
                        it.passengerKey == fare.passengerType
                    } ?: PassengerType(
                        fare.passengerType ?: "",
                        fare.passengerTypeName ?: "",
                        fare.description ?: "",
                        "#009DA9"
                    ),
                    type = type ?: "",
                    description = description ?: "",
                    period = period ?: "",
                    fulfilmentMethod = fulfilmentMethod ?: Fare.DEFAULT_FULFILMENT_METHOD,
                    zoneName = zoneName ?: "",
                    zoneCode = zoneCode ?: "",
                    regionName = regionName ?: "",
                    validity = convertApiValidityToValidity(fare.validity),
                    isGuestAllowed = isGuestAllowed ?: false,
                    isInSale = isInSale ?: false,
                )
            }
        } ?: emptyList()
    }

    /**
     * The type is parsed by RecommendedFares.typeFromString from the raw, possibly null string;
     * zones and fare IDs default to empty lists.
     */
    fun convertApiRecommendedFaresToRecommendedFares(apiRecommendedFaresList: List<ApiRecommendedFares>?): List<RecommendedFares> {
        return apiRecommendedFaresList?.map {
            RecommendedFares(
                zones = convertApiZonesItemToZonesItem(it.zones),
                type = RecommendedFares.typeFromString(it.type),
                fareIds = it.fareIds ?: emptyList()
            )
        } ?: emptyList()
    }
}
