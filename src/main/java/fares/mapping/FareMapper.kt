/*
 * Converts domain fares and regions into view data and API order items. toFareDetails formats
 * validity dates, resolves the passenger type against a supplied list and flags m-ticket
 * fulfilment. toOrderItems merges duplicate fares into counted order lines and attaches promo
 * codes through getAppliedPromoCodes, which filters view data by fare id.
 */
package fares.mapping

import app.math.ops.FareViewData
import app.math.ops.RegionViewData
import com.obvovik.core.data.model.ApiPrice
import com.obvovik.core.domain.model.AppliedPromoCode
import com.obvovik.core.domain.model.Fare
import com.obvovik.core.domain.model.OrderItemsItem
import com.obvovik.core.domain.model.PassengerType
import com.obvovik.core.regions.domain.model.Region
import com.obvovik.core.util.DateTimeUtil
import com.obvovik.core.util.ResourceUtil
import resources.DialogResources

class FareMapper(
    private val resourceUtil: ResourceUtil,
    private val dateTimeUtil: DateTimeUtil
) {
    /**
     * A blank date gives an empty string. Any other value must parse, because the !! throws
     * NullPointerException if parseOffsetDateTime returns null.
     */
    private fun formatValidityDate(date: String): String =
        if (date.isNotBlank()) dateTimeUtil.formatOffsetDateToStringWithDateMonthYear(dateTimeUtil.parseOffsetDateTime(date)!!) else ""

    /**
     * mTicket is true when fulfilmentMethod contains the constant "MTicket". For example, a fare
     * fulfilled by "MTicket" gives true, while one fulfilled only by a paper method gives false.
     */
    fun toFareDetails(fare: Fare, passengerTypes: List<PassengerType>) = FareViewData(
        id = fare.id,
        name = fare.name,
        period = fare.period,
        description = fare.description,
        price = fare.price,
        regionAndZoneName = resourceUtil.getString(
            DialogResources.zone_and_region_name_dashed, fare.zoneName, fare.regionName
        ),
        validity = fare.validity.copy(
            validFrom = formatValidityDate(fare.validity.validFrom),
            validTo = formatValidityDate(fare.validity.validTo),
        ),
        // Prefer the matching entry from the given list, else the fare's own passenger type
        passengerType = passengerTypes.find { item ->
            item.passengerKey == fare.passengerType.passengerKey
        } ?: fare.passengerType,
        productId = fare.productId,
        fareId = fare.fareId,
        isGuestAllowed = fare.isGuestAllowed,
        mTicket = fare.fulfilmentMethod.contains(mTicket)
    )

    fun toFareDetailsList(fares: List<Fare>, passengerTypes: List<PassengerType>) =
        fares.map { fare ->
            toFareDetails(fare, passengerTypes)
        }

    /**
     * Fares are grouped by fareId in order of first appearance. Each group yields one item whose
     * count is the group size, with productId, zone and price taken from its first fare. For
     * example, fares [A, A, B] give items A with count 2 and B with count 1. A null or empty
     * promoCodes list sets promoCodes to null, never to an empty list.
     */
    fun toOrderItems(fares: ArrayList<Fare>, promoCodes: List<FareViewData>?) =
        fares.groupBy { fare -> fare.fareId }
            .map { (fareId, fares) ->
                fares.first().let { fare ->
                    OrderItemsItem(
                        fareId = fareId,
                        productId = fare.productId,
                        count = fares.size,
                        zone = fare.zoneCode,
                        price = ApiPrice(fare.price.currency.locale, fare.price.value),
                        promoCodes = if (promoCodes.isNullOrEmpty()) null else getAppliedPromoCodes(
                            fareId, promoCodes
                        )
                    )
                }
            }

    fun toRegionSummaries(regions: List<Region>): List<RegionViewData> = regions.map {
        RegionViewData(
            regionCode = it.code, name = it.name
        )
    }

    /**
     * Entries for other fares are dropped. A missing mediaCode becomes "" and a missing
     * discountedPrice becomes 0.0, and the final filter then removes entries with blank codes. The
     * result can therefore be an empty list.
     */
    fun getAppliedPromoCodes(fareId: String, items: List<FareViewData>) = items
        .filter { it.fareId == fareId }
        .map {
            AppliedPromoCode(promoCode = it.mediaCode ?: "", discountedPrice = it.discountedPrice?.value ?: 0.0)
        }.filter { it.promoCode.isNotBlank() }

    companion object {
        /**
         * Matched against fulfilmentMethod to set the mTicket flag.
         */
        private const val mTicket = "MTicket"
    }
}
