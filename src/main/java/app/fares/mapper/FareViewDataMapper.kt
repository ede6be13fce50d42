package app.fares.mapper

import com.obvovik.R
import com.obvovik.core.domain.model.Fare
import com.obvovik.core.domain.model.Price
import com.obvovik.core.util.ResourceUtil
import com.obvovik.tickets.order.ui.model.FareViewData

/**
 * Turns each fare, paired with how many of it the basket holds, into the row the fare lists show:
 * its price, and the price per trip or per day where the fare has one.
 */
class FareViewDataMapper(private val resourceUtil: ResourceUtil) {

    fun map(fares: List<Pair<Fare, Int>>): List<FareViewData> = fares.map { (fare, quantity) ->
        FareViewData(
            fare = fare,
            fareId = fare.fareId,
            name = fare.name,
            price = fare.price.toString(),
            hasPrice = fare.price.value > 0,
            secondaryPrice = secondaryPrice(fare),
            passengerType = fare.passengerType,
            type = fare.type,
            zoneName = fare.zoneName,
            zoneCode = fare.zoneCode,
            quantity = quantity,
            ticketName = fare.ticketName,
            isInSale = fare.isInSale,
            productId = fare.productId,
        )
    }

    fun mapAll(fares: List<Pair<Fare, Int>>): List<FareViewData> = map(fares)

    private fun secondaryPrice(fare: Fare): String? =
        fare.pricePerTrip?.let { resourceUtil.getString(R.string.fare_price_per_trip, Price(it, fare.price.currency).toString()) }
            ?: fare.pricePerDay?.let { resourceUtil.getString(R.string.fare_price_per_day, Price(it, fare.price.currency).toString()) }
}
